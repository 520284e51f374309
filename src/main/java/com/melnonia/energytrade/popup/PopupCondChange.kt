/*
 * Shows a full-screen, dimmed popup for editing one linkage condition. The condition is either a
 * valve state or a sensor comparison, which is an operator plus a temperature or humidity
 * threshold. The constructor stores the incoming values and calls initView. initView fills the
 * wheels, runs their setup again once the stored values are copied in, and hides the wheels that
 * do not apply. onValueChange copies each wheel move into the public fields and format labels the
 * value wheels. On OK, onClick turns tempVal back into degrees and sets isChange before
 * dismissing.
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
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class PopupCondChange : PopupWindow, View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    private val mView: View
    private var mContext:Context
    /**
     * type, value, operator and cond_dev hold the constructor arguments; initView reads all four,
     * and format reads cond_dev on every label it draws.
     */
    private var type = 0
    private var value = 0
    private var operator = 0
    private var cond_dev = 0

    /**
     * condType 0 means a sensor condition and any other value a valve state; condDev 0 picks
     * temperature and any other value humidity; condOperator is only used for sensor conditions.
     */
    constructor(context: Context, condValue:Int, condType:Int, condOperator:Int, condDev: Int) : super() {
        // Inflates through the application context; the context argument is kept only for the
        // divider colour lookup in setPickerDivider.
        val inflater = MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_cond_change, null)
        mContext = context
        // 设置弹窗的View
        contentView = mView
        // MATCH_PARENT in both directions, together with the translucent background below, covers
        // the whole screen behind the picker layout.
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
        type = condType
        value = condValue
        operator = condOperator
        cond_dev = condDev
        initView()
    }

    private lateinit var cancalTv: TextView
    private lateinit var okTv: TextView
    private lateinit var statePicker: NumberPicker
    private lateinit var operatorPicker: NumberPicker
    private lateinit var tempValuePicker: NumberPicker
    private lateinit var humValuePicker: NumberPicker
    /**
     * Set only by OK. Cancel leaves it false but does not undo wheel moves already copied into
     * stateVal, operatorVal, tempVal or humVal, and in that case tempVal stays a picker index.
     */
    var isChange = false
    var stateVal = 0    //阀门开关状态
    var operatorVal = 0 //阀门开关触发符号
    /**
     * Starts at 50, the picker index for 0℃, so that adding a temperature in degrees gives its
     * index, e.g. -10 becomes 40. OK turns it back into degrees for the caller.
     */
    var tempVal = 50          //温度触发值
    /**
     * The humidity wheel runs 0 to 100 with no offset, so humVal is both the picker index and the
     * percentage.
     */
    var humVal = 0          //湿度触发值
    /**
     * The temperature wheel has maxTempVal - minTempVal + 1 = 101 positions: index 0 shows -50℃
     * and index 100 shows 50℃.
     */
    private val minTempVal = -50    //最低温度
    private val maxTempVal = 50    //最高温度

    private fun initView() {
        cancalTv = mView.findViewById(R.id.popup_cond_change_cancel_btn)
        okTv = mView.findViewById(R.id.popup_cond_change_ok_btn)
        cancalTv.setOnClickListener(this)
        okTv.setOnClickListener(this)

        statePicker = mView.findViewById(R.id.popup_cond_change_dev_state_np)
        operatorPicker = mView.findViewById(R.id.popup_cond_change_operator_np)
        tempValuePicker = mView.findViewById(R.id.popup_cond_change_temp_val_np)
        humValuePicker = mView.findViewById(R.id.popup_cond_change_hum_val_np)

        // This first pass configures every wheel from the default field values, so all pickers are
        // set up even when they end up hidden.
        initStatePicker()
        initTempAndHumPicker()

        if (type == 0) {    //传感器变化
            operatorVal = operator
            if (cond_dev == 0) {
                // condValue in degrees is expected within -50..50 so the index stays inside the
                // wheel's 0..100; for example, 25 gives index 75.
                tempVal += value
                tempValuePicker.visibility = View.VISIBLE
                humValuePicker.visibility = View.GONE
            } else {
                humVal = value
                tempValuePicker.visibility = View.GONE
                humValuePicker.visibility = View.VISIBLE
            }
            statePicker.visibility = View.GONE
            operatorPicker.visibility = View.VISIBLE
            // Setup runs again because the first pass set the wheels before operatorVal, tempVal
            // and humVal were copied in.
            initTempAndHumPicker()
        } else {    //阀门状态变化
            stateVal = value
            // Setup runs again for the same reason: the first pass placed the state wheel from the
            // default stateVal of 0.
            initStatePicker()
            statePicker.visibility = View.VISIBLE
            operatorPicker.visibility = View.GONE
            tempValuePicker.visibility = View.GONE
            humValuePicker.visibility = View.GONE
        }
    }

    /**
     * The wheel has exactly one position per label, index 0 or 1, and that index is stored
     * unchanged in stateVal.
     */
    private fun initStatePicker(){
        val stateStrArr = arrayOf("关闭", "开启")

        statePicker.displayedValues = stateStrArr
        statePicker.minValue = 0
        statePicker.maxValue = stateStrArr.size - 1
        statePicker.value = stateVal      //通过一个下标访问到值
        statePicker.setOnValueChangedListener(this) //设置数据变化的监听
        statePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS //屏蔽点击
        statePicker.wrapSelectorWheel = false   //不循环
        setPickerDivider(statePicker)   //修改NuberPicker选中线
    }

    /**
     * Sets up the operator wheel, with indexes 0, 1 and 2 following operatorStrArr, and both value
     * wheels. The value wheels hold raw indexes and leave their labels to format.
     */
    private fun initTempAndHumPicker(){
        val operatorStrArr = arrayOf("等于", "大于", "小于")

        operatorPicker.displayedValues = operatorStrArr
        operatorPicker.minValue = 0
        operatorPicker.maxValue = operatorStrArr.size - 1
        operatorPicker.value = operatorVal      //通过一个下标访问到值
        operatorPicker.setOnValueChangedListener(this) //设置数据变化的监听
        operatorPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS //屏蔽点击
        operatorPicker.wrapSelectorWheel = false   //不循环
        setPickerDivider(operatorPicker)   //修改NuberPicker选中线

        tempValuePicker.minValue = 0
        tempValuePicker.maxValue = maxTempVal - minTempVal
        tempValuePicker.value = tempVal      //通过一个下标访问到值
        // format picks its label by cond_dev, not by picker, so only the wheel matching cond_dev
        // gets fitting text; initView hides the other one.
        tempValuePicker.setFormatter(this)
        tempValuePicker.setOnValueChangedListener(this) //设置数据变化的监听
        tempValuePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS //屏蔽点击
        tempValuePicker.wrapSelectorWheel = false   //不循环
        setPickerDivider(tempValuePicker)   //修改NuberPicker选中线

        humValuePicker.minValue = 0
        humValuePicker.maxValue = 100
        humValuePicker.value = humVal      //通过一个下标访问到值
        humValuePicker.setFormatter(this)
        humValuePicker.setOnValueChangedListener(this) //设置数据变化的监听
        humValuePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS //屏蔽点击
        humValuePicker.wrapSelectorWheel = false   //不循环
        setPickerDivider(humValuePicker)   //修改NuberPicker选中线

        // 通过反射调用 NumberPicker 的 changeValueByOne
        try {
            // Calls NumberPicker's private changeValueByOne(true) through reflection, once per
            // value wheel. Any of the four caught exceptions is printed and the popup still opens.
            // This runs after the listener is attached, so any value change it causes reaches
            // onValueChange like a user move.
            val method: Method = tempValuePicker.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(tempValuePicker, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        try {
            val method: Method = humValuePicker.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(humValuePicker, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.popup_cond_change_ok_btn -> {
                // Turns the index back into degrees, e.g. index 40 + (-50) = -10; the other fields
                // need no conversion.
                tempVal += minTempVal
                isChange = true
                dismiss()
            }
            // Cancel dismisses without setting isChange or restoring any field.
            R.id.popup_cond_change_cancel_btn -> dismiss()
            else -> {}
        }
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // One listener serves all four wheels, so each branch is chosen by the picker's view id.
        when (picker!!.id) {
            R.id.popup_cond_change_dev_state_np -> {
                stateVal = newVal
            }
            R.id.popup_cond_change_temp_val_np -> {
                // Keeps the picker index, matching how tempVal is set up, e.g. -10 stays index 40.
                tempVal = newVal
            }
            R.id.popup_cond_change_hum_val_np -> {
                humVal = newVal
            }
            R.id.popup_cond_change_operator_np -> {
                operatorVal = newVal
            }
            else -> {}
        }
    }

    /**
     * For cond_dev 0 the index is shifted by minTempVal, e.g. 75 shows 25℃; for 1 the index is the
     * percentage, e.g. 60 shows 60%.
     */
    override fun format(value: Int): String {
        var tmp  = "";
        when(cond_dev){
            0   ->{
                tmp = "${value + minTempVal}℃"
            }
            1   ->{
                tmp = "$value%"
            }
            else -> {
            }
        }
        return tmp
    }

    /**
     * Swaps NumberPicker's divider drawable for a colorPrimary ColorDrawable and sets the divider
     * height field to 3, finding both fields by name through reflection. If a field is not found
     * nothing changes, and errors are only printed.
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

                // Stops at the first match; the height loop below has no break and scans every
                // field.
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
