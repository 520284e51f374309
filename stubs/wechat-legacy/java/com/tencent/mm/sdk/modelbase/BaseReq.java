// Stand-in for the old WeChat SDK's BaseReq: not served by any registry. The base of a request
// handed to IWXAPI.sendReq; carries no data of its own.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the SDK's BaseReq, has no transaction field.
 */
public abstract class BaseReq {
}
