/*
 * Lets the user pick the target value of a scene condition on NumberPickers and writes each choice
 * into an activity-scoped SceneCondViewModel that other screens of the same activity share.
 * initView must run before initData, since initData and every listener use the view model it
 * fetches. initData shows either an on/off state picker or an operator picker plus a temperature
 * or humidity picker. Each init method writes its default to the view model right away, so a value
 * is held before any scroll. After that, onValueChange keeps the view model in step, while format
 * and setPickerDivider only change how the pickers look.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import ke.core.fragment.BaseFragment
import java.lang.reflect.InvocationTargetException

/**
 * Acts as the change listener for all four pickers and as the formatter for the temperature and
 * humidity pickers, so both callbacks tell the pickers apart by id or by device type.
 */
class CondDetailFragment : BaseFragment(R.layout.fragment_cond_detail), NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    private lateinit var sceneCondViewModel: SceneCondViewModel

    /**
     * These hold picker indexes, not measured values. stateVal 0/1 is off/on and operatorVal 0/1/2
     * is equal/greater/less. tempVal is offset by minTempVal, so its default 50 stands for 0℃.
     */
    private var stateVal: Int = 0
    private var operatorVal: Int = 0
    private var tempVal: Int = 50
    /**
     * The humidity index is the percentage itself, from 0 to 100.
     */
    private var humVal: Int = 0

    /**
     * The temperature picker runs from 0 to maxTempVal - minTempVal, and index i stands for i +
     * minTempVal degrees.
     */
    private val minTempVal = -50
    private val maxTempVal = 50

    override fun initView() {
        // Scoping to the activity rather than the fragment is what lets the values written here
        // reach the other screens of the flow.
        sceneCondViewModel =
            ViewModelProviders.of(requireActivity()).get(SceneCondViewModel::class.java)
        // The OK button belongs to the activity layout, not to this fragment's view, so it is
        // looked up through requireActivity().
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.VISIBLE
    }

    override fun initListener() {

    }

    override fun initData() {
        // Tells the shared view model that the flow is on its fourth step, counting from 0.
        sceneCondViewModel.currentPage.value = 3

        // A null control type also counts as non-zero here and gets the on/off state picker.
        if (sceneCondViewModel.condControlType.value != 0) {
            initStatePicker()
            requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).visibility = View.VISIBLE
            requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).visibility = View.GONE
            requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).visibility = View.GONE
            requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).visibility = View.GONE
        } else {
            // Device type 0 selects temperature; any other value, null included, selects humidity.
            if (sceneCondViewModel.condControlDevType.value == 0) {
                requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).visibility = View.VISIBLE
                requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).visibility = View.GONE
            } else {
                requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).visibility = View.GONE
                requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).visibility = View.VISIBLE
            }
            requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).visibility = View.GONE
            requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).visibility = View.VISIBLE
            // Both value pickers are set up whatever their visibility, and the method decides
            // itself which value ends up in the view model.
            initTempAndHumPicker()
        }
    }

    override fun widgetClick(view: View?) {

    }

    private fun initStatePicker() {
        val dataArr = arrayOf("关闭", "开启")
        // The label order fixes the stored value: index 0 ("关闭", off) stores 0.0 and index 1
        // ("开启", on) stores 1.0.
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).displayedValues = dataArr //显示内容
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).maxValue = dataArr.size - 1
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).value = stateVal //设置默认值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).setOnValueChangedListener(this)
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np).wrapSelectorWheel = false

        // Stores the default so that a user who confirms without scrolling still leaves a state in
        // the view model.
        sceneCondViewModel.condControlVal.value = stateVal.toDouble()

        setPickerDivider(requireView().findViewById<NumberPicker>(R.id.cond_detail_dev_state_np))
    }

    private fun initTempAndHumPicker() {
        // The operator index is stored unchanged: 0 is equal, 1 is greater and 2 is less.
        val operatorArr = arrayOf("等于", "大于", "小于")
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).displayedValues = operatorArr //显示内容
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).maxValue = operatorArr.size - 1
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).value = operatorVal //设置默认值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).setOnValueChangedListener(this)
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np).wrapSelectorWheel = false

        sceneCondViewModel.condControlOperator.value = operatorVal

        setPickerDivider(requireView().findViewById<NumberPicker>(R.id.cond_detail_operator_np))

        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).minValue = 0
        // With min -50 and max 50 this is 100, giving 101 positions from -50℃ to 50℃.
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).maxValue = maxTempVal - minTempVal //设置最大值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).value = tempVal //设置默认值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).setFormatter(this) //对显示的值进行格式化
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).setOnValueChangedListener(this) //设置监听
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS //设置为禁止编辑
        requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np).wrapSelectorWheel = false

        // With the default index 50 this stores 50 + (-50) = 0.0; index 80 would store 30.0.
        val temp = tempVal + minTempVal
        sceneCondViewModel.condControlVal.value = temp.toDouble()

        setPickerDivider(requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np))

        // Calls the picker's hidden changeValueByOne(true) through reflection. Any of the four
        // reflection failures is only printed, so setup carries on without that call.
        try {
            val method = requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np)!!.javaClass.getDeclaredMethod(
                "changeValueByOne",
                Boolean::class.javaPrimitiveType
            )
            method.setAccessible(true)
            method.invoke(requireView().findViewById<NumberPicker>(R.id.cond_detail_temp_val_np), true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).maxValue = 100 //设置最大值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).value = humVal //设置默认值
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).setFormatter(this) //对显示的值进行格式化
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).setOnValueChangedListener(this) //设置监听
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS //设置为禁止编辑
        requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np).wrapSelectorWheel = false

        // This runs after the temperature write, so humVal is only stored when the humidity
        // picker is the visible one; otherwise the temperature value stays in the view model.
        if (sceneCondViewModel.condControlDevType.value != 0) {
            sceneCondViewModel.condControlVal.value = humVal.toDouble()
        }

        setPickerDivider(requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np))

        // Same hidden-method call as for the temperature picker, with the same failures printed
        // and ignored.
        try {
            val method = requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np)!!.javaClass.getDeclaredMethod(
                "changeValueByOne",
                Boolean::class.javaPrimitiveType
            )
            method.setAccessible(true)
            method.invoke(requireView().findViewById<NumberPicker>(R.id.cond_detail_hum_val_np), true)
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

    /**
     * A null picker throws at picker!!, and a picker with any other id is ignored.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when{
            picker!!.id == R.id.cond_detail_operator_np -> { operatorVal = newVal; sceneCondViewModel.condControlOperator.value = operatorVal }
            picker.id == R.id.cond_detail_dev_state_np -> { stateVal = newVal; sceneCondViewModel.condControlVal.value = stateVal.toDouble() }
            // The index is turned back into degrees, e.g. newVal 75 stores 75 + (-50) = 25.0.
            picker.id == R.id.cond_detail_temp_val_np -> { tempVal = newVal; sceneCondViewModel.condControlVal.value = (tempVal + minTempVal).toDouble() }
            picker.id == R.id.cond_detail_hum_val_np -> { humVal = newVal; sceneCondViewModel.condControlVal.value = humVal.toDouble() }
        }
    }

    //设置分割线的颜色值 **/
    private fun setPickerDivider(picker: NumberPicker) {
        // The fields are read from NumberPicker itself, so a subclass of NumberPicker still
        // matches. If neither field name exists, both loops simply do nothing.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    // Replaces the selection divider drawable with a flat colorPrimary fill;
                    // errors from the resource lookup or the field write are only printed.
                    pf.set(picker, ColorDrawable(requireActivity().resources.getColor(R.color.colorPrimary)))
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
                    // Writes 3 into the divider height field in whatever unit that field uses, and
                    // any failure is only printed.
                    pf.set(picker, 3) //设置分割线的高度
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The label is chosen by device type, not by which picker asks. With type 0, index 0 shows
     * "-50℃"; with type 1, index 42 shows "42%"; a null or other type gives an empty label.
     */
    override fun format(value: Int): String {
        return when {
            sceneCondViewModel.condControlDevType.value == 0 -> (value + minTempVal).toString() + "℃"
            sceneCondViewModel.condControlDevType.value == 1 -> value.toString() + "%"
            else -> ""
        }
    }

}
