// Stand-in for the utility's HTTP server (not part of the app): small readers for the fields of a
// request's `param` object.
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class Params {
    private Params() {
    }

    /** The field as text; refuses the request when it is missing or blank. */
    static String text(JSONObject p, String key) throws StubError {
        Object v = p.get(key);
        if (v == null || String.valueOf(v).isBlank()) {
            throw new StubError("缺少参数 " + key);
        }
        return String.valueOf(v).trim();
    }

    /** The field as a whole number; refuses the request when it is missing or not a number. */
    static int number(JSONObject p, String key) throws StubError {
        String v = text(p, key);
        try {
            return (int) Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            throw new StubError("参数 " + key + " 不是数字");
        }
    }

    /** The field as a whole number, or the default when it is missing. */
    static int number(JSONObject p, String key, int dflt) throws StubError {
        Object v = p.get(key);
        return v == null || String.valueOf(v).isBlank() ? dflt : number(p, key);
    }
}
