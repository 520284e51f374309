/*
 * Builds a full-screen payment reminder from two bit masks: oweFlag marks which meters or fees are
 * in arrears, and preFlag marks which meters have under five days of balance left. initView turns
 * the set bits into separator-joined name lists, joins both parts into one sentence and colors
 * each list. The exit button only dismisses. The pay button records the choice in selectType,
 * opens MeterPayActivity through the owning HomeFragment with both masks merged, then dismisses.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.ui.home.HomeFragment
import com.melnonia.energytrade.ui.home.MeterPayActivity

/**
 * The fragment must be attached when this is constructed, because the constructor and initView
 * call requireActivity.
 */
class HomeOweFeePopup(
    var oweFlag: Int,
    var preFlag: Int,
    private val mContext: HomeFragment
) : PopupWindow(mContext.requireActivity()),
    View.OnClickListener {
    private val mView: View
    private lateinit var contentTV: TextView
    private lateinit var exitBtn: Button
    private lateinit var payBtn: Button
    var selectType = 0//0：退出1：缴费


    init {
        val mLayoutInflater =
            mContext.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = mLayoutInflater.inflate(R.layout.popup_home_owe_fee, null)
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        //提示语计算
        val builder = StringBuilder().append("您的")
        // prePos and oweFlagEnd stay 0 when their part is absent, and the span code below treats 0
        // as "nothing to highlight".
        var prePos = 0
        var oweFlagEnd = 0
        // Only a positive mask is read, so zero or a negative value skips this part. Bits 0 to 5
        // are tested one at a time with ushr and % 2, and each name after the first gets the
        // separator in front.
        if (oweFlag > 0) {
            val oweFlagBuilder = StringBuilder()
            //0位为电表欠费标志
            if (oweFlag % 2 == 1) {
                oweFlagBuilder.append("电表")
            }
            //1位为水表欠费标志
            if ((oweFlag.ushr(1)) % 2 == 1) {
                oweFlagBuilder.apply {
                    if (oweFlagBuilder.isNotEmpty())
                        append("、水表")
                    else
                        append("水表")
                }
            }
            //2位为燃气表欠费标志
            if ((oweFlag.ushr(2)) % 2 == 1) {
                oweFlagBuilder.apply {
                    if (oweFlagBuilder.isNotEmpty())
                        append("、燃气表")
                    else
                        append("燃气表")
                }
            }
            //3位为暖气表欠费标志
            if ((oweFlag.ushr(3)) % 2 == 1) {
                oweFlagBuilder.apply {
                    if (oweFlagBuilder.isNotEmpty())
                        append("、暖气")
                    else
                        append("暖气")
                }
            }
            //4位为物业费欠费标志
            if ((oweFlag.ushr(4)) % 2 == 1) {
                oweFlagBuilder.apply {
                    if (oweFlagBuilder.isNotEmpty())
                        append("、物业费")
                    else
                        append("物业费")
                }
            }
            //5位为管理费欠费标志
            if ((oweFlag.ushr(5)) % 2 == 1) {
                oweFlagBuilder.apply {
                    if (oweFlagBuilder.isNotEmpty())
                        append("、管理费")
                    else
                        append("管理费")
                }
            }
            // The prefix "您的" is two characters, so list length plus 2 is the index where the
            // arrears list ends in the full text. It is taken before "已欠费，" is appended. For
            // example, oweFlag 3 gives "电表、水表" of length 5, so prePos is 7. A positive oweFlag
            // with none of bits 0 to 5 set leaves the list empty and prePos at 2.
            prePos = oweFlagBuilder.length + 2
            oweFlagBuilder.append("已欠费，")
            builder.append(oweFlagBuilder)
        } else {
            prePos = 0
        }
        // Only bits 0 to 2 are read here, and they name the same three meters as the low bits of
        // oweFlag.
        if (preFlag > 0) {
            val preFlagBuilder = StringBuilder()
            //0位为电表余额标志
            if (preFlag % 2 == 1) {
                preFlagBuilder.append("电表")
            }
            //1位为水表余额标志
            if ((preFlag.ushr(1)) % 2 == 1) {
                preFlagBuilder.apply {
                    if (preFlagBuilder.isNotEmpty())
                        append("、水表")
                    else
                        append("水表")
                }
            }
            //2位为燃气表余额标志
            if ((preFlag.ushr(2)) % 2 == 1) {
                preFlagBuilder.apply {
                    if (preFlagBuilder.isNotEmpty())
                        append("、燃气表")
                    else
                        append("燃气表")
                }
            }
            // Computed before the append, so it is the index where the balance list will end.
            // Continuing the example with preFlag 4, builder is 11 characters and "燃气表" is 3, so
            // oweFlagEnd is 14.
            oweFlagEnd = builder.length + preFlagBuilder.length
            builder.append(preFlagBuilder)
            builder.append("余额预计可用不足5日，")
        }
        builder.append("请及时缴费，以免影响家庭的日常生活。")
        val spannableString = SpannableString(builder.toString())
        val oweFlagColorSpan =
            ForegroundColorSpan(mContext.requireActivity().getColor(R.color.home_owe_text_color))
        val preColorSpan =
            ForegroundColorSpan(mContext.requireActivity().getColor(R.color.home_owe_text_color))
        // With an arrears part, the first span covers 2 to prePos, and the balance list starts 4
        // characters later, after "已欠费，". The example gives spans 2–7 and 11–14. Without one, the
        // balance list starts right after the prefix at 2. When both masks are 0, no span is set.
        if (prePos > 0){
            spannableString.setSpan(oweFlagColorSpan, 2, prePos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if (oweFlagEnd > 0){
                spannableString.setSpan(preColorSpan, prePos + 4, oweFlagEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            if (oweFlagEnd > 0 )
                spannableString.setSpan(preColorSpan, 2, oweFlagEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }
        contentTV = mView.findViewById(R.id.owe_fee_content_tv)
        contentTV.text = spannableString
        exitBtn = mView.findViewById(R.id.owe_fee_exit_btn)
        payBtn = mView.findViewById(R.id.owe_fee_pay_btn)
        exitBtn.setOnClickListener(this)
        payBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.owe_fee_exit_btn -> {
                dismiss()
            }
            // Request code 3001 goes through the fragment's startActivityForResult, so the result
            // returns to HomeFragment. Only this click changes selectType; the exit button leaves
            // it at 0.
            R.id.owe_fee_pay_btn -> {
                selectType = 1
                val intent = Intent()
                // Passes the combined mask of both.
                intent.putExtra("itemType", (oweFlag or preFlag))
                intent.setClass(mContext.requireActivity(), MeterPayActivity::class.java)
                mContext.startActivityForResult(intent, 3001)
                dismiss()
            }
        }
    }

    companion object{
        var TAG = "HomeOweFeePopup"
    }
}
