/*
 * Lets the user pick a time of day and a set of repeat weekdays, then returns both to the calling
 * activity. The time is held as one integer, hour times 100 plus minute, and repeat as a weekday
 * bitmask. Both are seeded in initData, from the intent when type is 1 or from the picker
 * otherwise, then updated by the picker listener and the click handler, and shown as text by
 * showText. Confirming puts time, repeat and, in edit mode, position into the result intent;
 * cancelling closes without calling setResult.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import com.melnonia.energytrade.R
import com.melnonia.energytrade.popup.PopupCondTime

import ke.core.activity.BaseActivity

/**
 * 定时条件设置
 * repeat 按位表示重复日期：第0位为周一 …… 第6位为周日，127 表示每天
 */
class CondTimeActivity : BaseActivity(R.layout.activity_cond_time) {

    /**
     * Encoded as hour * 100 + minute, so 14:30 is 1430; the time-changed listener keeps it
     * current.
     */
    private var selectTime = 0
    /**
     * 1 means an existing entry is being edited: its values come from the intent and position is
     * sent back on confirm.
     */
    var type = 0
    /**
     * Read from the intent only in edit mode and returned unchanged, so the caller can tell which
     * entry was edited.
     */
    var position = 0
    var repeat = 127

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // The light status bar flag asks for dark status icons and exists only from API 23, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        type = intent.getIntExtra("type", 0)
        setTimeDivider(findViewById(R.id.cond_time_timepicker))
        // Children of the picker cannot take focus, so its inner number fields are not put into
        // text editing.
        findViewById<TimePicker>(R.id.cond_time_timepicker).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    private fun setTimeDivider(timepicker: TimePicker) {
        // These ids belong to the framework's picker layout; where a picker has no such child, the
        // lookup yields null and setPickerDivider skips it.
        val ampmId = Resources.getSystem().getIdentifier("amPm", "id", "android")
        val hourId = Resources.getSystem().getIdentifier("hour", "id", "android")
        val minuteId = Resources.getSystem().getIdentifier("minute", "id", "android")
        val ampmPickera = (timepicker.findViewById<View>(ampmId) as NumberPicker?)
        val hourNumberPicker = (timepicker.findViewById<View>(hourId) as NumberPicker?)
        val minuteNumberPicker = (timepicker.findViewById<View>(minuteId) as NumberPicker?)

        setPickerDivider(ampmPickera)
        setPickerDivider(hourNumberPicker)
        setPickerDivider(minuteNumberPicker)
    }

    /**
     * 修改分割线颜色、高度
     * @param numberPicker
     */
    private fun setPickerDivider(numberPicker: NumberPicker?) {
        if (numberPicker == null) return
        // The divider fields are private to NumberPicker, so they are found by name among its
        // declared fields and opened with isAccessible; if no field has that name, nothing changes
        // and the default divider stays.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(resources.getColor(R.color.colorPrimary)) //设置分割线的颜色
                    pf[numberPicker] = colorDrawable
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Only one field can carry this name, so the search stops at the first match.
                break
            }
        }
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") { //设置分割线的高度，3表示3个像素
                pf.isAccessible = true
                try {
                    pf[numberPicker] = 3
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        val contentTxt = findViewById<TextView>(R.id.cond_dialog_title_title)
        contentTxt.text = "定时"
        // Edit mode restores the saved time and repeat; a missing repeat extra becomes 0, which
        // showText renders as an empty string.
        if (type == 1) {
            selectTime = intent.getIntExtra("time", 0)
            repeat = intent.getIntExtra("repeat", 0)
            position = intent.getIntExtra("position", 0)

            // Splits the encoded time back apart, e.g. 945 gives hour 9 and minute 45.
            val hour = selectTime / 100
            val minute = selectTime - hour * 100
            findViewById<TimePicker>(R.id.cond_time_timepicker).hour = hour
            findViewById<TimePicker>(R.id.cond_time_timepicker).minute = minute
        } else {
            // New mode records the picker's starting time, so confirming without touching the
            // picker still returns a time.
            selectTime = findViewById<TimePicker>(R.id.cond_time_timepicker).hour * 100 + findViewById<TimePicker>(R.id.cond_time_timepicker).minute
        }
        showText()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.cond_dialog_title_cancel_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.cond_dialog_title_ok_rl).setOnClickListener(this)
        findViewById<TimePicker>(R.id.cond_time_timepicker).setOnTimeChangedListener { _, hourOfDay, minute -> selectTime = hourOfDay * 100 + minute }

        findViewById<LinearLayout>(R.id.cond_time_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.cond_time_MToF_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.cond_time_SAndA_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.cond_time_everyday_tv).setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.cond_dialog_title_cancel_rl -> closeActivity(this)
            R.id.cond_dialog_title_ok_rl -> {
                val intent = Intent()
                intent.putExtra("time", selectTime)
                intent.putExtra("repeat", repeat)
                // position only identifies an edited entry, so new entries return just time and
                // repeat.
                if (type == 1) intent.putExtra("position", position)
                setResult(Activity.RESULT_OK, intent)
                closeActivity(this)
            }
            R.id.cond_time_MToF_tv -> {
                // 31 sets bits 0 to 4, Monday through Friday.
                repeat = 31
                findViewById<TextView>(R.id.cond_time_content_tv).text = "周一、周二、周三、周四、周五"
            }
            R.id.cond_time_SAndA_tv -> {
                // 96 sets bits 5 and 6, Saturday and Sunday.
                repeat = 96
                findViewById<TextView>(R.id.cond_time_content_tv).text = "周六、周日"
            }
            R.id.cond_time_everyday_tv -> {
                repeat = 127
                findViewById<TextView>(R.id.cond_time_content_tv).text = "每天"
            }
            R.id.cond_time_ll -> {
                // The popup starts from the current mask; on dismiss its resultNum replaces repeat
                // and the text is refreshed.
                val popupCondTime = PopupCondTime(this, repeat)
                popupCondTime.setOnDismissListener {
                    repeat = popupCondTime.resultNum
                    showText()
                    val lp = window.attributes
                    lp.alpha = 1f
                    window.attributes = lp
                }
                // The window is dimmed to 40% alpha while the popup shows and restored to full in
                // the dismiss listener.
                val lp = window.attributes
                lp.alpha = 0.4f
                window.attributes = lp
                popupCondTime.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }


    /**
     * Tests bits 0 to 6 in turn by shifting right and checking the low bit, joining set days in
     * weekday order; for example repeat 5 has bits 0 and 2 and yields 周一、周三, while 127 is shown
     * directly as 每天.
     */
    private fun showText() {
        var content = ""
        if (repeat == 127) {
            content = "每天"
        } else {
            if (repeat % 2 == 1) {
                // The separator is added only after a day has been written, so the text never
                // starts with one.
                if (content.isNotEmpty()) {
                    content += "、周一"
                } else {
                    content += "周一"
                }

            }
            if ((repeat ushr 1) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周二"
                } else {
                    content += "周二"
                }
            }
            if ((repeat ushr 2) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周三"
                } else {
                    content += "周三"
                }
            }
            if ((repeat ushr 3) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周四"
                } else {
                    content += "周四"
                }
            }
            if ((repeat ushr 4) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周五"
                } else {
                    content += "周五"
                }
            }
            if ((repeat ushr 5) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周六"
                } else {
                    content += "周六"
                }
            }
            if ((repeat ushr 6) % 2 == 1) {
                if (content.isNotEmpty()) {
                    content += "、周日"
                } else {
                    content += "周日"
                }
            }
        }
        findViewById<TextView>(R.id.cond_time_content_tv).text = content
    }

}
