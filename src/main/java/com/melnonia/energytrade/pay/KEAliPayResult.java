/*
 * Wraps a raw result map by copying its three entries into fields once, at construction. A key
 * missing from the map leaves that field null, and later changes to the map are not seen.
 */
package com.melnonia.energytrade.pay;

import java.util.Map;

/**
 * 支付宝payV2返回结果：resultStatus为状态码，result为结果内容，memo为说明
 */
public class KEAliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public KEAliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
