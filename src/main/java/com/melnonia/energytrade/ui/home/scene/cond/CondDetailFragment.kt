/*
 * Lets the user choose the value of a scene condition and writes each choice into a
 * SceneCondViewModel that is shared with the activity. initData reads condControlType and
 * condControlDevType from that view model to decide which NumberPickers to show: an off/on state
 * picker, or an operator picker plus a temperature or humidity picker. Every picker reports to
 * onValueChange, which stores the picked index in a field and publishes the derived value. The
 * temperature and humidity pickers take their labels from format, and setPickerDivider restyles
 * each picker through reflection on private NumberPicker fields. initData relies on initView
 * having already set the lateinit view model.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentCondDetailBinding
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import ke.core.fragment.BaseFragment

/**
 * The fragment is the listener and formatter for every picker, so onValueChange tells pickers
 * apart by view id, while format labels values by device type and ignores which picker asked.
 */
class CondDetailFragment : BaseFragment(), NumberPicker.OnValueChangeListener,
    NumberPicker.Formatter {

    private lateinit var viewBinding: FragmentCondDetailBinding

    private lateinit var sceneCondViewModel: SceneCondViewModel

    private var operatorVal = 0 //操作符

    /**
     * The default index 50 maps to 0 degrees, index 0 maps to -50 and index 100 maps to 50.
     */
    private var tempVal = 50 //温度选择下标，加上 minTempVal 后为温度值 [-50 ~ 50]

    private val minTempVal = -50

    /**
     * maxTempVal - minTempVal gives the top picker index, 100, so the wheel has 101 positions.
     */
    private val maxTempVal = 50

    private var humVal = 0 //湿度值 [0 ~ 100]

    /**
     * This is an index into the two labels built in initStatePicker, so it is 0 or 1.
     */
    private var stateVal = 0 //状态值


    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // The inflater is force-unwrapped, so a null inflater throws here.
        viewBinding = FragmentCondDetailBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // The view model is scoped to the activity, so its values outlive this fragment and are
        // shared with whatever else in the activity reads them.
        sceneCondViewModel = ViewModelProvider(requireActivity()).get(SceneCondViewModel::class.java)
        val ok = requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv)
        // The confirm text lives in the activity's layout and not in this binding, and this method
        // only ever makes it visible.
        ok.visibility = View.VISIBLE
    }

    override fun initData() {
        sceneCondViewModel.currentPage.value = 3
        // 控制类型 0 为传感器触发，其余按设备状态处理
        if(sceneCondViewModel.condControlType.value != 0){
            // initStatePicker publishes the current state at once, so condControlVal has a value
            // even if the user never scrolls.
            initStatePicker()
            viewBinding.condDetailDevStateNp.visibility = View.VISIBLE
            viewBinding.condDetailOperatorNp.visibility = View.GONE
            viewBinding.condDetailTempValNp.visibility = View.GONE
            viewBinding.condDetailHumValNp.visibility = View.GONE
        }else{
            // 设备类型 0 为温度传感器，其余显示湿度
            if(sceneCondViewModel.condControlDevType.value == 0){
                viewBinding.condDetailTempValNp.visibility = View.VISIBLE
                viewBinding.condDetailHumValNp.visibility = View.GONE
            }else{
                viewBinding.condDetailTempValNp.visibility = View.GONE
                viewBinding.condDetailHumValNp.visibility = View.VISIBLE
            }
            viewBinding.condDetailDevStateNp.visibility = View.GONE

            viewBinding.condDetailOperatorNp.visibility = View.VISIBLE
            // Both numeric pickers are configured whatever the device type, and only their
            // visibility set above differs.
            initTempAndHumPicker()
        }
    }

    override fun initListener() {

    }

    override fun widgetClick(view: View?) {

    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Callbacks from a picker whose id matches no branch are ignored, and a null picker
        // throws.
        when (picker!!.id) {
            R.id.cond_detail_dev_state_np -> {
                stateVal = newVal
                sceneCondViewModel.condControlVal.value = stateVal.toDouble()
            }
            R.id.cond_detail_operator_np -> {
                operatorVal = newVal
                sceneCondViewModel.condControlOperator.value = operatorVal
            }
            R.id.cond_detail_temp_val_np -> {
                tempVal = newVal
                // The index is shifted by minTempVal before publishing: index 75 is published as
                // 25.0.
                sceneCondViewModel.condControlVal.value = (tempVal + minTempVal).toDouble()
            }
            R.id.cond_detail_hum_val_np -> {
                humVal = newVal
                sceneCondViewModel.condControlVal.value = humVal.toDouble()
            }

        }
    }


    /**
     * Device type 0 shows the index shifted by -50 with a degree sign, so 0 shows as "-50℃". Type
     * 1 shows the raw index with a percent sign. Any other type, including null, shows an empty
     * label.
     */
    override fun format(value: Int): String {
        return when (sceneCondViewModel.condControlDevType.value) {
            0 -> {
                "${value + minTempVal}℃"
            }
            1 -> {
                "${value}%"
            }
            else -> {
                ""
            }

        }
    }

    /**
     * 初始化状态设备列表
     */
    private fun initStatePicker() {
        val stateDec = arrayOf("关闭", "开启")
        // The labels are set while the range is still the default, and maxValue below is derived
        // from the array size, so adding a label widens the picker.
        viewBinding.condDetailDevStateNp.displayedValues = stateDec
        viewBinding.condDetailDevStateNp.minValue = 0
        viewBinding.condDetailDevStateNp.maxValue = stateDec.size - 1
        viewBinding.condDetailDevStateNp.value = stateVal
        viewBinding.condDetailDevStateNp.setOnValueChangedListener(this)
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value is changed only by scrolling.
        viewBinding.condDetailDevStateNp.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        viewBinding.condDetailDevStateNp.wrapSelectorWheel = false
        // The restored or default index is published before any scroll.
        sceneCondViewModel.condControlVal.value = stateVal.toDouble()
        setPickerDivider(viewBinding.condDetailDevStateNp)
    }


    /**
     * 初始化温湿度滑动选择选项
     */
    private fun initTempAndHumPicker() {
        // The array position is the operator code that is stored, so the first label is 0 and the
        // last is 2.
        val operatorDec = arrayOf("等于", "大于", "小于")
        viewBinding.condDetailOperatorNp.displayedValues = operatorDec
        viewBinding.condDetailOperatorNp.minValue = 0
        viewBinding.condDetailOperatorNp.maxValue = operatorDec.size - 1
        viewBinding.condDetailOperatorNp.value = operatorVal
        viewBinding.condDetailOperatorNp.setOnValueChangedListener(this)
        viewBinding.condDetailOperatorNp.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        viewBinding.condDetailOperatorNp.wrapSelectorWheel = false
        // The operator is published immediately, just as the state value is.
        sceneCondViewModel.condControlOperator.value = operatorVal
        setPickerDivider(viewBinding.condDetailOperatorNp)
        //温度
        viewBinding.condDetailTempValNp.minValue = 0
        viewBinding.condDetailTempValNp.maxValue = (maxTempVal - minTempVal)
        // tempVal must stay within 0..100, or the picker clamps it.
        viewBinding.condDetailTempValNp.value = tempVal
        viewBinding.condDetailTempValNp.setFormatter(this)
        viewBinding.condDetailTempValNp.setOnValueChangedListener(this)
        viewBinding.condDetailTempValNp.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        viewBinding.condDetailTempValNp.wrapSelectorWheel = false
        // Publishes the default temperature. When both temperature and humidity pickers are set
        // up, the humidity write below overwrites it, so the end of this method writes the value
        // of the picker that is shown.
        sceneCondViewModel.condControlVal.value = (tempVal + minTempVal).toDouble()
        setPickerDivider(viewBinding.condDetailTempValNp)
        try {
            // NumberPicker renders the first formatted value before any scroll, so the private
            // changeValueByOne call forces a redraw with the formatter applied. It steps once and
            // back again, so the wheel ends on the same position; each step fires onValueChange.
            // Any reflection failure is only printed, leaving the picker unstyled but working.
            val method: Method = viewBinding.condDetailTempValNp.javaClass.getDeclaredMethod(
                "changeValueByOne",
                Boolean::class.java
            )
            method.isAccessible = true
            // The step goes down only at the top end. With wrapping off, an upward step from 100
            // would not move, and the return step would then leave the wheel at 99; stepping 100
            // to 99 and back to 100 avoids that.
            val up = viewBinding.condDetailTempValNp.value < viewBinding.condDetailTempValNp.maxValue
            method.invoke(viewBinding.condDetailTempValNp, up)
            method.invoke(viewBinding.condDetailTempValNp, !up)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        //湿度
        viewBinding.condDetailHumValNp.minValue = 0
        // Humidity uses no offset: index and percentage are the same, from 0 to 100.
        viewBinding.condDetailHumValNp.maxValue = 100
        viewBinding.condDetailHumValNp.value = humVal
        viewBinding.condDetailHumValNp.setFormatter(this)
        viewBinding.condDetailHumValNp.setOnValueChangedListener(this)
        viewBinding.condDetailHumValNp.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        viewBinding.condDetailHumValNp.wrapSelectorWheel = false
        // This write replaces the temperature value published above.
        sceneCondViewModel.condControlVal.value = humVal.toDouble()
        setPickerDivider(viewBinding.condDetailHumValNp)
        try {
            val method: Method = viewBinding.condDetailHumValNp.javaClass.getDeclaredMethod(
                "changeValueByOne",
                Boolean::class.java
            )
            method.isAccessible = true
            // At the default humVal 0 the step goes up to 1 and then back to 0.
            val up = viewBinding.condDetailHumValNp.value < viewBinding.condDetailHumValNp.maxValue
            method.invoke(viewBinding.condDetailHumValNp, up)
            method.invoke(viewBinding.condDetailHumValNp, !up)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // This final write settles condControlVal by device type. Any type other than 0, null
        // included, publishes the humidity.
        sceneCondViewModel.condControlVal.value =
            if (sceneCondViewModel.condControlDevType.value == 0) (tempVal + minTempVal).toDouble()
            else humVal.toDouble()
    }


    /**
     * 将选择条的中间的线条置为颜色，并设置其高度
     */
    private fun setPickerDivider(picker: NumberPicker) {
        // The fields come from NumberPicker itself, not from the picker's runtime class. If
        // neither name exists, both loops match nothing and the picker keeps its default look.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if ("mSelectionDivider" == pf.name) {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(
                        requireActivity().resources.getColor(R.color.colorPrimary)
                    )
                    // The divider drawable is replaced with a solid ColorDrawable in the app's
                    // primary colour.
                    pf.set(picker, colorDrawable)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Only the first field with this name is set.
                break
            }
        }
        // A second pass over the same field array looks for the height field.
        for (pf1 in pickerFields) {
            if ("mSelectionDividerHeight" == pf1.name) {
                pf1.isAccessible = true
                try {
                    val result = 3
                    // The fixed value 3 is written into the height field; this loop has no break
                    // and catches any exception, printing it.
                    pf1.set(picker, result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
