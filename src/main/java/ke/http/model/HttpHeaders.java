/*
 * Keeps header values in insertion order; putting a key already present replaces its value but
 * keeps its place.
 */
package ke.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers; entries without a value are not sent.
 */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public Map<String, String> getAll() {
        // The live map, not a copy.
        return headersMap;
    }
}
