/*
 * Keeps cookies in a map keyed by name, domain and path: a cookie with a key already held replaces
 * the old one, and one already expired deletes it. Lookups return the unexpired cookies that match
 * a URL, and all three methods lock the store.
 */
package ke.http.cookie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory for the life of the process, one per name, domain and path.
 */
public class CookieStore {

    private final LinkedHashMap<String, Cookie> cookies = new LinkedHashMap<>();

    public synchronized void saveCookie(List<Cookie> newCookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            // For example, a cookie named sid for domain host with path /api gets the key
            // "sid@host/api".
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            if (cookie.expiresAt() < now) {
                cookies.remove(key);
            } else {
                cookies.put(key, cookie);
            }
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            // Expired cookies stay in the map until a save with their key; this check keeps them
            // out of requests.
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized List<Cookie> getAllCookie() {
        return new ArrayList<>(cookies.values());
    }
}
