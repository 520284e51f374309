// Stand-in for the old WeChat SDK's PayResp: not served by any registry. The reply to a pay
// request (type 5). The stand-in IWXAPI never produces one; only a test may build one and hand it
// to the app's handler.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
