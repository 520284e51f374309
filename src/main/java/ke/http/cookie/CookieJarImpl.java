package ke.http.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Saves the cookies of every response and sends the matching ones with every request.
 */
public class CookieJarImpl implements CookieJar {

    /**
     * Each jar has its own store, so cookies are shared only by clients given this jar.
     */
    private final CookieStore cookieStore = new CookieStore();

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The URL is not used: each cookie is kept under its own domain and path.
        cookieStore.saveCookie(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }
}
