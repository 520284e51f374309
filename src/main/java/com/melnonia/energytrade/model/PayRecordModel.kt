package com.melnonia.energytrade.model

/**
 * 描述：充值记录
 */

class PayRecordModel {
    var id = 0
    var mpid = ""
    var pay_date: Long = 0
    var waterno: String = ""
    /**
     * Codes 1 to 7 tell which fee was paid, and customerName and cgroupName apply only to some of
     * them.
     */
    var pay_type: Int = 0//1：支付宝充值  2：微信充值  3：电表表内充值  4：物业费, 5：供暖, 6： 管理,  7 水表
    //5费用类型
    var type = 0
    var pay_money: Int = 0//充值金额
    //6客号 空置关联客号
    var customerName = ""
    //7水表关联小区名
    var cgroupName = ""
}
