/*
 * Callback for MyHttpClient requests: onSuccess is required, every other hook defaults to doing
 * nothing, so subclasses override only what they need.
 */
package ke.http;

import java.io.File;
import java.util.List;

import okhttp3.Cookie;

public abstract class MyHttpCallBack {

    public void onStart() {
    }

    public abstract void onSuccess(String response);

    public void onFailure(String response) {
    }

    public void onDownloadSuccess(File file) {
    }

    public void onProcess(long totalSize, long currentSize, float fraction, long speed) {
    }

    public void getCookies(List<Cookie> cookies) {
    }

}
