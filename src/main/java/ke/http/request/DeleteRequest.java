package ke.http.request;

import ke.http.request.base.Request;

/**
 * DELETE, with the params as a form-urlencoded body.
 */
public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // Always sends a form body; with no params it is an empty one.
        return builder.url(url).delete(formBody()).build();
    }
}
