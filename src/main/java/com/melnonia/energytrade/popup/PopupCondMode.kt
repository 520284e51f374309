/*
 * Shows a full-screen, dimmed popup with one wheel for how a set of conditions is combined: index
 * 0 means any condition is met, index 1 means all are. The constructor stores condMode in modeVal
 * before initView builds the wheel. The wheel starts on that mode and keeps a copy of it in
 * initMode. onValueChange writes every wheel move straight into modeVal and OK just dismisses,
 * while Cancel puts both modeVal and the wheel back to initMode.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp

class PopupCondMode : PopupWindow, View.OnClickListener, NumberPicker.OnValueChangeListener {

    private val mView: View
    private var mContext: Context

    /**
     * condMode is used directly as the wheel index, so it is expected to be 0 or 1.
     */
    constructor(context: Context, condMode:Int) : super() {
        val inflater = MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_cond_mode, null)
        mContext = context
        // 设置弹窗的View
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹窗可点击
        isFocusable = true
        // 设置弹窗动画效果
        animationStyle = R.style.DatePickerPopAnimStyle
        // 实例化一个ColorDrawable颜色为半透明
        val dw = ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p))
        // 设置弹窗的背景
        setBackgroundDrawable(dw)
        // Must be set before initView, because initStatePicker reads modeVal both for the starting
        // wheel position and for the initMode copy.
        modeVal = condMode
        initView()
    }

    private lateinit var cancalTv: TextView
    private lateinit var okTv: TextView
    private lateinit var modePicker: NumberPicker
    var modeVal = 0       //联动执行条件
    /**
     * Holds the mode the popup opened with, which Cancel uses to undo wheel moves.
     */
    private var initMode = 0

    private fun initView() {
        cancalTv = mView.findViewById(R.id.popup_cond_mode_cancel_btn)
        okTv = mView.findViewById(R.id.popup_cond_mode_ok_btn)
        cancalTv.setOnClickListener(this)
        okTv.setOnClickListener(this)

        modePicker = mView.findViewById(R.id.popup_cond_mode_np)

        initStatePicker()
    }

    /**
     * Taking maxValue from the array length gives exactly two positions, so the wheel index equals
     * the modeStrArr index.
     */
    private fun initStatePicker(){
        val modeStrArr = arrayOf("任一条件满足时", "全部条件满足时")

        modePicker.displayedValues = modeStrArr
        modePicker.minValue = 0
        modePicker.maxValue = modeStrArr.size - 1
        initMode = modeVal
        modePicker.value = modeVal      //通过一个下标访问到值
        modePicker.setOnValueChangedListener(this) //设置数据变化的监听
        modePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS //屏蔽点击
        modePicker.wrapSelectorWheel = false   //不循环
        setPickerDivider(modePicker)   //修改NuberPicker选中线
    }

    override fun onClick(v: View) {
        when (v.id) {
            // modeVal already follows the wheel, so OK only dismisses the popup and
            // cancelling restores the mode the popup was opened with.
            R.id.popup_cond_mode_ok_btn -> dismiss()
            R.id.popup_cond_mode_cancel_btn -> {
                modeVal = initMode
                // The wheel is reset too, not just the field, so the picker and modeVal agree
                // again.
                modePicker.value = initMode
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * modePicker is the only wheel, so the picker argument is not checked.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        modeVal = newVal
    }

    /**
     * Uses the same reflection as PopupCondChange: a colorPrimary divider drawable and a divider
     * height of 3, with errors only printed.
     */
    private fun setPickerDivider(picker: NumberPicker) {
        var pf = NumberPicker::class.java.declaredFields
        for (f in pf) {
            if (f.name == "mSelectionDivider") {
                f.isAccessible = true
                try {
                    val dd = ColorDrawable(mContext.resources.getColor(R.color.colorPrimary))
                    f[picker] = dd
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                break
            }
        }

        pf = NumberPicker::class.java.declaredFields
        for (f in pf) {
            if (f.name == "mSelectionDividerHeight") {
                f.isAccessible = true
                try {
                    f[picker] = 3
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
