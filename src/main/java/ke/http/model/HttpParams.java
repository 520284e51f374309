package ke.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: sent as the query string by GET, as a form body by POST and DELETE.
 */
public class HttpParams {

    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public Map<String, String> getAll() {
        // This is the live map; its insertion order is the order of the query or form fields.
        return urlParamsMap;
    }
}
