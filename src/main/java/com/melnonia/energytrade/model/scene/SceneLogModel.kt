package com.melnonia.energytrade.model.scene

import java.util.ArrayList

class SceneLogModel {
    /**
     * Null until loaded; a day with no entries may still be null.
     */
    var logList: ArrayList<LogInfoModel>? = null    // 日志{内容, 时分秒, 状态}
    var ymd: String = ""    // 年月日(yyyy-MM-dd)
}
