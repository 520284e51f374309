/*
 * Mutable holder for a payment outcome: each of the three text fields is set and read
 * independently and stays null until set. Nothing here checks result against the listed values.
 */
package com.melnonia.energytrade.pay;

/**
 * 支付结果：result为SUCCESS/FAIL/CANCEL/UNKNOWN，resultDetail和errorDetail为结果和错误说明
 */
public class KEResult {
    private String result;
    private String resultDetail;
    private String errorDetail;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
