/*
 * Serializable record of one scene action; scene, type and control action start at -1, while delay
 * and appliance id start at 0.
 */
package com.melnonia.energytrade.model.scene

import com.melnonia.energytrade.model.ApplianceModel
import java.io.Serializable
import java.util.ArrayList

/**
 * 组合设备的执行内容(action_type为2,6的action)
 */
class ActionModel : Serializable {
    var scene_id: Int = -1  //场景ID
    var action_type: Int = -1   // 执行动作类型(参考HINAPP标准文档)
    var control_action: Int = -1    // 控制动作
    var delay_time: Int = 0     // 延时动作(s)
    var applianceid: Int = 0    // 组合设备中的设备ID
    var notice_content: String = ""    // 通知内容(action_type为3)
    var appliance_name: String = "" // 控制设备名称

    /**
     * Starts null, which differs from an empty list.
     */
    var applianceList: ArrayList<ApplianceModel>? = null    // 设备列表
}
