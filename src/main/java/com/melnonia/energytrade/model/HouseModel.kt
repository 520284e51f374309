/*
 * Mutable house record for property, heating and manager charges: id starts at -1, the other
 * numbers start at 0, and all dates are plain strings.
 */
package com.melnonia.energytrade.model

class HouseModel {
    var id = -1
    var build_area = 0.0
    var house_typeid = 0
    var property_status = 0
    var heating_status = 0
    /**
     * The pay-money and monthly-money fields are Int, while build_area is a Double.
     */
    var propertyPayMoney = 0
    var heatingPayMoney = 0
    var property_pay_date = ""
    var heating_pay_date = ""
    var property_expire_date = ""
    var heating_expire_date = ""
    var property_mon_money = 0
    var heating_begdate = ""
    var heating_fee_qe = 0
    var heating_fee_yh = 0
    var heating_fee_rs = 0
    var in_heating_flag = 0
    var managerFlag = 0
    var propertyFlag = 0
    var heatingFlag = 0
    var manager_status = 0
    var managerPayMoney = 0
    var manager_pay_date = ""
    var manager_expire_date = ""
    var manager_mon_money = 0
}
