/*
 * Asks the user to confirm unbinding the customer passed in as name, with the name drawn in a
 * highlight colour. The popup records the answer in unbindFlag and then dismisses itself. Setup
 * runs entirely in init: the window is sized and made focusable, then initView builds the text and
 * wires both buttons to onClick.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.melnonia.energytrade.R

class UnbindCustomerPopup(
        var name: String,
        private val mContext: Activity
) : PopupWindow(mContext), View.OnClickListener {
    companion object {
        var TAG: String? = "UnbindCustomerPopup"
    }

    private val mView: View

    /**
     * True only after the unbind button closes the popup. The cancel button resets it to false,
     * and a dismissal by any other means leaves its last value.
     */
    var unbindFlag = false

    private lateinit var contentTV: TextView
    private lateinit var cancelBtn: Button
    private lateinit var unbindBtn: Button

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_unbind_customer, null)
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // initView must run after mView is assigned, because it looks up every child view there,
        // including the lateinit fields.
        initView()
    }

    private fun initView() {
        val preText = "您确定要解除"
        val endText = "的绑定吗？"

        // The message is built once here, so changing name after construction does not change the
        // shown text. The span covers only the name: with the six-character prefix and a name of
        // two characters it runs from 6 to 8, and an empty name gives a zero-length span.
        val spannableString = SpannableString(preText + name + endText)
        // 设置文字颜色
        spannableString.setSpan(ForegroundColorSpan(mContext.getColor(R.color.home_owe_text_color)),
                preText.length,
                preText.length + name.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        contentTV = mView.findViewById(R.id.unbind_notice_content_tv) as TextView
        contentTV.text = spannableString
        cancelBtn = mView.findViewById(R.id.unbind_cancel_btn) as Button
        unbindBtn = mView.findViewById(R.id.unbind_btn) as Button
        cancelBtn.setOnClickListener(this)
        unbindBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.unbind_btn -> {
                unbindFlag = true
                dismiss()
            }
            R.id.unbind_cancel_btn -> {
                unbindFlag = false
                dismiss()
            }
        }
    }
}
