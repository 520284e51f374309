/*
 * Collects a time of day and a set of repeat weekdays for a timed condition and returns both to
 * the caller through setResult. The time is held in selectTime as hour*100+minute, and the days
 * are held in repeat as a 7-bit mask with bit 0 for Monday through bit 6 for Sunday; showText
 * turns that mask into a joined label. An intent extra "type" of 1 means an existing entry is
 * being edited: its time, mask and position are read in, and position is sent back on confirm. The
 * mask is changed either by three preset buttons or by a PopupCondTime popup, and the window is
 * dimmed while the popup is open.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TimePicker
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCondTimeBinding
import com.melnonia.energytrade.popup.PopupCondTime
import ke.core.activity.BaseActivity

class CondTimeActivity:BaseActivity() {
    /**
     * Encoded as hour*100+minute, e.g. 14:05 is stored as 1405.
     */
    private var selectTime=0
    private lateinit var viewBinding: ActivityCondTimeBinding
    /**
     * Index of the edited entry, passed through unchanged and returned only when type is 1.
     */
    var position=0
    var type=0
    /**
     * 127, all seven day bits set, which showText renders as every day.
     */
    var repeat=0b01111111


    override fun initViewBinding() {
        viewBinding= ActivityCondTimeBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.cond_time_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        type=intent.getIntExtra("type",0)
        setTimeDivider(viewBinding.condTimeTimepicker)
        // Keeps the picker's inner fields from taking focus, so values change only by scrolling
        // and not through keyboard entry.
        viewBinding.condTimeTimepicker.descendantFocusability= NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * 设置TimePicker的分割线颜色
     * @param timePicker
     */
    private fun setTimeDivider(timePicker: TimePicker?) {
        // Looks up the platform's own ids for the spinner columns inside TimePicker, because they
        // are not exposed as public views.
        val amPmId = Resources.getSystem().getIdentifier("amPm", "id", "android")
        val hourId =
            Resources.getSystem().getIdentifier("hour", "id", "android")
        val miniteId = Resources.getSystem()
            .getIdentifier("minute", "id", "android")
        val amPmPicker = timePicker!!.findViewById<NumberPicker>(amPmId)
        val hourPicker = timePicker.findViewById<NumberPicker>(hourId)
        val minutePicker =
            timePicker.findViewById<NumberPicker>(miniteId)
        setPickerDivider(amPmPicker)
        setPickerDivider(hourPicker)
        setPickerDivider(minutePicker)
    }

    /**
     * 自定义单个NumberPicker分割线颜色
     * @param picker
     */
    private fun setPickerDivider(picker: NumberPicker) {
        // NumberPicker has no public setter for its divider, so its declared private fields are
        // located by name and written through reflection.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable =
                        ColorDrawable(resources.getColor(R.color.colorPrimary))
                    pf[picker] = colorDrawable
                } catch (e: IllegalArgumentException) {
                    // Any failure is only printed, and the picker keeps its default divider.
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
                    // Sets the height field to 3; this loop does not break, so every field with
                    // this name is written.
                    pf[picker] = 3
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        viewBinding.condTimeTitle.condDialogTitleTitle.text="定时"
        //获取上次选择时间
        if (type==1){
            selectTime=intent.getIntExtra("time",0)
            repeat=intent.getIntExtra("repeat",0)
            position=intent.getIntExtra("position",0)
            //设置TimePicker
            val hour=selectTime/100
            val minute=selectTime-hour*100
            viewBinding.condTimeTimepicker.hour=hour
            viewBinding.condTimeTimepicker.minute=minute
        }else{
            // On a new entry, selectTime takes the picker's initial values, so confirming without
            // scrolling still returns the time that is shown.
            selectTime=viewBinding.condTimeTimepicker.hour*100+viewBinding.condTimeTimepicker.minute
        }

        showText()
    }

    override fun initListener() {
        viewBinding.condTimeTitle.condDialogTitleCancelRl.setOnClickListener(this)
        viewBinding.condTimeTitle.condDialogTitleOkRl.setOnClickListener(this)
        // Each scroll re-encodes the picked time, e.g. 9:30 becomes 930.
        viewBinding.condTimeTimepicker.setOnTimeChangedListener(TimePicker.OnTimeChangedListener { view, hour, minute -> selectTime=hour*100+minute })
        viewBinding.condTimeLl.setOnClickListener(this)
        viewBinding.condTimeMToFTv.setOnClickListener(this)
        viewBinding.condTimeSAndATv.setOnClickListener(this)
        viewBinding.condTimeEverydayTv.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when(view!!.id){
            R.id.cond_dialog_title_cancel_rl->closeActivity(this)
            R.id.cond_dialog_title_ok_rl->{
                val intent=Intent()
                intent.putExtra("time",selectTime)
                intent.putExtra("repeat",repeat)
                if (type==1){
                    intent.putExtra("position",position)
                }
                setResult(RESULT_OK,intent)
                closeActivity(this)
            }
            R.id.cond_time_ll->{
                val popupCondTime=PopupCondTime(this,repeat)
                popupCondTime.setOnDismissListener(object :PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        // The popup's resultNum replaces the mask when the popup closes, and the
                        // label is rebuilt from that value.
                        repeat=popupCondTime.resultNum
                        showText()
                        val lp = window.attributes
                    // 设置透明度为1.0，完全不透明
                    lp.alpha = 1.0f
                    window.attributes = lp
                    }

                })
                val lp = window.attributes
                // 设置透明度为0.4
                lp.alpha = 0.4f
                window.attributes = lp
                popupCondTime.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }
            R.id.cond_time_MToF_tv->{
                // Bits 0 to 4 set, Monday to Friday (31); the text written here matches what
                // showText would build for this mask.
                repeat=0b00011111
                viewBinding.condTimeContentTv.text="周一、周二、周三、周四、周五"
            }
            R.id.cond_time_SAndA_tv->{
                // Bits 5 and 6 set, Saturday and Sunday (96).
                repeat=0b01100000
                viewBinding.condTimeContentTv.text="周六、周日"
            }
            R.id.cond_time_everyday_tv->{
                repeat=0b01111111
                viewBinding.condTimeContentTv.text="每天"
            }
        }
    }

    private fun showText(){
        var result=""
        // The full mask gets a single every-day label instead of seven joined names.
        if (repeat==0b01111111){
            result="每天"
        }else{
            // Each bit is tested in Monday-to-Sunday order by shifting it down and taking the
            // remainder of 2, and a separator goes before every name except the first. For
            // example, mask 0b0000101 (5) yields Monday and Wednesday.
            if (repeat%2==1){
                if (result!=""){
                    result+="、周一"
                }else{
                    result+="周一"
                }
            }
            if (((repeat ushr 1)%2)==1){
                if (result!=""){
                    result+="、周二"
                }else{
                    result+="周二"
                }
            }
            if (((repeat ushr 2)%2)==1){
                if (result!=""){
                    result+="、周三"
                }else{
                    result+="周三"
                }
            }
            if (((repeat ushr 3)%2)==1){
                if (result!=""){
                    result+="、周四"
                }else{
                    result+="周四"
                }
            }
            if (((repeat ushr 4)%2)==1){
                if (result!=""){
                    result+="、周五"
                }else{
                    result+="周五"
                }
            }
            if (((repeat ushr 5)%2)==1){
                if (result!=""){
                    result+="、周六"
                }else{
                    result+="周六"
                }
            }
            if (((repeat ushr 6)%2)==1){
                if (result!=""){
                    result+="、周日"
                }else{
                    result+="周日"
                }
            }
        }
        // A mask of 0 leaves the label empty.
        viewBinding.condTimeContentTv.text=result
    }
}
