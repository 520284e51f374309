/*
 * Wraps the OkGo request builder in a lazily created singleton that sends GET, POST and DELETE
 * requests for text and GET downloads to a file, relaying OkGo's lifecycle to a MyHttpCallBack.
 * init must be called with the Application before any request. OkGo calls onStart, then onSuccess
 * or onError; each step forwards to the matching MyHttpCallBack method inside a try block, so an
 * exception from the caller's handler becomes an onFailure call plus a log line instead of
 * escaping into OkGo. A successful response first hands the cookie store's contents to getCookies,
 * then the body.
 */
package ke.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;

import ke.http.callback.FileCallback;
import ke.http.callback.StringCallback;
import ke.http.model.Progress;
import ke.http.model.Response;
import ke.http.request.DeleteRequest;
import ke.http.request.GetRequest;
import ke.http.request.PostRequest;
import ke.http.request.base.Request;

import okhttp3.Cookie;

/**
 * 自定义HttpClient，作为通信总类
 */
public class MyHttpClient {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static MyHttpClient myHttpClient = null;

    private Context mContext;

    public static MyHttpClient getInstance() {
        if (myHttpClient == null) {
            myHttpClient = new MyHttpClient();
        }
        return myHttpClient;
    }

    public void init(Application application) {
        // OkGo must be set up before any builder call below, because the cookie jar and retry
        // count are read from it.
        OkGo.getInstance().init(application);
        mContext = application;
    }

    public List<Cookie> getCookies() {
        return OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
    }

    /**
     * Only requests tagged with this same Context are cancelled; among the methods here, get and
     * delete tag with the caller's Context, while post and download tag with this client instance.
     */
    public void cancelTag(Context mContext) {
        OkGo.getInstance().cancelTag(mContext);
    }

    public void setRetryCount(int val) {
        // The count is kept on OkGo, so it applies to every later request from any caller.
        OkGo.getInstance().setRetryCount(val);
    }

    public int getRetryCount() {
        return OkGo.getInstance().getRetryCount();
    }

    /**
     * The casts are needed because tag and params return the base request type; they restore
     * GetRequest so the chain can continue. The Context both tags the request and forms the log
     * tag, so it must not be null.
     */
    public void get(final Context context, String url, MyHttpParams params, final MyHttpCallBack callback) {
        ((GetRequest) ((GetRequest) OkGo.get(url).tag(context)).params(params)).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                try {
                    // An exception from the caller's onStart is reported through onFailure; OkGo
                    // is not told, so the request still goes ahead.
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    // The log tag joins the prefix with the caller's simple class name, giving for
                    // example HttpErrorMainActivity.
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Cookies are delivered before the body; if either handler throws, onFailure
                    // receives the exception message, a newline and the raw body text.
                    callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                    callback.onSuccess(response.body());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage() + "\n" + response.body());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    // A failed request is reported as text such as "ErrorCode:404 ErrorTip:Not
                    // Found", built from the response's code and message.
                    callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                    Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                } catch (Exception e) {
                    // If onFailure itself throws, the error is only logged and no further callback
                    // reaches the caller.
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

        });
    }

    /**
     * Only the Cookie entry of headers is copied onto the request; any other header in the object
     * is not sent. headers must not be null, since its Cookie value is read directly.
     */
    public void get(final Context context, String url, MyHttpParams params, final MyHttpCallBack callback, MyHttpHeaders headers) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(url)
                .tag(context))
                .headers("Cookie", headers.get("Cookie")))
                .params(params))
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        try {
                            callback.onStart();
                        } catch (Exception e) {
                            callback.onFailure(e.getMessage());
                            Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                            callback.onSuccess(response.body());
                        } catch (Exception e) {
                            callback.onFailure(e.getMessage() + "\n" + response.body());
                            Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                            Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                        } catch (Exception e) {
                            Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                        }
                    }

                });
    }

    /**
     * Tagged with this client instead of the Context, so cancelTag with a Context does not match
     * it; the Context here serves only for the log tags.
     */
    public void post(final Context context, String url, MyHttpParams params, final MyHttpCallBack callback) {
        ((PostRequest) ((PostRequest) OkGo.post(url).tag(this)).params(params)).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                    callback.onSuccess(response.body());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage() + "\n" + response.body());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                    Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                } catch (Exception e) {
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

        });
    }

    /**
     * Unlike the header variant of get, every entry in headers is attached to the request, not
     * just Cookie.
     */
    public void post(final Context context, String url, MyHttpParams params, final MyHttpCallBack callback, MyHttpHeaders headers) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(url).tag(this)).headers(headers)).params(params)).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                    callback.onSuccess(response.body());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage() + "\n" + response.body());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                    Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                } catch (Exception e) {
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

        });
    }

    /**
     * A DELETE with the params as a form body, tagged with the caller's Context like get.
     */
    public void delete(final Context context, String url, MyHttpParams params, final MyHttpCallBack callback) {
        ((DeleteRequest) ((DeleteRequest) OkGo.delete(url).tag(context)).params(params)).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Same lifecycle relay as get; only the HTTP method differs, and the request is
                // tagged with the Context so cancelTag can stop it.
                super.onStart(request);
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                    callback.onSuccess(response.body());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage() + "\n" + response.body());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                    Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                } catch (Exception e) {
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + response.body());
                }
            }

        });
    }

    /**
     * Fetches the url with GET and saves it through FileCallback into destFileDir under
     * destFileName; success hands the saved File to onDownloadSuccess instead of onSuccess, and
     * progress goes to onProcess. Tagged with this client, like post.
     */
    public void download(final Context context, String url, String destFileDir, String destFileName, final MyHttpCallBack callback) {
        ((GetRequest) OkGo.get(url).tag(this)).execute(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                try {
                    callback.getCookies(OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie());
                    callback.onDownloadSuccess(response.body());
                } catch (Exception e) {
                    // String.valueOf lets the message be built even when the body File is null,
                    // printing the text null in its place.
                    callback.onFailure(e.getMessage() + "\n" + String.valueOf(response.body()));
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + String.valueOf(response.body()));
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                try {
                    callback.onFailure("ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                    Log.e("HttpError" + context.getClass().getSimpleName(), "ErrorCode:" + response.code() + " ErrorTip:" + response.message());
                } catch (Exception e) {
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage() + "\n" + String.valueOf(response.body()));
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // An exception from the caller's onProcess is only logged and never reaches
                // onFailure, so later progress and completion callbacks still follow.
                try {
                    // Each value is passed straight from OkGo's Progress object in the order
                    // totalSize, currentSize, fraction, speed.
                    callback.onProcess(progress.totalSize, progress.currentSize, progress.fraction, progress.speed);
                } catch (Exception e) {
                    Log.e("HttpError" + context.getClass().getSimpleName(), e.getMessage());
                }
            }
        });
    }

}
