package com.melnonia.energytrade.model.scene

class LogInfoModel {
    var name: String = "" // 日志内容
    var hms: String = "" // 时分秒(HH:mm:ss)
    /**
     * Any value other than 1 is treated here as failure.
     */
    var success_flag: Int = 0   // 日志生成标志(0:失败, 1: 成功)
}
