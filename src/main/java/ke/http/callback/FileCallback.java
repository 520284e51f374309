/*
 * Download callback that streams the answer body into a file on the network thread. It posts a new
 * Progress snapshot to the main-thread Handler at most every 300 ms, and once more after the file
 * is closed. Subclasses override downloadProgress to show it.
 */
package ke.http.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ke.http.OkGo;
import ke.http.model.Progress;
import okhttp3.ResponseBody;

/**
 * Writes the answer body to destFileDir/destFileName, reporting progress on the main thread
 * (at most every 300 ms, and once at the end), and hands the File over.
 */
public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long start = System.currentTimeMillis();
        // Because this starts at 0, the first chunk always reports.
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300) {
                    lastReport = now;
                    postProgress(total, current, now - start);
                }
            }
        }
        // Posted after the streams close, so the last report carries the final size even when the
        // 300 ms limit skipped it.
        postProgress(total, current, System.currentTimeMillis() - start);
        return file;
    }

    private void postProgress(long total, long current, long elapsedMillis) {
        final Progress progress = new Progress();
        progress.totalSize = total;
        progress.currentSize = current;
        // An unknown length (contentLength of -1) gives a fraction of 0.
        progress.fraction = total > 0 ? (float) current / total : 0f;
        // Bytes per second, with elapsed time raised to at least 1 ms; 2,000,000 bytes in 4,000 ms
        // gives 500,000.
        progress.speed = current * 1000 / Math.max(elapsedMillis, 1);
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
