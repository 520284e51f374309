/*
 * Handles a click on one action row of AddSceneActivity by opening a device picker popup at the
 * bottom of the window and dimming the window while it shows. On dismissal, if the popup reports a
 * change, its chosen appliances replace the applianceList of the action at position. The full
 * action list is then passed back to addActionLastData. If no devices are bound, a toast is shown
 * instead.
 */
package com.melnonia.energytrade.ui.home.scene

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.popup.PopupActionDev

class DevClickListener(
    private val activity: AddSceneActivity,
    private val appList: ArrayList<ApplianceModel>?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The !! throws if allDevList is null, and appList!! below throws the same way.
        if (activity.allDevList!!.size > 0) {
            val dev = PopupActionDev(activity, appList!!, activity.allDevList!!)
            dev.setOnDismissListener {
                if (dev.isChange) {
                    activity.actionList!![position].applianceList = dev.chooseList
                    activity.addActionLastData(activity.actionList!!)
                }
                // The window is restored to full opacity on every dismissal, whether or not
                // anything changed.
                val attributes: WindowManager.LayoutParams = activity.window.attributes
                attributes.alpha = 1.0f
                activity.window.attributes = attributes
            }
            val attributes: WindowManager.LayoutParams = activity.window.attributes
            // Dims the window to 40% opacity before the popup appears.
            attributes.alpha = 0.4f
            activity.window.attributes = attributes
            dev.showAtLocation(
                activity.window.decorView,
                Gravity.BOTTOM, 0, 0
            )
        } else {
            activity.showToast("您还未绑定设备~请先去绑定设备呦！")
        }
    }
}
