/*
 * Handles a click on one action row of AddSceneActivity. When the activity has at least one
 * device, it opens PopupActionDev with the row's current appliances and all devices, and dims the
 * window while the popup is open. When the popup closes, it restores the window and, if the
 * selection changed, writes the popup's choice into that action. With no devices it only shows a
 * toast.
 */
package com.melnonia.energytrade.ui.scene

import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.popup.PopupActionDev
import kotlin.jvm.internal.Ref

internal class ActionDevClickListener(
    private val activity: AddSceneActivity,
    private val appList: Ref.ObjectRef<ArrayList<ApplianceModel>?>,
    private val position: Int
) : OnClickListener {

    override fun onClick(v: View?) {
        // 如果有设备，弹出选择设备列表
        if (activity.allDevList!!.size > 0) {
            val dev =
                PopupActionDev(activity, appList.element!!, activity.allDevList!!)
            dev.setOnDismissListener {
                if (dev.isChange) {
                    // The saved selection replaces the appliance list of the action at this row's
                    // index, and then the whole action list is handed back to the activity.
                    activity.actionList!![position].applianceList = dev.chooseList
                    activity.addActionLastData(activity.actionList!!)
                }
                val attributes = activity.window.attributes
                attributes.alpha = 1f
                activity.window.attributes = attributes
            }
            // Dimming happens before the popup is shown; the dismiss listener above sets alpha
            // back to 1.
            val attributes = activity.window.attributes
            attributes.alpha = 0.4f
            activity.window.attributes = attributes
            dev.showAtLocation(
                activity.window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
        } else {
            activity.showToast("您还未绑定设备~请先去绑定设备呦！")
        }
    }
}
