package ke.http.model;

/**
 * The answer handed to a callback: the converted body (null on error), the HTTP code and message,
 * or -1 and the exception message when no HTTP answer came.
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final String message;

    /**
     * code is -1 when no HTTP answer came; message is then the exception's message, which may be
     * null.
     */
    public Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
