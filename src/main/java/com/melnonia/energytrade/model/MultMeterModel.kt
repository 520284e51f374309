package com.melnonia.energytrade.model

class MultMeterModel {

    /**
     * Meter id
     */
    var device_id = -1

    /**
     * Meter Name
     */
    var device_name = ""

    /**
     * Date
     */
    var fee_date = ""

    /**
     * Meter Number
     */
    var device_code = ""

    /**
     * Shown as the meter's value in the list; an empty string is displayed as "-".
     */
    var dl_zy = ""

    var fee_dl_z = 0.00

    var meterType = -1


    //是否被选中的标志
    var selectFlag = false

}
