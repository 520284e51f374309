/*
 * Lets the user pick a daily start and end time and a set of weekdays, then returns them to the
 * caller as an activity result. The launching intent supplies start and end as HHMM integers (1130
 * means 11:30) and a seven-bit weekday mask. initView reads these values, and initData splits them
 * into hours and minutes to preset two 24-hour TimePickers. initData also keeps each time as
 * minutes since midnight. The picker listeners keep both forms current, while the weekday
 * shortcuts or the popup update the mask, which showText turns into labels. OK returns the three
 * values as extras only after checking that start is not after end.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import com.melnonia.energytrade.R
import com.melnonia.energytrade.popup.PopupCondTime

import ke.core.activity.BaseActivity

class CondEffectTimeActivity : BaseActivity(R.layout.activity_cond_effect_time) {
    private var effectTime = 0//开始时间（小时、分钟），比如，11：00用1100表示
    private var expireTime = 0//结束时间（小时、分钟）
    /**
     * Minutes since midnight, read only by checkTime for the start-not-after-end test.
     */
    private var effectMinutes = 0//开始时间——分钟
    private var expireMinutes = 0//结束时间——分钟
    /**
     * Weekday bitmask as read by showText: bit 0 is Monday through bit 6 is Sunday, so 31 is
     * Monday to Friday, 96 is the weekend and 127 is every day.
     */
    var repeat = 0//周期

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Missing extras fall back to 0, which shows as 00:00 with an empty repeat label.
        effectTime = intent.getIntExtra("effectTime", 0)
        expireTime = intent.getIntExtra("expireTime", 0)
        repeat = intent.getIntExtra("repeat", 0)
        (findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker).setIs24HourView(true)
        (findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker).setIs24HourView(true)
        (findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker).setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        (findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker).setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        // Both pickers get the same divider restyling.
        setTimeDivider(findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker)
        setTimeDivider(findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker)
    }

    /**
     * Finds the hour and minute NumberPickers inside the TimePicker through the framework's
     * internal ids "hour" and "minute" and restyles each one. The picker argument must be non-null
     * because of the !! below.
     */
    private fun setTimeDivider(timePicker: TimePicker?) {
        val hourId = Resources.getSystem().getIdentifier("hour", "id", "android")
        val minuteId = Resources.getSystem().getIdentifier("minute", "id", "android")
        val hourNumberPicker = timePicker!!.findViewById<NumberPicker>(hourId)
        val minuteNumberPicker = timePicker.findViewById<NumberPicker>(minuteId)
        setPickerDivider(hourNumberPicker)
        setPickerDivider(minuteNumberPicker)
    }

    /**
     * Uses reflection on NumberPicker's private fields to recolor the selection divider to
     * colorPrimary and then set its height. If a field name is not found, that step is simply
     * skipped. Reflection errors caught here are printed and otherwise ignored, so the picker
     * keeps its default look.
     */
    private fun setPickerDivider(npNumberPicker: NumberPicker?) {
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    //设置分割线的颜色值
                    pf.set(npNumberPicker, ColorDrawable(resources.getColor(R.color.colorPrimary)))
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
        //设置分割线的高度
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    // Writes the raw value 3 into the divider height field.
                    pf.set(npNumberPicker, 3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {

        (findViewById(R.id.cond_dialog_title_title) as TextView).text = "生效时间"
        // Integer division splits HHMM: 1130 / 100 = 11 hours, and 1130 - 11 * 100 = 30 minutes.
        val effectHour = effectTime / 100//需要传递的生效时间——小时
        val effectMinute = effectTime - effectHour * 100//需要传递的生效时间——分

        val expireHour = expireTime / 100//需要传递的结束时间——小时
        val expireMinute = expireTime - expireHour * 100//需要传递的结束时间——分

        //初始化
        (findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker).hour = effectHour
        (findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker).minute = effectMinute
        (findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker).hour = expireHour
        (findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker).minute = expireMinute

        // For 11:30 this gives 11 * 60 + 30 = 690. These seeds matter because the change listeners
        // fire only once the user moves a picker, so without them checkTime would compare zeros.
        effectMinutes = effectHour * 60 + effectMinute
        expireMinutes = expireHour * 60 + expireMinute

        // Renders the initial weekday label from the mask passed in.
        showText()
    }

    override fun initListener() {
        (findViewById(R.id.cond_dialog_title_cancel_rl) as RelativeLayout).setOnClickListener(this)
        (findViewById(R.id.cond_dialog_title_ok_rl) as RelativeLayout).setOnClickListener(this)
        (findViewById(R.id.cond_effect_time_effect_timepicker) as TimePicker).setOnTimeChangedListener { _, hour, minute ->
            effectTime = hour * 100 + minute
            // Both encodings are updated together, so the HHMM value sent back and the minute
            // value checked by checkTime stay in step.
            effectMinutes = hour * 60 + minute
        }
        (findViewById(R.id.cond_effect_time_expire_timepicker) as TimePicker).setOnTimeChangedListener { _, hour, minute ->
            expireTime = hour * 100 + minute
            expireMinutes = hour * 60 + minute
        }
        (findViewById(R.id.cond_effect_time_ll) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.cond_effect_time_MToF_tv) as TextView).setOnClickListener(this)
        (findViewById(R.id.cond_effect_time_SAndA_tv) as TextView).setOnClickListener(this)
        (findViewById(R.id.cond_effect_time_everyday_tv) as TextView).setOnClickListener(this)
    }

    override fun widgetClick(p0: View?) {
        when (p0!!.id) {
            R.id.cond_dialog_title_cancel_rl -> {
                closeActivity(this)
            }
            R.id.cond_dialog_title_ok_rl -> {
                // Only a valid range closes the activity with RESULT_OK. Otherwise it stays open
                // and shows a toast.
                if (checkTime()) {
                    val intent = Intent()
                    intent.putExtra("effectTime", effectTime)
                    intent.putExtra("expireTime", expireTime)
                    intent.putExtra("repeat", repeat)
                    setResult(Activity.RESULT_OK, intent)
                    closeActivity(this)
                } else {
                    showToast("起始时间不能大于结束时间~")
                }
            }
            R.id.cond_effect_time_MToF_tv -> {
                // Sets bits 0 to 4 (1+2+4+8+16 = 31), matching the Monday-to-Friday label written
                // here.
                repeat = 31
                (findViewById(R.id.cond_effect_time_content_tv) as TextView).text = "周一、周二、周三、周四、周五"
            }
            R.id.cond_effect_time_SAndA_tv -> {
                // Sets bits 5 and 6 (32+64 = 96), which are Saturday and Sunday.
                repeat = 96
                (findViewById(R.id.cond_effect_time_content_tv) as TextView).text = "周六、周日"
            }
            R.id.cond_effect_time_everyday_tv -> {
                // Sets all seven bits. showText also maps exactly 127 to this every-day label.
                repeat = 127
                (findViewById(R.id.cond_effect_time_content_tv) as TextView).text = "每天"
            }
            R.id.cond_effect_time_ll -> {
                // The popup is seeded with the current mask. Whatever resultNum holds at dismissal
                // replaces repeat and is rendered again.
                val popup = PopupCondTime(this, repeat)
                popup.setOnDismissListener {
                    repeat = popup.resultNum
                    showText()
                    // Restores full opacity, undoing the 0.4 dim applied just before the popup is
                    // shown.
                    val attributes = window.attributes
                    attributes.alpha = 1f
                    window.attributes = attributes
                }
                // Dims the activity window behind the popup until it is dismissed.
                val attributes = window.attributes
                attributes.alpha = 0.4f
                window.attributes = attributes
                popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Accepts an equal start and end (08:00 to 08:00) and rejects only a start later than the end.
     * A range crossing midnight, such as 22:00 to 06:00, is therefore refused.
     */
    private fun checkTime(): Boolean {
        var isNormal = false
        if (effectMinutes <= expireMinutes) {
            isNormal = true
        }
        return isNormal
    }

    private fun showText() {
        var text = ""
        // Exactly 127 takes the every-day shortcut. Any other value lists each set bit in
        // Monday-to-Sunday order, so 96 fails the checks for bits 0 to 4 and yields Saturday then
        // Sunday, while 0 leaves the text empty.
        if (repeat == 127) {
            text = "每天"
        } else {
            // (repeat ushr n) % 2 tests bit n. The isNotEmpty check puts the separator only before
            // labels after the first one.
            if (repeat % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周一"
                } else {
                    text = text + "周一"
                }
            }
            if ((repeat ushr 1) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周二"
                } else {
                    text = text + "周二"
                }
            }
            if ((repeat ushr 2) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周三"
                } else {
                    text = text + "周三"
                }
            }
            if ((repeat ushr 3) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周四"
                } else {
                    text = text + "周四"
                }
            }
            if ((repeat ushr 4) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周五"
                } else {
                    text = text + "周五"
                }
            }
            if ((repeat ushr 5) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周六"
                } else {
                    text = text + "周六"
                }
            }
            if ((repeat ushr 6) % 2 == 1) {
                if (text.isNotEmpty()) {
                    text = text + "、周日"
                } else {
                    text = text + "周日"
                }
            }
        }
        (findViewById(R.id.cond_effect_time_content_tv) as TextView).text = text
    }
}
