// Stand-in for the old WeChat SDK's BaseResp: not served by any registry. The base of a reply
// delivered to IWXAPIEventHandler.onResp: an error code, its text and the reply's type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** 1 for a sign-in reply, 5 for a pay reply. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }
}
