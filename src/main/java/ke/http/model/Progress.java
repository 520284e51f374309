package ke.http.model;

/**
 * Download progress: bytes expected (-1 if unknown), bytes written, their ratio and bytes per second.
 */
public class Progress {

    public long totalSize;
    public long currentSize;
    /**
     * currentSize over totalSize, e.g. 250 of 1000 bytes gives 0.25.
     */
    public float fraction;
    public long speed;
}
