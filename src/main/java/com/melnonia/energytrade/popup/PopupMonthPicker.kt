/*
 * Turns a DatePicker into a year-and-month chooser inside a popup. It hides the day column, limits
 * the picker to the current moment and starts it at curDate. OK rebuilds a Date from the picker's
 * fields and hands it to MyOnDateSetListener before dismissing, while cancel only dismisses. The
 * picker's internal child layout is relied on twice, once to hide a column and once to recolour
 * NumberPicker dividers through reflection.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp

import java.lang.reflect.Field
import java.util.Calendar
import java.util.Date

class PopupMonthPicker(
    private val onDateSetListener: MyOnDateSetListener,
    private val curDate: Date
) : PopupWindow(MyApp.getAppContext()),
    View.OnClickListener,
    DatePicker.OnDateChangedListener {

    /**
     * Receives the chosen date when OK is pressed; nothing is reported on cancel.
     */
    interface MyOnDateSetListener {
        fun onDateSet(date: Date)
    }

    /**
     * Created during property initialization, ahead of the init block, so initView can look up the
     * picker inside it.
     */
    private val mView: View =
        (MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.popup_date_picker,
            null
        ).apply {
            contentView = this
        }

    private var mDatePicker: DatePicker? = null
    private var cancelTV: TextView? = null
    private var okTV: TextView? = null

    /**
     * Has to come after all property declarations, because later initializers would run after it
     * and overwrite what initView set.
     */
    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        setBackgroundDrawable(
            ColorDrawable(MyApp.getAppContext().getColor(
                R.color.black_40p))
        )
        initView()
    }


    fun initView() {
        mDatePicker = mView.findViewById(R.id.view_date_picker)
        cancelTV = mView.findViewById(R.id.view_date_picker_cancel_btn)
        okTV = mView.findViewById(R.id.view_date_picker_ok_btn)
        // Makes the current moment the latest selectable date.
        mDatePicker!!.maxDate = Date(System.currentTimeMillis()).time


        // Date.getYear counts years from 1900, hence the offset. Date.getMonth is zero-based, like
        // the picker's month argument, so it passes through unchanged.
        mDatePicker!!.updateDate(
            curDate.year + 1900,
            curDate.month,
            curDate.date
        )

        cancelTV!!.setOnClickListener(this@PopupMonthPicker)
        okTV!!.setOnClickListener(this@PopupMonthPicker)
        //隐藏日期选择
        ((mDatePicker!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).visibility =
            View.GONE
        // Walks the same child path as the hiding step above; the hidden day picker is still in
        // that row and is recoloured too.
        setDatePickerDividerColor()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.view_date_picker_cancel_btn -> {
                dismiss()
            }
            R.id.view_date_picker_ok_btn -> {
                // getInstance starts from the current time of day, so only year, month and day are
                // overwritten. The day comes from the hidden column and is whatever day the picker
                // still holds.
                val calendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, mDatePicker!!.year)
                    set(Calendar.MONTH, mDatePicker!!.month)
                    set(Calendar.DAY_OF_MONTH, mDatePicker!!.dayOfMonth)
                }
                // The listener runs before dismiss, while the picker is still attached.
                onDateSetListener.onDateSet(calendar.time)
                dismiss()
            }
        }

    }

    /** 通过反射修改各 NumberPicker 的分隔线颜色 */
    private fun setDatePickerDividerColor() {
        // The casts require the picker's first two levels of children to be ViewGroups, with the
        // inner one a LinearLayout that holds only NumberPickers. Any other layout throws here.
        val llFirst: LinearLayout =
            (mDatePicker!!.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        for (i in 0 until llFirst.childCount) {
            val npckers: NumberPicker = llFirst.getChildAt(i) as NumberPicker
            val filelds: Array<Field> = NumberPicker::class.java.declaredFields
            for (f: Field in filelds) {
                // Matches the field by name. If no field has that name, the loop ends and the
                // divider keeps its default look.
                if (f.name == "mSelectionDivider") {
                    f.isAccessible = true
                    // A failure while setting the field is ignored, leaving that picker's divider
                    // unchanged.
                    try {
                        f.set(npckers, ColorDrawable(MyApp.getAppContext().getColor(R.color.colorPrimary)))
                    } catch (e: java.lang.Exception) {
                    }
                    break
                }
            }
        }
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

    }


}
