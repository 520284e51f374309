/*
 * Plain, non-serializable linkage scene record; scene mode starts at -1 and display mode at 1.
 */
package com.melnonia.energytrade.model.scene

import java.util.ArrayList

/// 情景联动场景model
class MySceneModel {
    var id : Int = 0            // 联动场景ID（category为21）
    var name : String = ""   // 联动场景名称
    var type : Int = 0          // 联动场景应用类型（通过category_info获取）
    var useflag : Int = 0       // 联动场景使用标志
    var scene_mode : Int = -1   // 条件模式
    var display_mode : Int = 1  // 显示模式

    /**
     * Null until assigned, not an empty list.
     */
    var appType : ArrayList<Int>? = null   // 家居到多媒体数据(所有类型)
}
