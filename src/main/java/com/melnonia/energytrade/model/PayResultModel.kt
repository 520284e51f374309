/*
 * Serializable payment result holder; success_flag defaults to -1 and pay_money to null.
 */
package com.melnonia.energytrade.model

import java.io.Serializable

class PayResultModel : Serializable {
    var waterno: String = ""//交易流水号 充值记录查询用
    var pay_money: String? = null
    var success_flag = -1//提交到支付宝、微信的充值是否成功，交易成功
}
