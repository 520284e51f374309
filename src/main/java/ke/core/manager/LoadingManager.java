/*
 * Keeps a single WaitDialog in a static field and forwards every show, style and dismiss call to
 * it. init must run before any method other than dissmissLoading, because the other methods use
 * the field without a null check; showLoading(Context, String) calls init itself. Style setters
 * only hand values to the dialog, which applies most of them when it is first shown.
 */
package ke.core.manager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import ke.core.widget.WaitDialog;

public class LoadingManager {

    /**
     * The one dialog every method shares; each init call replaces it, so callers from then on
     * drive the dialog built for the newest Context.
     */
    private static WaitDialog mWaitDialog;

    public static void init(Context mContext) {
        // Hides the old dialog, if it is showing, before the field is overwritten, so it is not
        // left on screen with no reference to dismiss it.
        dissmissLoading();
        mWaitDialog = new WaitDialog(mContext);
    }

    public static void showLoading(String content, int contentColor, String loadingName) {
        // Null or empty content keeps the text set earlier, so showLoading(null) repeats the last
        // message.
        if (content != null && !TextUtils.isEmpty(content)) {
            mWaitDialog.setContent(content);
        }
        setContentColor(contentColor);
        setLoading(loadingName);
        mWaitDialog.show();
    }

    public static void showLoading(String content, int contentColor) {
        if (content != null && !TextUtils.isEmpty(content)) {
            mWaitDialog.setContent(content);
        }
        setContentColor(contentColor);
        mWaitDialog.show();
    }

    public static void showLoading(String content, String loadingName) {
        if (content != null && !TextUtils.isEmpty(content)) {
            mWaitDialog.setContent(content);
        }
        setLoading(loadingName);
        mWaitDialog.show();
    }

    public static void showLoading(String content) {
        if (content != null && !TextUtils.isEmpty(content)) {
            mWaitDialog.setContent(content);
        }
        mWaitDialog.show();
    }

    /**
     * Shows the dialog on the given screen: a new dialog is made for that Context first.
     */
    public static void showLoading(Context mContext, String content) {
        init(mContext);
        showLoading(content);
    }

    public static void dissmissLoading() {
        // The null check lets this run before init, which is how init's first call gets through.
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }

    public static void setContentColor(int contentColor) {
        mWaitDialog.setContentColor(contentColor);
    }

    public static void setLoading(int loadingColor, String loadingName) {
        mWaitDialog.setLoading(loadingColor, loadingName);
    }

    public static void setLoading(String loadingName) {
        mWaitDialog.setLoading(loadingName);
    }

    public static void setContentSize(int contentSize) {
        mWaitDialog.setContentSize(contentSize);
    }

    public static void setLoadingSize(int loadingSize) {
        mWaitDialog.setLoadingSize(loadingSize);
    }

    public static boolean isShow() {
        return mWaitDialog.isShowing();
    }

    public static void setCancel(boolean able) {
        mWaitDialog.setCancelable(able);
    }

    public static Dialog getDialog(){
        return mWaitDialog;
    }
}
