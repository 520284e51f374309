package ke.http.callback;

/**
 * Hands the answer body over as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        // Reads the whole body into memory; execute closes the response afterwards.
        return response.body().string();
    }
}
