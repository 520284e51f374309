package com.melnonia.energytrade.model

class PayParamModel {
    var mpid = 0//表计ID或客号id
    var customerCode = ""
    var payMoney: Int = 0//充值金额
    /**
     * Only 1 and 2 are defined as payment channels.
     */
    var payType: Int = 0//1：支付宝  2：微信
    var periods: Int = 0//缴费期数
    var heatType: Int = 0//供暖类型：1现供暖期 2上期欠费 3本期欠费
    var type: Int = 0
}
