/*
 * Asks the user to confirm a deletion, showing describe as the message, and records the answer in
 * deleteFlag for the caller to read after the popup closes. The window fills the screen with a
 * transparent background, so the dialog's look comes entirely from the inflated layout.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import com.melnonia.energytrade.R

class PopupDeleteScene(mContext: Activity, val describe: String) : PopupWindow(mContext), View.OnClickListener {
    companion object {
        var TAG = "PopupDeleteScene"
    }

    private val mView: View
    private lateinit var cancelBtn: Button
    private lateinit var okBtn: Button
    private lateinit var content: TextView
    /**
     * True only after OK. Cancel sets it to false, and closing the popup any other way leaves the
     * previous value, which is false on a new instance.
     */
    var deleteFlag = false

    init {
        mView = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }.inflate(R.layout.popup_delete_scene, null)
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        initView()
    }

    private fun initView() {
        cancelBtn = mView.findViewById<View>(R.id.delete_scene_cancel_btn) as Button
        okBtn = mView.findViewById<View>(R.id.delete_scene_ok_btn) as Button
        content = mView.findViewById<View>(R.id.popup_delete_content_tv) as TextView
        content.text = describe
        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.delete_scene_cancel_btn -> {
                deleteFlag = false
                dismiss()
            }
            R.id.delete_scene_ok_btn -> {
                deleteFlag = true
                dismiss()
            }
        }
    }
}
