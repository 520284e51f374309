package ke.http.request;

import ke.http.request.base.Request;

/**
 * POST, with the params as a form-urlencoded body.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // Always sends a form body; with no params it is an empty one.
        return builder.url(url).post(formBody()).build();
    }
}
