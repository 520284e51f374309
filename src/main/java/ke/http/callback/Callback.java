package ke.http.callback;

import ke.http.model.Response;
import ke.http.request.base.Request;

/**
 * Callbacks of one request, called on the main thread: onStart, then onSuccess or onError.
 * convertResponse turns a successful answer into the body, on the network thread.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /**
     * This runs off the main thread, so blocking reads are fine here, but views must not be
     * touched.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
