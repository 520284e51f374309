/*
 * Lets the user set the detail of one scene action: a device on/off state, a delay in hours,
 * minutes and seconds, or a notice text. Each choice is written into a SceneActionViewModel shared
 * through the activity. initView gets that view model, shows the title's confirm text and sets up
 * the pickers, pushing their starting values. initData then shows only the panel that matches
 * actionType and sets currentPage. The lateinit view model must be set by initView before
 * initData, onValueChange or the text watcher use it.
 */
package com.melnonia.energytrade.ui.scene.action

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import ke.core.fragment.BaseFragment

/**
 * One instance is both the change listener and the two-digit formatter for all four pickers, so
 * onValueChange tells them apart by view id.
 */
class ActionDetailFragment : BaseFragment(R.layout.fragment_action_detail), NumberPicker.OnValueChangeListener,
        NumberPicker.Formatter {

    /**
     * These fields hold the last picked values and start at 0, so the pickers open on the first
     * state label and on 00:00:00.
     */
    private var stateVal = 0
    private var hour = 0
    private var min = 0
    private var second = 0

    private lateinit var sceneActionViewModel: SceneActionViewModel

    override fun initView() {
        // Scoping to requireActivity() means other fragments of the same activity get this same
        // view model instance and see the values written here.
        sceneActionViewModel = ViewModelProviders.of(requireActivity()).get(SceneActionViewModel::class.java)
        // The lookup goes through the activity because this title view is in the activity's
        // layout, not in the fragment's view.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.VISIBLE
        initStatePicker()
        initTimePicker()
    }

    override fun initData() {
        // 0: device state, 1: delay, 2: notice
        when (sceneActionViewModel.actionType.value) {
            0 -> {
                // Device state sets page 2, while delay and notice set page 1. Any other
                // actionType, including null, changes neither the page nor the panel visibility.
                sceneActionViewModel.currentPage.value = 2
                requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.action_detail_delay_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.action_detail_notice_ll).visibility = View.GONE
            }

            1 -> {
                sceneActionViewModel.currentPage.value = 1
                requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.action_detail_delay_ll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.action_detail_notice_ll).visibility = View.GONE
            }

            2 -> {
                sceneActionViewModel.currentPage.value = 1
                requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.action_detail_delay_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.action_detail_notice_ll).visibility = View.VISIBLE
            }
        }
    }


    override fun initListener() {
        requireView().findViewById<EditText>(R.id.action_detail_notice_content)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Kotlin's toString on a null reference gives the text "null", so a null
                        // Editable would store that string.
                        sceneActionViewModel.noticeContent.value = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                })
    }

    override fun widgetClick(view: View) {

    }


    private fun initStatePicker() {

        // The two labels map to picker values 0 and 1, matching minValue and maxValue below.
        val ss = arrayOf("关闭", "开启")
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).displayedValues = ss
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).maxValue = 1
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).value = stateVal
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).setOnValueChangedListener(this)
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value can only be scrolled, not typed.
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS;
        // With wrapping off, scrolling stops at either end instead of cycling from the last label
        // back to the first.
        requireView().findViewById<NumberPicker>(R.id.action_detail_dev_state_np).wrapSelectorWheel = false
        // The starting state is pushed so the view model has a value even if the user never
        // scrolls.
        sceneActionViewModel.actionControl.value = stateVal
        setPickerDivider(requireView().findViewById(R.id.action_detail_dev_state_np))

    }

    private fun initTimePicker() {
        // 小时
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).formatter = this
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).maxValue = 23
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).value = hour
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).setOnValueChangedListener(this)
        requireView().findViewById<NumberPicker>(R.id.action_detail_hour_np).descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS;
        setPickerDivider(requireView().findViewById(R.id.action_detail_hour_np))

        // 分钟
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).formatter = this
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).maxValue = 59
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).value = min
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).setOnValueChangedListener(this)
        requireView().findViewById<NumberPicker>(R.id.action_detail_min_np).descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS;
        setPickerDivider(requireView().findViewById(R.id.action_detail_min_np))

        // 秒
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).formatter = this
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).maxValue = 59
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).value = second
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).setOnValueChangedListener(this)
        requireView().findViewById<NumberPicker>(R.id.action_detail_second_np).descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS;
        setPickerDivider(requireView().findViewById(R.id.action_detail_second_np))

        // The delay is kept in seconds, for example 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
        sceneActionViewModel.delayTime.value = 3600 * hour + 60 * min + second
    }

    /**
     * Each branch stores the new value in its field and then rewrites the view model. The delay
     * branches recompute the total from all three fields, so changing one picker keeps the other
     * two parts.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

        when (picker!!.id) {
            R.id.action_detail_dev_state_np -> {
                stateVal = newVal
                sceneActionViewModel.actionControl.value = stateVal
            }

            R.id.action_detail_hour_np -> {
                hour = newVal
                sceneActionViewModel.delayTime.value = 3600 * hour + 60 * min + second
            }

            R.id.action_detail_min_np -> {
                min = newVal
                sceneActionViewModel.delayTime.value = 3600 * hour + 60 * min + second
            }

            R.id.action_detail_second_np -> {
                second = newVal
                sceneActionViewModel.delayTime.value = 3600 * hour + 60 * min + second
            }
        }
    }

    /**
     * Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". The picker ranges
     * of 0 to 59 and 0 to 23 keep negative values out.
     */
    override fun format(value: Int): String {
        var tmpStr = value.toString()
        if (value < 10)
            tmpStr = "0$tmpStr"
        return tmpStr
    }


    private fun setPickerDivider(picker: NumberPicker) {

        // The divider is changed by reflection on NumberPicker's declared fields. If no field has
        // the name, the loop does nothing and the default divider stays.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    // If one of the three caught exceptions occurs, it is printed and the divider
                    // keeps its old drawable. The break after it ends the search at the first
                    // match.
                    val colorDrawable = ColorDrawable(requireActivity().resources.getColor(R.color.colorPrimary))
                    //设置picker分割线的颜色
                    pf.set(picker, colorDrawable)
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
                    // The height field is set to the int 3. Any exception is printed and ignored,
                    // and this loop has no break, so it checks every field.
                    pf.set(picker, 3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
