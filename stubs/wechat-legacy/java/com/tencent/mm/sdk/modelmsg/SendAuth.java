// Stand-in for the old WeChat SDK's SendAuth: not served by any registry. Holds the sign-in reply
// (type 1) with its code. The stand-in IWXAPI never produces one; only a test may build one.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    /**
     * Only code here; the SDK's Resp also carries state.
     */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
