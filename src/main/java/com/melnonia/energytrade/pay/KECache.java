/*
 * Lazily creates one shared instance whose wxAppId holds the WeChat app id that reqWXPay writes.
 */
package com.melnonia.energytrade.pay;

/**
 * 获取缓存数据
 */
public class KECache {

    private static KECache instance;
    public String wxAppId;

    public static synchronized KECache getInstance() {
        if (instance == null) {
            instance = new KECache();
            instance.wxAppId = null;
        }
        return instance;
    }
}
