// Stand-in for the utility's HTTP server (not part of the app): a refused request; the server
// answers it with status 1 and this message as `error`.
package stubserver;

public class StubError extends Exception {
    public StubError(String message) {
        super(message);
    }
}
