/*
 * A full-screen popup that presents an UpgradeEntity's version details and offers a later or an
 * update-now choice. Init builds the description and wires both buttons to onClick. Later records
 * in BaseUtils that the prompt should not show and which version code to ignore, then dismisses.
 * Update-now starts an AppUpdateUtils download whose callback drives the progress bar and percent
 * label, and swaps the button area for the progress area while the popup stays open.
 */
package ke.core.update

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import ke.core.R
import ke.core.utils.AnimationUtil
import ke.core.utils.BaseUtils

class UpgradePopup(
    private val mContext: Activity,
    private val upgradeEntity: UpgradeEntity,
    private val appName: String,
    private val providerName: String
) :
    PopupWindow(mContext), View.OnClickListener {

    private var appUpdateUtils: AppUpdateUtils? = null

    private var updateLL: LinearLayout? = null
    private var updateNowLL: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var percentText: TextView? = null

    init {
        val inflater = mContext
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popup_upgrade, null)

        val h = mContext.windowManager.defaultDisplay.height
        val w = mContext.windowManager.defaultDisplay.width

        contentView = view
        width = w
        height = h
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The pieces are joined in a fixed order: label, vername, vercode in parentheses, a
        // connector, createDate, another connector, then verinfo.
        val stringBuffer = StringBuffer()
        stringBuffer.append("版本")
        stringBuffer.append(upgradeEntity.vername)
        stringBuffer.append("(")
        stringBuffer.append(upgradeEntity.vercode)
        stringBuffer.append(")")
        stringBuffer.append("于")
        stringBuffer.append(upgradeEntity.createDate)
        stringBuffer.append("更新，主要包括")
        stringBuffer.append(upgradeEntity.verinfo)
        contentView.findViewById<TextView>(R.id.popup_upgrade_verinfo_tv).text = stringBuffer


        updateLL = contentView.findViewById<LinearLayout>(R.id.popup_upgrade_ll)
        updateNowLL = contentView.findViewById<LinearLayout>(R.id.popup_upgrade_now_ll)
        progressBar = contentView.findViewById<ProgressBar>(R.id.popup_upgrade_now_pb)
        percentText = contentView.findViewById<TextView>(R.id.popup_upgrade_now_tv)


        val nextTv = contentView.findViewById<TextView>(R.id.popup_upgrade_next_tv)
        nextTv.setOnClickListener(this)

        val updateTv = contentView.findViewById<TextView>(R.id.popup_upgrade_update_tv)
        updateTv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.popup_upgrade_next_tv -> nextUpdate()
            R.id.popup_upgrade_update_tv -> nowUpdate()
        }


    }


    private fun nextUpdate() {
        BaseUtils.updateShowUpgrade(mContext, false)
        // vercode is parsed as an Int, so a non-numeric code throws here and the popup is not
        // dismissed.
        BaseUtils.updateIgnoreUpgrade(mContext, upgradeEntity.vercode!!.toInt())
        dismiss()
    }

    private fun nowUpdate() {
        // Each tap creates a fresh AppUpdateUtils and starts another download.
        appUpdateUtils = AppUpdateUtils(mContext)
        val appUpdateCallBack = object : AppUpdateCallBack {
            override fun updateProgress(progress: Int) {
                progressBar!!.progress = progress
                // A progress of 42 shows as "42%".
                percentText!!.text = "$progress%"
            }

        }
        appUpdateUtils!!.downloadAPK(
            upgradeEntity.appFullUrl,
            mContext.getString(R.string.app_name) + upgradeEntity.vername,
            appName,
            providerName,
            appUpdateCallBack
        )

        // Only after the download is requested does the progress area slide in and updateLL
        // disappear.
        updateNowLL!!.animation = AnimationUtil.moveToViewLocation(500)
        updateNowLL!!.visibility = View.VISIBLE
        updateLL!!.visibility = View.GONE
    }
}
