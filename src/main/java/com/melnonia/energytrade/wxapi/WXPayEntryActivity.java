/*
 * Receives WeChat SDK responses and turns them into payment results or a login token request.
 * onCreate builds the API from the app id held in KECache, and handleIntent dispatches the
 * response to onResp. For payment responses, onResp maps the error code to a KEResult and passes
 * it to the static KEPay.keCallBack. For other response types it treats the response as login
 * authorization. Setup failures in onCreate and onNewIntent report FAIL through the callback when
 * one is registered, then finish. onResp finishes the activity after every response, and onDestroy
 * detaches the API.
 */
package com.melnonia.energytrade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.melnonia.energytrade.model.WxTokenModel;
import com.melnonia.energytrade.pay.KECache;
import com.melnonia.energytrade.pay.KEPay;
import com.melnonia.energytrade.pay.KEResult;
import com.melnonia.energytrade.utils.MyHttpUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import ke.http.MyHttpCallBack;
import ke.http.MyHttpParams;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    /**
     * Stays null when the app id is rejected or creation throws. onNewIntent and onDestroy check
     * for null before using it.
     */
    private IWXAPI wxAPI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXPAY", "into weixin return activity");

        try {
            String wxAppId = KECache.getInstance().wxAppId;
            // A null or empty id is rejected before createWXAPI, so a waiting payment caller still
            // receives a FAIL outcome.
            if (null == wxAppId || wxAppId.length() <= 0) {
                Log.i("WXPAY", "Entry 初始化 Error: " + wxAppId + " 不合法");
                if (null != KEPay.keCallBack) {
                    KEResult result = new KEResult();
                    result.setResult("FAIL");
                    result.setErrorDetail("wxAppId 不合法");
                    result.setErrorDetail("wxAppId 不合法");
                    KEPay.keCallBack.done(result);
                }
                // Returning here means no API is created and handleIntent is never called for a
                // bad id.
                finish();
                return;
            }
            wxAPI = WXAPIFactory.createWXAPI(this, KECache.getInstance().wxAppId);
            wxAPI.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // Falls back to a fixed message when the exception carries none.
            Log.i("WXPAY", "Entry 初始化 Error：" + (null == e.getMessage() ? "未知错误，初始化回调入口失败" : e.getMessage()));
            if (null != KEPay.keCallBack) {
                KEResult result = new KEResult();
                result.setResult("FAIL");
                result.setErrorDetail("微信回调入口初始化失败");
                result.setErrorDetail("微信回调入口初始化失败");
                KEPay.keCallBack.done(result);
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Replacing the stored intent lets later getIntent calls see the newest response. A
            // null wxAPI means onCreate already failed and finished.
            setIntent(intent);
            if (wxAPI != null) {
                wxAPI.handleIntent(intent, this);
            }
        } catch (Exception e) {
            if (null != KEPay.keCallBack) {
                KEResult result = new KEResult();
                result.setResult("FAIL");
                result.setErrorDetail("微信回调入口初始化失败");
                result.setErrorDetail("微信回调入口初始化失败");
                KEPay.keCallBack.done(result);
            }
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // The error code is logged before branching, for both payment and login responses.
        Log.i("WXPAY", "step 3：接收微信回调；onPayFinish, errCode = " + resp.errCode);

        // 5: 微信支付回调
        if (resp.getType() == 5) {
            KEResult result = new KEResult();

            // Each known code becomes SUCCESS, CANCEL or FAIL with detail text. For unsupported,
            // send-failed and denied codes, the SDK's errStr is appended. For example,
            // ERR_USER_CANCEL yields result CANCEL with a cancel message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result.setResult("SUCCESS");
                    result.setResultDetail("支付成功");
                    result.setErrorDetail("支付成功");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result.setResult("CANCEL");
                    result.setResultDetail("用户取消支付");
                    result.setErrorDetail("用户取消支付");
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    result.setResult("FAIL");
                    result.setErrorDetail("错误，可能原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
                    result.setErrorDetail("错误，可能原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
                    break;

                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result.setResult("FAIL");
                    result.setResultDetail("不支持错误：" + resp.errStr);
                    result.setErrorDetail("不支持错误：" + resp.errStr);
                    break;

                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result.setResult("FAIL");
                    result.setResultDetail("发送失败：" + resp.errStr);
                    result.setErrorDetail("发送失败：" + resp.errStr);
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result.setResult("FAIL");
                    result.setResultDetail("发送被拒绝：" + resp.errStr);
                    result.setErrorDetail("发送被拒绝：" + resp.errStr);
                    break;

                default:
                    result.setErrorDetail("支付失败：" + resp.errStr);
                    result.setErrorDetail("支付失败：" + resp.errStr);
                    break;
            }

            // The callback is static and may be unset. In that case the result is built but not
            // delivered.
            if (null != KEPay.keCallBack) {
                KEPay.keCallBack.done(result);
            }

        } else {
            //登录授权
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    // The cast relies on every non-payment response being an auth response. The
                    // returned code is sent along with grant_type authorization_code.
                    String code = ((SendAuth.Resp) resp).code;
                    MyHttpParams params = new MyHttpParams();
                    params.put("appid", "YOUR_WX_APP_ID");
                    params.put("sercret", "暂无");
                    params.put("code", code);
                    params.put("grant_type", "authorization_code");

                    // Runs asynchronously. On success, the response text is parsed into
                    // WxTokenModel with fastjson.
                    MyHttpCallBack callBack = new MyHttpCallBack() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }

                        @Override
                        public void onSuccess(String strOutput) {
                            WxTokenModel wxTokenModel = JSONObject.parseObject(strOutput, WxTokenModel.class);
                        }
                    };
                    // This activity is passed as the context for the token request.
                    MyHttpUtils.INSTANCE.queryWxToken(this, params, callBack);

                    break;
                // Denied and cancelled logins both show a short toast. Any other login code, such
                // as a send failure, produces no feedback.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
        // Runs for every response, payment or login, so the entry activity does not remain open
        // after handling one.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the API was never created because of a bad id or a failed setup.
        if (wxAPI != null) {
            wxAPI.detach();
        }
    }
}
