/*
 * Shows a full-screen popup while a scene is run or switched. It first shows a spinning loader
 * with a starting line, then swaps in a result icon and message when updateTv reports the outcome.
 * A mode of 0 selects the run wording, and any other mode uses enable or disable wording chosen by
 * isChecked. The constructor inflates and binds every view, so updateTv can be called right after
 * construction. The cancel text only dismisses the popup.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.melnonia.energytrade.R
import com.victor.loading.rotate.RotateLoading

/**
 * name, mode and isChecked are read when the views are filled in and again in updateTv. Changing
 * mode or isChecked later alters the result text but not the starting line already shown.
 */
class DoScenePopup(mContext: Activity, var name: String, var mode: Int, var isChecked: Boolean) :
    PopupWindow(mContext), View.OnClickListener {
    private val mView: View
    private lateinit var nameTV: TextView
    private lateinit var contentTV: TextView
    private lateinit var resultTV: TextView
    private lateinit var resultIV: ImageView
    private lateinit var loadingRL: RotateLoading
    private lateinit var cancelTv: TextView

    /**
     * mView must be assigned before initView runs, because initView looks up every child view
     * inside it.
     */
    init {
        val mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = mLayoutInflater.inflate(R.layout.popup_do_scene, null)
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        nameTV = mView.findViewById(R.id.popup_do_scene_name_tv)
        contentTV = mView.findViewById(R.id.popup_do_scene_content_tv)
        resultTV = mView.findViewById(R.id.popup_do_scene_result_tv)
        resultIV = mView.findViewById(R.id.popup_do_scene_result_iv)
        loadingRL = mView.findViewById(R.id.popup_do_scene_rotate_loading)
        cancelTv = mView.findViewById(R.id.popup_do_scene_cancel_tv)
        cancelTv.setOnClickListener(this)
        nameTV.text = name
        if (mode == 0) {
            contentTV.text = "开始执行"
        } else {
            if (isChecked)
                contentTV.text = "准备启用"
            else
                contentTV.text = "准备关闭"
        }
        // The loader starts visible and spinning and the result icon hidden; updateTv reverses
        // both.
        loadingRL.visibility = View.VISIBLE
        loadingRL.start()
        resultIV.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.popup_do_scene_cancel_tv -> dismiss()
        }
    }

    /**
     * A flag of 0 means success and shows the normal icon. A flag of 1 means failure, and any
     * other value means a timeout; both show the disable icon. For example, mode 1 with isChecked
     * false and flag 2 gives the close-timeout message. Repeated calls just overwrite the text and
     * icon.
     */
    fun updateTv(flag: Int) {
        resultIV.visibility = View.VISIBLE
        loadingRL.visibility = View.GONE
        loadingRL.stop()
        when (flag) {
            0 -> {
                if (mode == 0) {
                    resultTV.text = "执行成功"
                } else {
                    if (isChecked)
                        resultTV.text = "启用成功"
                    else
                        resultTV.text = "关闭成功"
                }
                resultIV.setImageResource(R.mipmap.scene_loading_normal)
            }
            1 -> {
                if (mode == 0) {
                    resultTV.text = "执行失败"
                } else {
                    if (isChecked)
                        resultTV.text = "启用失败"
                    else
                        resultTV.text = "关闭失败"
                }
                resultIV.setImageResource(R.mipmap.scene_loading_disable)
            }
            else -> {
                if (mode == 0) {
                    resultTV.text = "执行超时，请稍后重试..."
                } else {
                    if (isChecked)
                        resultTV.text = "启用超时，请稍后重试..."
                    else
                        resultTV.text = "关闭超时，请稍后重试..."
                }
                resultIV.setImageResource(R.mipmap.scene_loading_disable)
            }
        }

    }
}
