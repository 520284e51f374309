/*
 * Shows a date picker in a full-width popup and reports the chosen date to a listener together
 * with a granularity string. The init block inflates the layout, wires the click handlers, loads
 * curDate into the DatePicker and caps its maximum date at the current time. It then shows or
 * hides the month and day columns according to dateType. The public style setters store their
 * values in nullable fields and reapply them immediately, so they can be called at any point after
 * construction. Tapping OK builds a Date from the picker's year, month and day, passes it to
 * onDateSetListener and dismisses the popup.
 */
package ke.core.popup

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import ke.core.R
import java.util.Calendar
import java.util.Date

/**
 * date picker
 */
class PopupDatePicker(
    mContext: Activity,
    private val showType: Int, // =0 下端不显示按钮 否则按位启用 年(1)、月(2)、日(4) 按钮
    private var dateType: String, // 要选中时间单位 支持分(DATA_TYPE_MINUTE)、天(DATA_TYPE_DAY)、月(DATA_TYPE_MONTH)
    private val onDateSetListener: MyOnDateSetListener,
    private val curDate: Date
) : PopupWindow(), View.OnClickListener, DatePicker.OnDateChangedListener {
    /**
     * Root of the inflated layout; every view lookup and the Context used by columnIndex come from
     * it.
     */
    private val mView: View

    // 分钟
    private val DATA_TYPE_MINUTE: String = "minute"

    // 天
    private val DATA_TYPE_DAY: String = "day"

    // 月
    private val DATA_TYPE_MONTH: String = "mon"

    // 周
    private val DATA_TYPE_WEEK: String = "week"

    // 季度
    private val DATA_TYPE_QUARTER: String = "season"

    // 年
    private val DATA_TYPE_YEAR: String = "year"

    /**
     * View references are null only until initView runs inside init, so later code reads them with
     * !!.
     */
    private var cancelTV: TextView? = null
    private var okTV: TextView? = null
    private var titleTv: TextView? = null
    private var btnLL: LinearLayout? = null
    private var dayTv: TextView? = null
    private var monthTv: TextView? = null
    private var yearTv: TextView? = null
    /**
     * A null style value means the layout's own attribute is left untouched.
     */
    private var titleColor: Int? = null
    private var titleSize: Float? = null
    private var titleContent: String? = null
    private var btnTextSize: Float? = null
    private var btnTextColor: Int? = null
    private var btnBgList: ArrayList<Drawable>? = null
    private var dividerColor: Int? = null
    private var dividerWidth: Int? = null

    // 日期显示的宽度 px为单位
    private var pickerWidth: Int? = null

    // 日期显示的高度 px为单位
    private var pickerHeight: Int? = null
    /**
     * Margins that are still null are written back as 0 by resizeNumberPicker.
     */
    private var pickerMarginLeft: Int? = null
    private var pickerMarginTop: Int? = null
    private var pickerMarginRight: Int? = null
    private var pickerMarginBottom: Int? = null
    private var datePicker: DatePicker? = null
    private var isMaxCurrent: Boolean = true // 选中 最大时间为当前 时间
    /**
     * Holds the picker's own maximum, read before the current-time cap, so setCurrentMax(false)
     * can restore it.
     */
    private var defaultMaxDate: Long = 0L

    /**
     * These properties are declared above this block, so they are already initialized when
     * initView runs here; that includes isMaxCurrent and the DATA_TYPE strings that showDatePicker
     * compares against.
     */
    init {
        val inflater = mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The view is inflated without a parent, so its size comes from the width and height set
        // on the popup below.
        mView = inflater.inflate(R.layout.popup_date_picker, null)
        // 设置弹出窗体的View
        this.contentView = mView
        // 设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.FILL_PARENT
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可点击
        this.isFocusable = true
        // 设置弹出窗体动画效果
        this.animationStyle = R.style.DatePickerPopAnimStyle
        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0x00000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        initView()
    }
    // 一部分样式 调用者可以自己设置

    public fun setTitleText(color: Int?, size: Float?, title: String?) {
        // A null argument keeps whatever value was applied before, because initTitle skips null
        // fields.
        titleColor = color
        titleSize = size
        titleContent = title
        initTitle()
    }

    // 按钮字体大小、颜色及背景
    public fun setBtnStyle(textSize: Float?, color: Int?, drawableList: ArrayList<Drawable>?) {
        // Only a drawable list of size 1 or 3 is applied; see initBtn.
        btnTextSize = textSize
        btnTextColor = color
        btnBgList = drawableList
        initBtn()
    }

    public fun setCurrentMax(maxFlag: Boolean) {
        this.isMaxCurrent = maxFlag
        // When true, the cap is the time of this call and does not follow the clock afterwards.
        datePicker!!.maxDate = if (maxFlag) System.currentTimeMillis() else defaultMaxDate
    }
    // 设置日期滚轮分割线

    public fun setPickerDivider(color: Int?, width: Int?) {
        // The color is applied as a ColorDrawable and the width is written to the divider height
        // field, both through reflection.
        dividerColor = color
        dividerWidth = width
        setDatePickerDivider()
    }
    // 设置日期显示大小及边距 px 单位

    public fun setPickerSize(width: Int?, height: Int?, left: Int?, top: Int?, right: Int?, bottom: Int?) {
        // A width or height of null or 0 becomes WRAP_CONTENT when applied.
        pickerWidth = width
        pickerHeight = height

        pickerMarginLeft = left
        pickerMarginTop = top
        pickerMarginRight = right
        pickerMarginBottom = bottom
        resizePicker()
    }

    private fun initView() {
        cancelTV = mView.findViewById(R.id.popup_date_picker_cancel_tv)
        okTV = mView.findViewById(R.id.popup_date_picker_ok_tv)
        titleTv = mView.findViewById(R.id.popup_date_picker_title_tv)
        btnLL = mView.findViewById(R.id.popup_date_picker_btn_ll)

        dayTv = mView.findViewById(R.id.popup_date_picker_day_tv)
        monthTv = mView.findViewById(R.id.popup_date_picker_month_tv)
        yearTv = mView.findViewById(R.id.popup_date_picker_year_tv)

        datePicker = mView.findViewById(R.id.popup_date_picker)

        cancelTV!!.setOnClickListener(this)
        okTV!!.setOnClickListener(this)

        dayTv!!.setOnClickListener(this)
        monthTv!!.setOnClickListener(this)
        yearTv!!.setOnClickListener(this)

        // 初始化style
        initTitle()
        // showType is read as bit flags: year is 1, month is 2 and day is 4. For example, 5
        // (binary 101) enables year (5 % 2 = 1), disables month ((5 ushr 1) = 2, and 2 % 2 = 0)
        // and enables day ((5 ushr 2) = 1). Buttons for cleared bits are disabled, not hidden.
        if (showType == 0) {
            btnLL!!.visibility = View.GONE
        } else {
            btnLL!!.visibility = View.VISIBLE
            yearTv!!.isEnabled = showType % 2 != 0
            monthTv!!.isEnabled = (showType ushr 1) % 2 != 0
            dayTv!!.isEnabled = (showType ushr 2) % 2 != 0
        }

        // During construction all style fields are still null, so this call and initTitle change
        // nothing until a setter supplies values.
        initBtn()
        // Date.year counts from 1900 and Date.month is 0-based, the same base
        // DatePicker.updateDate uses for months; e.g. a year field of 124 gives 2024.
        datePicker!!.updateDate(curDate.year + 1900, curDate.month, curDate.date)
        // Read after updateDate but before the cap below, so it keeps the DatePicker's own limit.
        defaultMaxDate = datePicker!!.maxDate
        if (isMaxCurrent) {
            // Applied here first; setCurrentMax called after construction updates the
            // limit.
            datePicker!!.maxDate = Date(System.currentTimeMillis()).time
        }

        // Applies the divider and size known now; setPickerDivider and setPickerSize apply later
        // values themselves.
        initPicker()

        // Applies the constructor's dateType to column visibility and button selection.
        showDatePicker()
    }

    // 点击事件
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.popup_date_picker_cancel_tv -> dismiss()
            R.id.popup_date_picker_ok_tv -> {
                // Calendar.getInstance starts at the current moment and only the date fields are
                // replaced. The delivered Date therefore carries the time of day of the tap, not
                // midnight.
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = datePicker!!.year
                calendar[Calendar.MONTH] = datePicker!!.month
                calendar[Calendar.DAY_OF_MONTH] = datePicker!!.dayOfMonth
                val date = calendar.time
                // dateType is the granularity of the last button tapped, or the constructor value
                // if no button was tapped.
                onDateSetListener.onDateSet(date, dateType)
                dismiss()
            }

            // Each button selects the granularity one step finer than its label: the day button
            // gives DATA_TYPE_MINUTE, the month button gives DATA_TYPE_DAY and the year button
            // gives DATA_TYPE_MONTH.
            R.id.popup_date_picker_day_tv -> {
                dateType = DATA_TYPE_MINUTE
                showDatePicker()
            }

            R.id.popup_date_picker_month_tv -> {
                dateType = DATA_TYPE_DAY
                showDatePicker()
            }

            R.id.popup_date_picker_year_tv -> {
                dateType = DATA_TYPE_MONTH
                showDatePicker()
            }
        }
    }

    /**
     * The title is drawn 3 units larger than the buttons, so a titleSize of 14 gives 17. The color
     * goes only to cancel and OK, and an empty title keeps the layout's text.
     */
    private fun initTitle() {
        if (titleSize != null) {
            cancelTV!!.textSize = titleSize!!
            okTV!!.textSize = titleSize!!
            titleTv!!.textSize = (titleSize!! + 3)
        }
        if (titleColor != null) {
            cancelTV!!.setTextColor(titleColor!!)
            okTV!!.setTextColor(titleColor!!)
        }
        if (!titleContent.isNullOrEmpty()) {
            titleTv!!.text = titleContent
        }
    }

    /**
     * A single drawable is set on all three buttons. Three drawables go to year, month and day in
     * that order, and any other count is ignored.
     */
    private fun initBtn() {
        if (btnTextSize != null) {
            yearTv!!.textSize = btnTextSize!!
            monthTv!!.textSize = btnTextSize!!
            dayTv!!.textSize = btnTextSize!!
        }
        if (btnTextColor != null) {
            yearTv!!.setTextColor(btnTextColor!!)
            monthTv!!.setTextColor(btnTextColor!!)
            dayTv!!.setTextColor(btnTextColor!!)
        }

        if (!btnBgList.isNullOrEmpty()) {
            when (btnBgList!!.size) {
                1 -> {
                    yearTv!!.background = btnBgList!![0]
                    monthTv!!.background = btnBgList!![0]
                    dayTv!!.background = btnBgList!![0]
                }

                3 -> {
                    yearTv!!.background = btnBgList!![0]
                    monthTv!!.background = btnBgList!![1]
                    dayTv!!.background = btnBgList!![2]
                }
            }
        }
    }

    private fun initPicker() {
        setDatePickerDivider()
        resizePicker()
        // Blocks focus from reaching the spinners' inner text fields, so values change by
        // scrolling rather than by typing.
        datePicker!!.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Month and day columns are made visible first and then hidden according to dateType. An
     * unmatched value such as DATA_TYPE_WEEK leaves all columns shown and no button selected.
     */
    private fun showDatePicker() {
        dayTv!!.isSelected = false
        monthTv!!.isSelected = false
        yearTv!!.isSelected = false
        // 获取月显示对象
        var viewGroup = datePicker!!.getChildAt(0) as ViewGroup
        viewGroup = viewGroup.getChildAt(0) as ViewGroup
        viewGroup.getChildAt(columnIndex('M')).visibility = View.VISIBLE
        // 获取日显示对象
        viewGroup = datePicker!!.getChildAt(0) as ViewGroup
        viewGroup = viewGroup.getChildAt(0) as ViewGroup
        viewGroup.getChildAt(columnIndex('d')).visibility = View.VISIBLE
        // 选中天 日月都显示
        if (dateType == DATA_TYPE_MINUTE) {
            dayTv!!.isSelected = true
        } else if (dateType == DATA_TYPE_DAY) { // 选中月 年月显示
            viewGroup = datePicker!!.getChildAt(0) as ViewGroup
            viewGroup = viewGroup.getChildAt(0) as ViewGroup
            viewGroup.getChildAt(columnIndex('d')).visibility = View.GONE
            monthTv!!.isSelected = true
        } else if (dateType == DATA_TYPE_MONTH) { // 选中年 年显示
            viewGroup = datePicker!!.getChildAt(0) as ViewGroup
            viewGroup = viewGroup.getChildAt(0) as ViewGroup
            viewGroup.getChildAt(columnIndex('M')).visibility = View.GONE
            viewGroup = datePicker!!.getChildAt(0) as ViewGroup
            viewGroup = viewGroup.getChildAt(0) as ViewGroup
            viewGroup.getChildAt(columnIndex('d')).visibility = View.GONE
            yearTv!!.isSelected = true
        }
    }

    /**
     * getDateFormatOrder gives the locale's field order, for example y, M, d, and the index of a
     * letter is that column's position in the spinner row. With order d, M, y, 'M' maps to 1.
     */
    private fun columnIndex(field: Char): Int = DateFormat.getDateFormatOrder(mView.context).indexOf(field)

    /**
     * Empty; the chosen date is read from the picker only when OK is tapped.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {}

    /**
     * 设置分割线的颜色值
     */
    private fun setDatePickerDivider() {
        // Walks the same spinner row as showDatePicker and treats every child as a NumberPicker.
        val mSpinners = datePicker!!.getChildAt(0) as ViewGroup
        val mSpinners_sub = mSpinners.getChildAt(0) as LinearLayout
        for (i in 0 until mSpinners_sub.childCount) {
            val pickers = mSpinners_sub.getChildAt(i)
            setNumberPickerDivider(pickers as NumberPicker)
        }
    }

    /**
     * 通过反射获得mSelectionDivider、mSelectionDividerHeight的字段，并进行赋值操作，完成分割线的自定义
     */
    private fun setNumberPickerDivider(picker: NumberPicker) {
        // Scans NumberPicker's own declared fields by name, because the divider drawable and its
        // height are private.
        val pickerFields = NumberPicker::class
            .java
            .declaredFields
        for (pf in pickerFields) {
            // With a null dividerColor the drawable field is left unchanged.
            if (pf.name == "mSelectionDivider" && dividerColor != null) {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(dividerColor!!)
                    pf[picker] = colorDrawable
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            if (pf.name == "mSelectionDividerHeight" && dividerWidth != null) {
                pf.isAccessible = true
                try {
                    // The boxed Int is unboxed by reflection into the int field, as a height in
                    // pixels.
                    pf[picker] = dividerWidth
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The scan ends once the height has been set, and only when dividerWidth is
                // non-null.
                break
            }
        }
    }

    private fun resizePicker() {
        val npList = findNumberPicker(datePicker)
        for (np in npList) {
            resizeNumberPicker(np)
        }
    }

    /**
     * Depth-first search. When a nested LinearLayout yields pickers, that list is returned at once
     * and pickers found directly at this level are dropped. Traced on a DatePicker, it descends
     * through its two nested LinearLayouts and returns the spinner row's pickers.
     */
    private fun findNumberPicker(viewGroup: ViewGroup?): ArrayList<NumberPicker> {
        val npList = ArrayList<NumberPicker>()
        if (viewGroup != null) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is NumberPicker) {
                    npList.add(child)
                } else if (child is LinearLayout) {
                    val result = findNumberPicker(child)
                    if (result.size > 0) {
                        return result
                    }
                }
            }
        }
        return npList
    }

    /**
     * Defaults are written back into the fields, so later calls reuse them. For example,
     * setPickerSize(0, 300, null, 10, null, null) gives a WRAP_CONTENT width, a height of 300 and
     * margins 0, 10, 0, 0.
     */
    private fun resizeNumberPicker(np: NumberPicker) {
        if (pickerWidth == null || pickerWidth == 0) {
            pickerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        if (pickerHeight == null || pickerHeight == 0) {
            pickerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        if (pickerMarginLeft == null) {
            pickerMarginLeft = 0
        }

        if (pickerMarginTop == null) {
            pickerMarginTop = 0
        }

        if (pickerMarginRight == null) {
            pickerMarginRight = 0
        }

        if (pickerMarginBottom == null) {
            pickerMarginBottom = 0
        }

        val params = LinearLayout.LayoutParams(pickerWidth!!, pickerHeight!!)
        params.setMargins(pickerMarginLeft!!, pickerMarginTop!!, pickerMarginRight!!, pickerMarginBottom!!)
        np.layoutParams = params
    }

    // 回调接口
    public interface MyOnDateSetListener {
        /**
         * This class always passes a non-null Date, and dateType is the string current when OK was
         * tapped.
         */
        public fun onDateSet(date: Date?, dateType: String?)
    }
}
