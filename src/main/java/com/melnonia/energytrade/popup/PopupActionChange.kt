/*
 * Shows a full-screen popup for editing one ActionModel. The model's action_type picks which
 * editor is visible: an on/off picker (0), hour/minute/second delay pickers (1) or a notice text
 * field (2). The constructor inflates the layout and calls initView, which copies the model's
 * current value into the public fields stateVal, hour/min/second or content and loads them into
 * the widgets. Picker and text listeners then keep those fields in step with the user's edits. The
 * model itself is never written here; OK sets isChange and dismisses, leaving the fields for the
 * caller to read.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.utils.MyApp

class PopupActionChange(context: Context, model: ActionModel):PopupWindow(), View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.Formatter {
    private var mContext:Context
    private var mView:View
    private var actionModel:ActionModel? = null

    private var cancalTv:TextView? = null
    private var okTv:TextView? = null

    //设备状态
    private var statePicker:NumberPicker? = null
    /**
     * Index into the picker's two labels, 0 for "关闭" (off) and 1 for "开启" (on), seeded from
     * control_action.
     */
    var stateVal = 0//设备状态值

    //延时时间
    private var hourPicker:NumberPicker? = null
    private var minPicker:NumberPicker? = null
    private var secondPicker:NumberPicker? = null
    private var delayLL:LinearLayout? = null
    /**
     * Filled by changeTime from delay_time. They stay inside the pickers' ranges (0–23, 0–59,
     * 0–59) only while delay_time is below 86400 seconds.
     */
    var hour = 0
    var min = 0
    var second = 0

    //通知内容
    private var contentEt:EditText? = null
    var content = ""
    private var contentLL:LinearLayout? = null

    /**
     * Set only on the OK path; cancelling or any other dismissal leaves it false.
     */
    var isChange = false

    init {
        // The inflater comes from the application context, while mContext, the caller's context,
        // is used for the toast and the divider colour.
        val inflater = MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_action_change, null)
        mContext = context
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the EditText take keyboard input; the semi-transparent black background
        // dims the screen behind, since the popup fills it.
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        val cd = ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p))
        setBackgroundDrawable(cd)
        this.actionModel = model
        initView()
    }

    private fun initView(){
        cancalTv = mView.findViewById(R.id.popup_action_change_cancel_btn)
        okTv = mView.findViewById(R.id.popup_action_change_ok_btn)
        cancalTv!!.setOnClickListener(this)
        okTv!!.setOnClickListener(this)
        statePicker = mView.findViewById(R.id.popup_action_change_dev_state_np)
        hourPicker = mView.findViewById(R.id.popup_action_change_hour_np)
        minPicker = mView.findViewById(R.id.popup_action_change_min_np)
        secondPicker = mView.findViewById(R.id.popup_action_change_second_np)
        delayLL = mView.findViewById(R.id.popup_action_change_delay_ll)
        contentEt = mView.findViewById(R.id.popup_action_change_notice_content)
        contentLL = mView.findViewById(R.id.popup_action_change_notice_ll)
        // Only the section for the model's type is shown. With any other action_type all three
        // keep their layout visibility and no field is seeded.
        when(actionModel!!.action_type){
            0 -> {
                stateVal = actionModel!!.control_action
                statePicker!!.visibility = View.VISIBLE
                delayLL!!.visibility = View.GONE
                contentLL!!.visibility = View.GONE
                initStatePicker()
            }
            1 -> {
                changeTime(actionModel!!.delay_time)
                statePicker!!.visibility = View.GONE
                delayLL!!.visibility = View.VISIBLE
                contentLL!!.visibility = View.GONE
                initTimePicker()
            }
            2 -> {
                content = actionModel!!.notice_content
                statePicker!!.visibility = View.GONE
                delayLL!!.visibility = View.GONE
                contentLL!!.visibility = View.VISIBLE
                contentEt!!.setText(content)
                // Places the cursor after the existing text.
                contentEt!!.setSelection(content.length)
            }
        }
        // Attached regardless of action_type, so content mirrors the field whenever it is edited;
        // afterTextChanged is the only callback that does anything.
        contentEt!!.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
            }
        })
    }

    private fun initStatePicker(){
        // Index 0 shows "关闭" and 1 shows "开启", so the picker value equals the stored state value.
        val data = arrayOf("关闭","开启")
        statePicker!!.displayedValues = data
        statePicker!!.minValue = 0
        statePicker!!.maxValue = 1
        statePicker!!.value = stateVal
        statePicker!!.setOnValueChangedListener(this)
        // Blocking descendant focus stops the picker's inner text box from taking focus and
        // raising a keyboard, so values change only by scrolling.
        statePicker!!.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Without wrapping, scrolling stops at off or on instead of cycling between them.
        statePicker!!.wrapSelectorWheel = false
        setPickerDivider(statePicker)
    }

    private fun initTimePicker(){
        // The formatter is this class's format, so labels show two digits.
        hourPicker!!.setFormatter(this)
        hourPicker!!.maxValue = 23
        hourPicker!!.minValue = 0
        hourPicker!!.value = hour
        hourPicker!!.setOnValueChangedListener(this)
        hourPicker!!.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(hourPicker)
        minPicker!!.setFormatter(this)
        minPicker!!.maxValue = 59
        minPicker!!.minValue = 0
        minPicker!!.value = min
        minPicker!!.setOnValueChangedListener(this)
        minPicker!!.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(minPicker)
        secondPicker!!.setFormatter(this)
        secondPicker!!.maxValue = 59
        secondPicker!!.minValue = 0
        secondPicker!!.value = second
        secondPicker!!.setOnValueChangedListener(this)
        secondPicker!!.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(secondPicker)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.popup_action_change_cancel_btn ->{
                dismiss()
            }
            R.id.popup_action_change_ok_btn ->{
                // Only a notice (type 2) is validated. Empty content shows a toast and keeps the
                // popup open; the other types confirm at once.
                if (actionModel!!.action_type == 2){
                    if (content.isNotEmpty()){
                        isChange = true
                        dismiss()
                    }else{
                        Toast.makeText(mContext,"通知内容不能为空呦~",Toast.LENGTH_SHORT).show()
                    }
                }else {
                    isChange = true
                    dismiss()
                }
            }
        }
    }


    /**
     * One listener serves all four pickers and dispatches by view id to the matching field.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when(picker!!.id){
            R.id.popup_action_change_dev_state_np ->{
                stateVal = newVal
            }
            R.id.popup_action_change_hour_np ->{
                hour = newVal
            }
            R.id.popup_action_change_min_np ->{
                min = newVal
            }
            R.id.popup_action_change_second_np ->{
                second = newVal
            }
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", while 12 gives "12".
     */
    override fun format(value: Int): String {
        val tmps = StringBuilder()
        tmps.append(value)
        return if (value < 10){
            "0"+tmps
        }else{
            tmps.toString()
        }
    }


    /**
     * Splits seconds by integer division. For example, 3725 gives hour 1, min (3725 − 3600) / 60 =
     * 2 and second 3725 − 3600 − 120 = 5.
     */
    private fun changeTime(time:Int){
        hour = time/3600
        min = (time - hour * 3600)/60
        second = time - hour * 3600 - min * 60
    }

    /**
     * 通过反射，获得定义 Number Picker的分隔线
     *
     */
    private fun setPickerDivider(pPicker: NumberPicker?) {
        // Looks up NumberPicker's private fields by name. If a field is not found, its loop sets
        // nothing and the picker keeps its default divider. Failures while setting the field are
        // caught and only printed.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (mField in pickerFields) {
            if (mField.name == "mSelectionDivider") {
                mField.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(mContext.resources.getColor(R.color.colorPrimary))
                    mField.set(pPicker, colorDrawable)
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
        // A second pass sets the divider thickness to 3 px. Unlike the first loop it does not
        // break after a match, and any exception here is printed rather than thrown.
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    //设置分割线的高度为3px
                    pf.set(pPicker,3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
