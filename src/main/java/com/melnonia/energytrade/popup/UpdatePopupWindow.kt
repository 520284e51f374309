/*
 * Presents the pending app update held by the UpdateModel singleton and lets the user postpone it
 * or download it in place. The constructor builds a description from the version name, code,
 * creation date and info, plus an approximate size. Choosing later stores the version code through
 * MyApp.updateVersionNum and closes the window. Choosing update sets clickRes to 1, removes any
 * earlier APK and starts the download. It also passes a callback that drives the progress bar and
 * percent text, and it swaps the prompt panel for the progress panel without dismissing.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import com.melnonia.energytrade.R
import ke.core.utils.AnimationUtil
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.utils.UpdateUtils
import com.melnonia.energytrade.viewmodel.UpdateModel
import ke.core.update.AppUpdateCallBack

class UpdatePopupWindow(
        private val mContext: Activity
) : PopupWindow(mContext), View.OnClickListener {

    /**
     * updateLL holds the prompt with the two choices and updateNowLL holds the download progress.
     * nowUpdate hides the first and shows the second.
     */
    private var updateLL: LinearLayout?

    private var updateNowLL: LinearLayout?

    private var appUpdateUtils: UpdateUtils? = null

    var clickRes = 0


    private var progressBar: ProgressBar?
    private var percentText: TextView?
    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.popup_update, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        updateLL = contentView.findViewById(R.id.popup_update_ll)
        updateNowLL = contentView.findViewById(R.id.popup_update_now_ll)

        progressBar = contentView.findViewById(R.id.popup_update_now_pb)
        percentText = contentView.findViewById(R.id.popup_update_now_tv)

        contentView.findViewById<TextView>(R.id.popup_update_lastTime_tv).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.popup_update_update_ll).setOnClickListener(this)
        val strBuffer = StringBuffer()
        strBuffer.append("版本")
        strBuffer.append(UpdateModel.getInstance().vername)
        strBuffer.append("(")
        strBuffer.append(UpdateModel.getInstance().vercode)
        strBuffer.append(")")
        strBuffer.append("于")
        strBuffer.append(MyUtils.ymdHmsFormatter.format(UpdateModel.getInstance().createDate))
        strBuffer.append("更新，主要包括")
        strBuffer.append(UpdateModel.getInstance().verinfo)
        contentView.findViewById<TextView>(R.id.popup_update_verinfo_tv).text = strBuffer
        // The byte length is divided by 1048576 (1024 × 1024), so 3145728 bytes becomes 3.0 before
        // formatting and is shown with an M unit.
        contentView.findViewById<TextView>(R.id.popup_update_update_length_tv).text = "(大小约" + MyUtils.getDF1DotString(
                UpdateModel.getInstance().filelength.toDouble() / 1048576) + "M)"
    }

    override fun onClick(v: View?) {
        when(v!!.id) {

            R.id.popup_update_lastTime_tv -> {
                nextUpdate()
            }
            R.id.popup_update_update_ll-> {
                nowUpdate()
            }
        }
    }

    private fun nextUpdate() {
        MyApp.updateVersionNum(mContext, UpdateModel.getInstance().vercode.toFloat())
        dismiss()
    }

    private fun nowUpdate() {
        clickRes = 1

        appUpdateUtils = UpdateUtils(mContext)

        // Each reported progress value goes to the bar and into the percent label, so 42 shows as
        // 下载42%.
        val appUpdateCallBack = AppUpdateCallBack { progress: Int ->
            progressBar!!.progress = progress
            percentText!!.text = "下载${progress}%"
        }

        UpdateUtils.deleteApk(mContext)

        // The file name truncates the version code to a whole number, so a code of 12.0 gives
        // EnergyTrade12.apk. The second argument joins the app name and the version name.
        UpdateUtils.downloadAPK(UpdateModel.getInstance().apk_url,
                mContext.getString(R.string.app_name) + UpdateModel.getInstance().vername,
                "EnergyTrade" + UpdateModel.getInstance().vercode.toDouble().toInt() + ".apk",
                appUpdateCallBack)


        // The window stays open during the download. The 500 ms animation brings in the progress
        // panel as the prompt panel is removed from the layout.
        updateNowLL!!.animation = AnimationUtil.moveToViewLocation(500L)
        updateNowLL!!.visibility = View.VISIBLE
        updateLL!!.visibility = View.GONE
    }
}
