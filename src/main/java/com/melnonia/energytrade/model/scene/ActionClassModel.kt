/*
 * Serializable holder that pairs a notice text with the appliances to switch on and the appliances
 * to switch off.
 */
package com.melnonia.energytrade.model.scene

import com.melnonia.energytrade.model.ApplianceModel
import java.io.Serializable
import java.util.ArrayList

/// 不同组合设备的多个执行内容(包括action_type为3,8的action)
class ActionClassModel : Serializable {
    var notice_content: String = ""
    /**
     * Both lists start null, not empty.
     */
    var control_action_on: ArrayList<ApplianceModel>? = null    // controlaction为1的设备(打开)
    var control_action_off: ArrayList<ApplianceModel>? = null   // controlaction为0的设备(关闭)
}
