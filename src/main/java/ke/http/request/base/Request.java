/*
 * Chained calls fill the tag, params and headers; execute copies the headers with a value into an
 * OkHttp builder, lets the subclass add URL, method and body, and enqueues the call on the shared
 * client from OkGo. Every callback, including onStart, is posted through OkGo's delivery handler
 * rather than run on OkHttp's thread.
 */
package ke.http.request.base;

import android.os.Handler;

import java.io.IOException;
import java.util.Map;

import ke.http.OkGo;
import ke.http.callback.Callback;
import ke.http.model.HttpHeaders;
import ke.http.model.HttpParams;
import ke.http.model.Response;
import okhttp3.Call;
import okhttp3.FormBody;

/**
 * One request, built by chained calls (each returns the request itself as R) and sent by execute.
 * The callback hears onStart, then onSuccess for a 2xx answer, or onError with the HTTP code and
 * message otherwise (-1 and the exception message when no answer came), all on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    /**
     * Not final, unlike headers: params(HttpParams) swaps in a whole new object.
     */
    protected HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        // Replaces the params gathered so far; later puts on the passed object still reach this
        // request.
        this.params = params;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        // Merges into the existing headers; a key present in both takes the passed value.
        headers.getAll().putAll(httpHeaders.getAll());
        return (R) this;
    }

    /**
     * Sets the URL and method (with the params) on the builder.
     */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    protected FormBody formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getAll().entrySet()) {
            // A null value goes into the form as an empty string; GetRequest passes params to the
            // query without this mapping.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return body.build();
    }

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> entry : headers.getAll().entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        okhttp3.Request request = generateRequest(builder);
        final Handler delivery = OkGo.getInstance().getDelivery();
        // Posted before the call is enqueued, so onStart sits in the handler queue ahead of any
        // result posted from OkHttp's thread.
        delivery.post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call that fails here gets no onError.
                if (!call.isCanceled()) {
                    delivery.post(() -> callback.onError(new Response<T>(null, -1, e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Read before the body is converted, so both are available to onSuccess and
                // onError.
                final int code = response.code();
                final String message = response.message();
                try {
                    if (!response.isSuccessful()) {
                        delivery.post(() -> callback.onError(new Response<T>(null, code, message)));
                        return;
                    }
                    // Conversion runs on OkHttp's thread inside the try, so a body that fails to
                    // convert becomes an onError with -1 and the exception message.
                    final T body = callback.convertResponse(response);
                    delivery.post(() -> callback.onSuccess(new Response<T>(body, code, message)));
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        delivery.post(() -> callback.onError(new Response<T>(null, -1, e.getMessage())));
                    }
                } finally {
                    // Closing in finally releases the response also on the early return for a
                    // non-2xx answer.
                    response.close();
                }
            }
        });
    }
}
