// Stand-in for the old WeChat SDK's WXAPIFactory: not served by any registry. Hands out an IWXAPI
// that answers as a phone without WeChat: registering succeeds, WeChat is not installed and
// supports no API, a request is not sent (nothing is paid) and no intent carries a reply.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Both arguments are ignored, unlike the SDK, which binds the API to appId.
        return new NotInstalledWXAPI();
    }

    private static final class NotInstalledWXAPI implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public void detach() {
        }
    }
}
