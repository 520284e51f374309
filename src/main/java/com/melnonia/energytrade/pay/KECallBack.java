/*
 * Callback contract: done receives the KEResult of one payment attempt.
 */
package com.melnonia.energytrade.pay;

/**
 * 回调
 */
public interface KECallBack {
    void done(KEResult result);
}
