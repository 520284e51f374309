package com.melnonia.energytrade.model.scene

import java.util.ArrayList

/// 单个情景联动场景(包括多个子场景)
class SceneClassInfoModel {
    var id : Int = 0    // 联动场景ID
    var name : String = ""  // 联动场景名称
    var type: Int = 0   // 联动场景应用类型（通过category_info获取）
    /**
     * Defaults of -1 mark unset fields, unlike SceneInfoModel which defaults them to 0.
     */
    var scene_mode : Int = -1   // 条件模式
    var customer_code: String = ""  // 场景代码
    var cond_mode: Int = -1   // 触发方式
    var useflag: Int = -1   // 使用标记
    var display_mode: Int = -1  // 显示标记

    var sceneConditions : ArrayList<ConditionModel>? = null // 联动场景所有条件
    /**
     * Holds ActionClassModel entries grouped by on and off, not single ActionModel entries.
     */
    var sceneExecutes : ArrayList<ActionClassModel>? = null // 联动场景所有执行内容
}
