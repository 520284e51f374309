// Stand-in for the old WeChat SDK's PayReq: not served by any registry. A pay request with the
// fields the app fills (the order JSON is parsed into it by fastjson, "package" by hand).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also has prepayId, sign and more.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String packageValue;

    public PayReq() {
    }
}
