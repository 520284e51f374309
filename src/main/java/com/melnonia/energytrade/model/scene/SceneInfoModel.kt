package com.melnonia.energytrade.model.scene

import java.util.ArrayList

/// 单个情景联动场景(包括多个子场景)
class SceneInfoModel {
    var id : Int = 0    // 联动场景ID
    var name : String = ""  // 联动场景名称
    var type: Int = 0   // 联动场景应用类型（通过category_info获取）
    /**
     * Defaults of 0 here, unlike the -1 defaults in SceneClassInfoModel for the same fields.
     */
    var scene_mode : Int = 0   // 条件模式
    var customer_code: String = ""  // 场景代码
    var cond_mode: Int = 0   // 触发方式
    var useflag: Int = 0   // 使用标记
    var display_mode: Int = 0  // 显示标记

    var sceneConditions : ArrayList<ConditionModel>? = null // 联动场景所有条件
    /**
     * Holds one ActionModel per action, unlike the grouped entries in SceneClassInfoModel.
     */
    var sceneExecutes : ArrayList<ActionModel>? = null // 联动场景所有执行内容
}
