/*
 * Lazily created singleton that holds the shared OkHttpClient, its cookie jar, the retry count and
 * a main-thread Handler for delivering callbacks. The static get, post and delete factories only
 * build request objects and do not touch the singleton. cancelTag walks the client's dispatcher to
 * cancel calls by request tag.
 */
package ke.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import ke.http.cookie.CookieJarImpl;
import ke.http.request.DeleteRequest;
import ke.http.request.GetRequest;
import ke.http.request.PostRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the request layer: one OkHttpClient with an in-memory cookie jar, retrying a
 * failed connection up to the retry count, and a main-thread Handler for the callbacks.
 */
public class OkGo {

    private static OkGo okGo = null;

    private Application context;
    private int retryCount = 3;
    private final CookieJarImpl cookieJar = new CookieJarImpl();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(chain -> {
                    // The interceptor reads retryCount on each failure, so setRetryCount affects
                    // the existing client. With 3, a failing connection is tried 4 times: tries
                    // goes 0, 1, 2, and at 3 the fourth IOException is thrown.
                    int tries = 0;
                    while (true) {
                        try {
                            return chain.proceed(chain.request());
                        } catch (IOException e) {
                            // A cancelled call is not retried. A retry count of 0 or less means
                            // only one attempt.
                            if (tries++ >= retryCount || chain.call().isCanceled()) {
                                throw e;
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * The method is synchronized, so two threads cannot create two clients.
     */
    public static synchronized OkGo getInstance() {
        if (okGo == null) {
            okGo = new OkGo();
        }
        return okGo;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public void init(Application application) {
        context = application;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Cancels the queued and running calls tagged with tag; their callbacks are not called.
     */
    public void cancelTag(Object tag) {
        // tag must not be null. Both queued and running calls are checked, because a call can be
        // in either list.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
