/*
 * Lets the user choose a daily start and end time plus a set of weekdays, then hands the choice
 * back to the calling screen. Times arrive and leave as intent extras in HHMM form (hour*100 +
 * minute). They are split into two 24-hour TimePickers and also kept as minutes since midnight so
 * they can be compared. initData splits the values that initView read from the intent, so it
 * depends on initView running first. The weekdays are a 7-bit mask, set either by preset buttons
 * or by a popup, and showText turns the mask into a readable list.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCondEffectTimeBinding
import com.melnonia.energytrade.popup.PopupCondTime
import ke.core.activity.BaseActivity

//生效时间
class CondEffectTimeActivity : BaseActivity() {
    private lateinit var viewBinding : ActivityCondEffectTimeBinding
    /**
     * Start time in HHMM form, for example 8:30 becomes 830; it is zero when the caller sent no
     * extra.
     */
    private var effectTime = 0
    private var expireTime = 0
    /**
     * Minutes since midnight for the start time, for example 8:30 becomes 510; it is updated
     * together with effectTime so that checkTime compares plain minute counts.
     */
    private var effectMinutes = 0
    private var expireMinutes = 0
    /**
     * Weekday mask where bit 0 is Monday and bit 6 is Sunday, as decoded by showText.
     */
    var repeat = 0
    override fun initViewBinding() {
        viewBinding = ActivityCondEffectTimeBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.cond_effect_time_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        effectTime = intent.getIntExtra("effectTime",0)
        expireTime = intent.getIntExtra("expireTime",0)
        repeat = intent.getIntExtra("repeat",0)
        viewBinding.condEffectTimeEffectTimepicker.setIs24HourView(true)
        viewBinding.condEffectTimeExpireTimepicker.setIs24HourView(true)
        // Blocking descendant focus stops the hour and minute fields inside the picker from taking
        // focus.
        viewBinding.condEffectTimeEffectTimepicker.descendantFocusability=
            TimePicker.FOCUS_BLOCK_DESCENDANTS
        viewBinding.condEffectTimeExpireTimepicker.descendantFocusability=
            TimePicker.FOCUS_BLOCK_DESCENDANTS
        setTimeDivider(viewBinding.condEffectTimeEffectTimepicker)
        setTimeDivider(viewBinding.condEffectTimeExpireTimepicker)
    }

    /**
     * 设置 TimePicker 的分割线
     * @param timePicker
     */
    private fun setTimeDivider(timePicker: TimePicker) {
        // The hour and minute columns use the platform's own view ids, so they are looked up in
        // the system Resources under the "android" package and not in the app's resources.
        val resources = Resources.getSystem()
        val hourId = resources.getIdentifier("hour", "id", "android")
        val minuteId = resources.getIdentifier("minute", "id", "android")
        val hourPicker = timePicker.findViewById<NumberPicker>(hourId)
        val minutePicker = timePicker.findViewById<NumberPicker>(minuteId)
        setPickerDivider(hourPicker)
        setPickerDivider(minutePicker)
    }

    private fun setPickerDivider(picker: NumberPicker) {
        // The selection divider is a private NumberPicker field, so it is found by reflection over
        // the declared fields and made accessible before it is written.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    // Here resources is the activity's own, so the app color R.color.colorPrimary
                    // resolves; the loop breaks after the first field with a matching name.
                    pf[picker] = ColorDrawable(resources.getColor(R.color.colorPrimary))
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
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    // This second pass has no break, so every declared field named
                    // mSelectionDividerHeight gets the value 3.
                    pf[picker] = 3
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        viewBinding.condEffectTimeTitle.condDialogTitleTitle.setText("生效时间")
        // Integer division splits the HHMM form, for example 1745 gives hour 17 and minute 45,
        // then 17*60+45 = 1065 minutes.
        val effectHour = (effectTime/100)
        val effectMinute = effectTime - effectHour*100
        val expireHour = (expireTime/100)
        val expireMinute = expireTime - expireHour*100
        viewBinding.condEffectTimeEffectTimepicker.setHour(effectHour)
        viewBinding.condEffectTimeEffectTimepicker.setMinute(effectMinute)
        viewBinding.condEffectTimeExpireTimepicker.setHour(expireHour)
        viewBinding.condEffectTimeExpireTimepicker.setMinute(expireMinute)
        effectMinutes = effectHour*60 + effectMinute
        expireMinutes = expireHour*60 + expireMinute
        // Fills the weekday label from the repeat value read in initView.
        showText()
    }


    override fun initListener() {
        viewBinding.condEffectTimeTitle.condDialogTitleCancelRl.setOnClickListener(this)
        viewBinding.condEffectTimeTitle.condDialogTitleOkRl.setOnClickListener(this)

        // Each change rewrites both forms of the time, for example 9:05 gives 905 and 545, so the
        // minute count never lags behind the value that is returned.
        viewBinding.condEffectTimeEffectTimepicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            effectTime = hourOfDay*100 + minute
            effectMinutes = hourOfDay*60 + minute
        }

        viewBinding.condEffectTimeExpireTimepicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            expireTime = hourOfDay*100 + minute
            expireMinutes = hourOfDay*60 + minute
        }
        viewBinding.condEffectTimeLl.setOnClickListener(this)
        viewBinding.condEffectTimeMToFTv.setOnClickListener(this)
        viewBinding.condEffectTimeSAndATv.setOnClickListener(this)
        viewBinding.condEffectTimeEverydayTv.setOnClickListener(this)
    }
    override fun widgetClick(v: View?) {
        when(v!!.id){
            R.id.cond_dialog_title_cancel_rl ->{
                closeActivity(this)
            }
            R.id.cond_dialog_title_ok_rl ->{
                if (checkTime()){
                    val intent = Intent()
                    intent.putExtra("effectTime",effectTime)
                    intent.putExtra("expireTime",expireTime)
                    intent.putExtra("repeat",repeat)
                    // All three values go back under the same extra keys that initView reads, so the
                    // caller can reopen this screen with the saved choice.
                    setResult(RESULT_OK,intent)
                    closeActivity(this)
                }else{
                    // Shown only when the start is later than the end; equal times pass because
                    // checkTime uses <=.
                    showToast("起始时间不能大于结束时间~")
                }
            }
            R.id.cond_effect_time_MToF_tv ->{
                // 31 is binary 0011111, meaning bits 0 to 4 (Monday to Friday).
                repeat = 31//周一到周五
                viewBinding.condEffectTimeContentTv.setText("周一、周二、周三、周四、周五")
            }
            R.id.cond_effect_time_SAndA_tv ->{
                // 96 is 32 + 64, meaning bits 5 and 6 (Saturday and Sunday).
                repeat = 96//周六周日
                viewBinding.condEffectTimeContentTv.setText("周六、周日")
            }
            R.id.cond_effect_time_everyday_tv ->{
                // 127 sets all seven bits, which showText also renders as every day.
                repeat = 127//每天
                viewBinding.condEffectTimeContentTv.setText("每天")
            }
            R.id.cond_effect_time_ll ->{
                // The popup starts from the current mask; when it is dismissed, its resultNum
                // replaces repeat and the label is rebuilt.
                val popupCondTime = PopupCondTime(this,repeat)
                popupCondTime.setOnDismissListener {
                    repeat = popupCondTime.resultNum
                    showText()
                    // Undoes the 0.4 dimming applied below once the popup closes.
                    val params = window.attributes
                    params.alpha = 1f
                    window.attributes = params
                }
                val params = window.attributes
                // Dims the whole window while the popup is shown at the bottom.
                params.alpha = 0.4f
                window.attributes = params
                popupCondTime.showAtLocation(window.decorView, Gravity.BOTTOM,0,0)
            }
        }
    }

    /**
     * 比较时间大小
     */
    private fun checkTime() = effectMinutes <= expireMinutes

    /**
     * 显示周期文字
     */
    private fun showText() {
        // Appends one day name per set bit from Monday to Sunday and adds the separator only once
        // text exists. For example, repeat 5 (bits 0 and 2) gives "周一、周三", and repeat 0 leaves the
        // label empty.
        var textString = ""
        if (repeat % 2 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + "周一"
            }else{
                textString += ("周一")
            }
        }
        if ((repeat ushr 1) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + "周二"
            }else{
                textString += ("周二")
            }
        }
        if ((repeat ushr 2) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + ("周三")
            }else{
                textString += ("周三")
            }
        }
        if ((repeat ushr 3) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + ("周四")
            }else{
                textString += ("周四")
            }
        }
        if ((repeat ushr 4) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + ("周五")
            }else{
                textString += ("周五")
            }
        }
        if ((repeat ushr 5) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + ("周六")
            }else{
                textString += ("周六")
            }
        }
        if ((repeat ushr 6) and 1 == 1){
            if (textString.isNotEmpty()) {
                textString += "、" + ("周日")
            }else{
                textString += ("周日")
            }
        }
        // A full mask replaces the seven-name list with the single word for every day.
        if (repeat == 127){
            textString = "每天"
        }
        viewBinding.condEffectTimeContentTv.text = textString
    }

}
