/*
 * Starts WeChat Pay and Alipay payments from an Activity and hands outcomes back through a
 * KECallBack. getInstance should be called first, because it records the Activity in a static
 * field that every toast, the WeChat API and the Alipay task use. reqWXPay checks the request,
 * stores the callback and app id, then sends the request to the WeChat app; it never calls the
 * callback itself. reqAliPay checks its input, stores the callback and runs payV2 in a background
 * AsyncTask. That task maps the Alipay status code to SUCCESS, UNKNOWN, CANCEL or FAIL and passes
 * the result to the stored callback.
 */
package com.melnonia.energytrade.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付
 */
public class KEPay {

    private static KEPay mInstance;
    private static IWXAPI wxAPI;
    /**
     * Only getInstance sets this, and only with a non-null argument, so a null argument keeps the
     * previous Activity.
     */
    private static Activity mContext;
    /**
     * Reused across calls, so a new message replaces the text of the toast already shown instead
     * of stacking toasts.
     */
    private static Toast mToast;

    /**
     * Each reqWXPay or reqAliPay call that passes its checks overwrites this, so only the latest
     * caller's callback is kept.
     */
    public static KECallBack keCallBack;

    private KEPay() {

    }

    public static synchronized KEPay getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new KEPay();
            // Reset only when the instance is first created; later getInstance calls leave a
            // stored callback in place.
            keCallBack = null;
        }
        if (context != null) {
            mContext = context;
        }
        return mInstance;
    }

    /**
     * 发起微信支付
     */
    public void reqWXPay(PayReq req, KECallBack keCallBack) {
        // The checks run before the callback is stored, so a rejected request leaves any earlier
        // callback in place.
        if (req == null || TextUtils.isEmpty(req.appId)) {
            showToast(mContext, "请求参数和微信id不能为空哦！");
            return;
        }
        if (keCallBack == null) {
            showToast(mContext, "回调不能为空哦！");
            return;
        }

        // Stored before the install check, so the callback is replaced even if WeChat turns out to
        // be unavailable.
        KEPay.keCallBack = keCallBack;
        KECache.getInstance().wxAppId = req.appId;
        // Created anew on every call; isWXAppInstalledAndSupported reads this static field, so it
        // has to be set before that check.
        wxAPI = WXAPIFactory.createWXAPI(mContext, null);
        if (isWXAppInstalledAndSupported()) {
            try {
                wxAPI.registerApp(req.appId);
                wxAPI.sendReq(req);
                Log.i(KEPayUtil.WXPAY_LOG, "step 2：调起微信支付");
            } catch (Exception e) {
                Log.i(KEPayUtil.WXPAY_LOG, "step 2 Error: 无法注册微信 " + req.appId + ". Exception: " + e.getMessage());
                Toast.makeText(mContext,
                        "Error: 无法注册微信 " + req.appId + ". Exception: " + e.getMessage(),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Log.i(KEPayUtil.WXPAY_LOG, "step 2 Error :您尚未安装微信或者安装的微信版本不支持！");
            Toast.makeText(mContext, "您尚未安装微信或者安装的微信版本不支持！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付宝 orderInfo
     * （由app传入过来的）订单信息，必填
     * 用于支付宝支付业务的入参 app_id 等。
     * <p>
     * isRsa2
     * （由app传入过来的）是否rsa2私钥，必填
     * isRsa2：true:RSA2   false:RSA
     * 支付宝签名类型
     */
    public void reqAliPay(String orderInfo, Boolean isRsa2, KECallBack keCallBack) {
        // A null Boolean is rejected here because doInBackground casts it back out of the Object
        // varargs.
        if (TextUtils.isEmpty(orderInfo) || isRsa2 == null) {
            showToast(mContext, "订单信息和是否RSA2不能为空！");
            return;
        }
        if (keCallBack == null) {
            showToast(mContext, "回调不能为空哦！");
            return;
        }
        KEPay.keCallBack = keCallBack;
        new payTask().doTask(orderInfo, isRsa2);
    }

    /**
     * Returns false while wxAPI is still null, that is, before reqWXPay has created it.
     */
    public static boolean isWXAppInstalledAndSupported() {
        boolean sIsWXAppInstalledAndSupported = false;
        if (wxAPI != null) {
            wxAPI.isWXAppInstalled();
            wxAPI.isWXAppSupportAPI();
            wxAPI.getWXAppSupportAPI();
            // 570425345 为支持支付的最低微信 SDK 版本
            sIsWXAppInstalledAndSupported =
                    wxAPI.isWXAppInstalled()
                            && wxAPI.isWXAppSupportAPI()
                            && (wxAPI.getWXAppSupportAPI() >= 570425345);
        }
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Toast 提示
     *
     * @param context  上下文
     * @param msg      提示文本
     * @param duration 显示时长
     */
    public static void showToast(Context context, String msg, int duration) {
        // Only the first call's context goes into the cached toast; contexts passed in later calls
        // are ignored.
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, duration);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 获取系统版本号
     *
     * @return 系统版本号
     */
    public static int GetAndroidSDKVersion() {
        int version = android.os.Build.VERSION.SDK_INT;
        return version;
    }

    private class payTask extends AsyncTask<Object, Void, String> {

        public void doTask(String orderInfo, Boolean isRsa2) {
            // Below API 11 plain execute is used; from 11 on the task goes to the thread pool, so
            // it runs in parallel with other AsyncTasks instead of waiting in the serial queue.
            if (GetAndroidSDKVersion() < 11) {
                execute(orderInfo, isRsa2);
            } else {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo, isRsa2);
            }
        }

        @Override
        protected String doInBackground(Object... params) {

            // The parameter order matches doTask: index 0 is the order string and index 1 is the
            // RSA2 flag.
            String orderInfo = params[0].toString();
            Boolean isRsa2 = (Boolean) params[1];
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mContext);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, isRsa2);
            KEAliPayResult payResult = new KEAliPayResult(result);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知
             */
            String resultStatus = payResult.getResultStatus();
            String resultInfo = payResult.getResult();
            String memo = payResult.getMemo();
            KEResult keResult = new KEResult();
            Log.d("KEPay", "resultStatus:" + resultStatus + ",resultInfo:" + resultInfo + ",memo:" + memo);
            // The SDK's memo and result text are copied first, and the branches below only fill
            // defaults where they are empty. For example, status 8000 with an empty memo gives
            // UNKNOWN with a processing placeholder as its error detail.
            keResult.setErrorDetail(memo);
            keResult.setResultDetail(resultInfo);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                keResult.setResult("SUCCESS");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 订单正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                keResult.setResult("UNKNOWN");
                if (TextUtils.isEmpty(memo)) {
                    keResult.setErrorDetail("订单正在处理中，无法获取成功确认信息");
                }
                if (TextUtils.isEmpty(resultInfo)) {
                    keResult.setResultDetail("订单正在处理中，无法获取成功确认信息");
                }
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 该笔订单用户主动取消支付
                keResult.setResult("CANCEL");
            } else {
                // 其他值就可以判断为支付失败
                // 订单支付失败
                keResult.setResult("FAIL");
                // Any status other than 9000, 8000 or 6001 counts as FAIL. Only 4000 gets the
                // payment-failed defaults; every other code, including a null status, gets the
                // network-error defaults.
                if (TextUtils.equals(resultStatus, "4000")) {
                    if (TextUtils.isEmpty(memo)) {
                        keResult.setErrorDetail("订单支付失败");
                    }
                    if (TextUtils.isEmpty(resultInfo)) {
                        keResult.setResultDetail("订单支付失败");
                    }
                } else {
                    // 网络连接错误
                    if (TextUtils.isEmpty(memo)) {
                        keResult.setErrorDetail("网络连接出错");
                    }
                    if (TextUtils.isEmpty(resultInfo)) {
                        keResult.setResultDetail("网络连接出错");
                    }
                }
            }
            // done is called on the AsyncTask worker thread, not the main thread, so a callback
            // that touches views must switch threads itself.
            if (keCallBack != null) {
                keCallBack.done(keResult);
            } else {
                showToast(mContext, "回调不能为空哦！");
            }
            // The outcome is delivered only through the callback, so nothing is returned to
            // onPostExecute.
            return null;
        }
    }

}
