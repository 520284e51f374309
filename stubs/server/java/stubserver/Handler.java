// Stand-in for the utility's HTTP server (not part of the app): one endpoint's work, given the
// store and the request's `param` object; its answer becomes the envelope's `data`.
package stubserver;

import com.alibaba.fastjson.JSONObject;

public interface Handler {
    Object handle(Store store, JSONObject param) throws StubError;
}
