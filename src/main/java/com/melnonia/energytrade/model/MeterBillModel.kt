/*
 * Mutable bill holder with zero defaults; readings are Double, money and latefee are Int, and
 * offaccount_date is a String, unlike the Long create_date.
 */
package com.melnonia.energytrade.model

class MeterBillModel {
    var id = 0
    var mpid = 0
    var type: Int = 0
    var present_bd_z = 0.0//当前表底
    var previous_bd_z = 0.0//上期表底
    var present_dl_z = 0.0//当前电量
    var create_date: Long = 0
    var money: Int = 0//电费/热费
    var latefee = 0//滞纳金/循环热费，无值不显示
    var offaccount_flag: Int = 0//抵扣标识
    var offaccount_date = ""//抵扣日期
}
