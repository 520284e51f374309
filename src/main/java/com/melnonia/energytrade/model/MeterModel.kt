package com.melnonia.energytrade.model

class MeterModel {
    var mpid = -1//表计ID
    var customerid = -1//客号
    /**
     * Placeholder dashes show as the meter number until a real meter is loaded; mpid and
     * customerid start at -1 for the same reason.
     */
    var meterNumber = "------"//表号
    /**
     * Money fields here are integers in fen, so 1234 means 12.34 yuan.
     */
    var day_money: Int = 0//日剩金， 单位：分
    var remain_money: Int = 0//，金额单位：分
    var price_type: Int = 0
    var bill_money: Int = 0//月累计电费/月累计热费，单位：分
    var fee_money: Int = 0//月累计管理费，单位：分
    var metertype: Int = 0//表类型: 1:电,2:冷,3:热
}
