/*
 * Builds a GET by parsing the base URL and appending each param, in put order, as an encoded query
 * parameter after any query the URL already has.
 */
package ke.http.request;

import java.util.Map;

import ke.http.request.base.Request;
import okhttp3.HttpUrl;

/**
 * GET, with the params as the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.getAll().entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
