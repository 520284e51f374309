package com.melnonia.energytrade.model.scene

import java.io.Serializable

/// 家居模式场景model
class ModeSceneModel : Serializable {
    var id : Int = 0
    var name : String = ""      // 场景名称
    var imagefile : String = ""  // 图片
    var describe_ : String = "" // 场景描述
    /**
     * Defaults to 0 while the other models default scene_mode to -1 or 1.
     */
    var scene_mode : Int = 0    // 场景模式1 (查询)
    var action_mode : Int = -1  // 执行模式 (查询)
    /**
     * Defaults to 1, so a new scene is shown until a query says otherwise.
     */
    var display_mode : Int = 1  // 显示模式 0 不显示 1 显示 (查询)
}
