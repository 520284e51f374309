package com.melnonia.energytrade.model.scene

import java.io.Serializable

class ConditionModel : Serializable {
    /**
     * Every numeric field defaults to -1 except scene_mode, cond_datano and cond_val, so -1 marks
     * an unset condition field.
     */
    var scene_id : Int = -1 // 所属子场景ID
    var cond_datano : Int = 0   // 条件数据号(hinapp标准文档 条件数据号)
    var cond_type : Int = -1    // 条件类型(hinapp标准文档 条件类型)
    var cond_mpid : Int = -1    // 条件设备mpid
    var day_of_week : Int = -1  // day (周)
    var control_time : Int = -1 // time开始时间
    var effect_time : Int = -1  // time截止时间
    /**
     * Defaults to 1, so a new condition is in weekly calendar mode unless changed.
     */
    var scene_mode : Int = 1    // mode (1:周日历模式 2:阶梯模式 3：日期模式 ...)
    var control_mode : Int = -1    // time (1: 固定时间 0: 日出 2:日落)
    var cond_devtype : Int = -1     // detect()条件设备类型(如ZigBee开关)
    /**
     * Double rather than Int, so levels such as 25.5 are kept without rounding.
     */
    var cond_val : Double = 0.0    // pulse_count()条件等级
    var cond_operator : Int = -1    // pulse_count()条件操作（增加或减少）
    var temphumi_name: String = ""  // dht()条件温湿度传感器名称
    var temphumi_type : Int = -1    // type (1:温度 2:湿度)
    var appliance_name: String = ""  // detect()条件设备名称
    /**
     * Counted in seconds; -1 marks it as unset.
     */
    var expire_time : Int = -1  // 条件过期时间s
}
