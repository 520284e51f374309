/*
 * Shows a spinner date picker in a popup that starts at curDate and allows no day after the moment
 * it is built, then hands the chosen day to onDateSetListener when OK is pressed. The constructor
 * inflates and sizes the popup and calls initView, which finds the views, sets the range and the
 * start date, wires the buttons and recolours the spinner dividers. Cancel closes without calling
 * the listener.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp

import java.util.Calendar
import java.util.Date

class PopupDatePicker(private val onDateSetListener: MyOnDateSetListener, private val curDate: Date) :
        PopupWindow(MyApp.getAppContext()),
        View.OnClickListener,
        DatePicker.OnDateChangedListener {

    private val mView: View

    private lateinit var mDatePicker: DatePicker
    private lateinit var cancelTV: TextView
    private lateinit var okTV: TextView

    init {
        mView = MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }.inflate(R.layout.popup_date_picker, null)
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        setBackgroundDrawable(ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p)))
        initView()
    }

    fun initView() {
        mDatePicker = mView.findViewById(R.id.view_date_picker)
        cancelTV = mView.findViewById(R.id.view_date_picker_cancel_btn)
        okTV = mView.findViewById(R.id.view_date_picker_ok_btn)
        // The upper limit is the current time, so later days cannot be chosen.
        mDatePicker.maxDate = Date(System.currentTimeMillis()).time
        // Date.getYear counts years from 1900, getMonth is zero-based like DatePicker's month, and
        // getDate is the day of the month.
        mDatePicker.updateDate(curDate.year + 1900, curDate.month, curDate.date)
        cancelTV.setOnClickListener(this)
        okTV.setOnClickListener(this)
        setDatePickerDividerColor()
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.view_date_picker_cancel_btn -> {
                dismiss()
            }
            R.id.view_date_picker_ok_btn -> {
                // The Calendar starts at the current moment, so the Date passed on keeps the
                // current time of day; only year, month and day come from the picker.
                val date = Calendar.getInstance().apply {
                    set(Calendar.YEAR, mDatePicker.year)
                    set(Calendar.MONTH, mDatePicker.month)
                    set(Calendar.DATE, mDatePicker.dayOfMonth)
                }.time
                onDateSetListener.onDateSet(date)
                dismiss()
            }
        }
    }

    /**
     * Not registered on mDatePicker, so the date is read only when OK is pressed.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    }

    /**
     * Called only from the OK branch, once per confirmed choice.
     */
    interface MyOnDateSetListener {
        fun onDateSet(date: Date)
    }

    // Recolours the selection divider of each spinner through reflection
    private fun setDatePickerDividerColor(): Unit {
        // Assumes the spinner layout, where the picker's first child holds a LinearLayout whose
        // children are all NumberPickers; any other structure makes these casts throw.
        val mSpinners = (mDatePicker.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        for (i in 0 until mSpinners.childCount) {
            val picker = mSpinners.getChildAt(i) as NumberPicker
            val pickerFields = NumberPicker::class.java.declaredFields
            for (pf in pickerFields) {
                if (pf.name == "mSelectionDivider") {
                    pf.isAccessible = true
                    // If setting fails, the default divider stays, and break ends the field scan
                    // once the matching field is handled.
                    try {
                        pf.set(picker, ColorDrawable(MyApp.getAppContext().getColor(R.color.colorPrimary)))
                    } catch (e: Exception) {
                    }
                    break
                }
            }
        }
    }
}
