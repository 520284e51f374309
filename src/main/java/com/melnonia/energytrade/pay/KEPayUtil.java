/*
 * Holds the shared log tag used by the WeChat Pay log lines.
 */
package com.melnonia.energytrade.pay;

/**
 * 付款工具类
 */
public class KEPayUtil {

    public static final String WXPAY_LOG = "WXPAY";
}
