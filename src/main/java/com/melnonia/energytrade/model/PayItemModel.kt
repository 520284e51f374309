package com.melnonia.energytrade.model

class PayItemModel {
    /**
     * Starts at -1 so an item that was never filled is not taken for a real meter or customer id
     * 0.
     */
    var id = -1//表计ID或客号id
    var customerid = -1//客号id
    var pay_money: Int = 0//充值金额
    var remain_money: Int = 0//剩余金额
    var day_money: Int = 0//日剩金
    var price_type: Int = 0//表底/电价单位
    var bill_money: Int = 0//月账单金额
    var preDays: Int = 0//预警天数
    /**
     * 缴费项目状态：
     * 1：缴费金额-累计邮箱
     * 2：(已禁用)缴费金额-累计物业费-剩金-累计供暖费-户抄表费-表抄表费
     * 3：(已禁用)缴费期数-金额-户抄表费-表抄表费
     */
    var itemType = 0//扩展用字段，表示缴费项目 现在用于标记缴费管理包含的缴费项目
    var status = 0
    var pay_date = ""//充值日期
    var expire_date = ""//过期日期
    //物业费有用属性值
    var property_mon_money: Int = 0//月电费/物业费/循环热费
    /**
     * Prepaid amounts are integers in fen, so a prepayment of 50 yuan is stored as 5000.
     */
    var propertyPayMoney: Int = 0//预缴物业费，单位：分
    //供暖+预缴供暖费
    var heating_begdate = ""//供暖起始日期
    var heatingPayMoney: Int = 0//预缴供暖费，单位：分
    var heating_fee_yh: Int = 0//供暖越环费，单位：分
    var heating_fee_qe: Int = 0//供暖欠缴费，单位：分
    var heating_fee_rs: Int = 0//供暖差服务费，单位：分
    /**
     * Only 0 and 1 are used, where 1 means the current date is inside the heating period.
     */
    var in_heating_flag: Int = 0//在供暖期标志：0不在/1在
    //管理
    var manager_mon_money: Int = 0//管理
    var managerPayMoney: Int = 0//预缴管理费，单位：分

}
