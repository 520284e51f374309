/*
 * Edits the details of one scene action (a device on/off state, a delay time, or a notice text),
 * chosen by actionType in the activity-scoped SceneActionViewModel. initView gets the view model,
 * sets up the pickers and pushes their starting values into it. initData then shows only the panel
 * for the action type and sets currentPage. Picker scrolls come back through onValueChange, which
 * updates the local fields and republishes actionControl or the delay in seconds, while the notice
 * text is copied on each edit. initData and initListener read the lateinit view model set in
 * initView, so they depend on being called after it.
 */
package com.melnonia.energytrade.ui.home.scene.action

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentActionDetailBinding
import com.melnonia.energytrade.viewmodel.SceneActionViewModel

import java.lang.reflect.Field

import ke.core.fragment.BaseFragment

/**
 * Serves as the value-change listener for all four pickers and as the two-digit formatter for the
 * three time pickers.
 */
class ActionDetailFragment : BaseFragment(),NumberPicker.OnValueChangeListener, NumberPicker.Formatter{

    private lateinit var viewBinding:FragmentActionDetailBinding
    /**
     * Taken from the activity, so it is shared with the other pages hosted by that activity.
     */
    private lateinit var sceneActionViewModel:SceneActionViewModel

    // 设备状态
    private var stateVal = 0

    // 延迟时间：时分秒
    private var hour = 0
    /**
     * Hour, min and second are kept together so any one picker change can rebuild the whole delay;
     * they start at 0 on a new instance, so the pickers first show 00.
     */
    private var min = 0
    private var second = 0

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // The !! throws if the base class passes a null inflater.
        viewBinding = FragmentActionDetailBinding.inflate(inflater!!,container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        sceneActionViewModel = ViewModelProvider(requireActivity()).get(SceneActionViewModel::class.java)
        // 显示完成按钮
        val ok_tv = requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv)
        ok_tv.visibility = View.VISIBLE

        // 初始化页面
        initStatePicker()
        initTimePicker()
    }

    override fun initData() {
        // Only 0, 1 and 2 are handled; any other value or null matches no branch, leaving the
        // layout's visibility and currentPage unchanged.
        when(sceneActionViewModel.actionType.value){
            // 设备动作
            0 ->{
                // Device actions set page 2, while delay and notice actions both set page 1.
                sceneActionViewModel.currentPage.value = 2
                viewBinding.actionDetailDevStateNp.visibility = View.VISIBLE
                viewBinding.actionDetailDelayLl.visibility = View.GONE
                viewBinding.actionDetailNoticeLl.visibility = View.GONE
            }
            // 延迟动作
            1 ->{
                sceneActionViewModel.currentPage.value = 1
                viewBinding.actionDetailDevStateNp.visibility = View.GONE
                viewBinding.actionDetailDelayLl.visibility = View.VISIBLE
                viewBinding.actionDetailNoticeLl.visibility = View.GONE
            }
            // 通知动作
            2 ->{
                sceneActionViewModel.currentPage.value = 1
                viewBinding.actionDetailDevStateNp.visibility = View.GONE
                viewBinding.actionDetailDelayLl.visibility = View.GONE
                viewBinding.actionDetailNoticeLl.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        viewBinding.actionDetailNoticeContent.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Every edit overwrites noticeContent, so it always holds the full current text.
                sceneActionViewModel.noticeContent.value = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * No clicks are handled here.
     */
    override fun widgetClick(v: View?) {
    }


    /**
     * 初始化 状态 NumberPicker
     */
    private fun initStatePicker(){
        // The picker value is the array index, so 0 shows "关闭" and 1 shows "开启", and that index is
        // what actionControl receives.
        val stateMap = arrayOf("关闭","开启")
        viewBinding.actionDetailDevStateNp.displayedValues = stateMap
        viewBinding.actionDetailDevStateNp.minValue = 0
        viewBinding.actionDetailDevStateNp.maxValue = stateMap.size - 1
        // 设置当前显示的值
        viewBinding.actionDetailDevStateNp.value = stateVal
        // 设置监听器
        viewBinding.actionDetailDevStateNp.setOnValueChangedListener(this)
        // 禁止输入框获取焦点
        viewBinding.actionDetailDevStateNp.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // 不循环滚动
        viewBinding.actionDetailDevStateNp.wrapSelectorWheel = false
        // Publishes the starting state so actionControl is set even if the user never scrolls.
        sceneActionViewModel.actionControl.value = stateVal
        setPickerDivider(viewBinding.actionDetailDevStateNp)
    }

    /**
     * 初始化 时间 NumberPicker
     */
    private fun initTimePicker(){
        // 设置时 NumberPicker
        viewBinding.actionDetailHourNp.setFormatter(this)
        // Limits the pickers to 0–23 hours and 0–59 minutes and seconds, so the largest delay is
        // 23*3600+59*60+59 = 86399 seconds.
        viewBinding.actionDetailHourNp.maxValue = 23
        viewBinding.actionDetailHourNp.minValue = 0
        viewBinding.actionDetailHourNp.value = hour
        viewBinding.actionDetailHourNp.setOnValueChangedListener(this)
        viewBinding.actionDetailHourNp.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(viewBinding.actionDetailHourNp)

        // 设置分 NumberPicker
        viewBinding.actionDetailMinNp.setFormatter(this)
        viewBinding.actionDetailMinNp.maxValue = 59
        viewBinding.actionDetailMinNp.minValue = 0
        viewBinding.actionDetailMinNp.value = min
        viewBinding.actionDetailMinNp.setOnValueChangedListener(this)
        viewBinding.actionDetailMinNp.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(viewBinding.actionDetailMinNp)

        // 设置秒 NumberPicker
        viewBinding.actionDetailSecondNp.setFormatter(this)
        viewBinding.actionDetailSecondNp.maxValue = 59
        viewBinding.actionDetailSecondNp.minValue = 0
        viewBinding.actionDetailSecondNp.value = second
        viewBinding.actionDetailSecondNp.setOnValueChangedListener(this)
        viewBinding.actionDetailSecondNp.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        setPickerDivider(viewBinding.actionDetailSecondNp)

        // 初始化值
        sceneActionViewModel.delayTime.value = hour * 3600 + min * 60 + second

    }

    /**
     * NumberPicker 的监听
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Routes by view id; a picker with any other id is ignored, and a null picker throws.
        when(picker!!.id){
            //选择状态值
            R.id.action_detail_dev_state_np ->{
                stateVal = newVal
                sceneActionViewModel.actionControl.value = stateVal
            }
            //选择延迟的时
            R.id.action_detail_hour_np ->{
                hour = newVal
                // Each time branch recomputes the full total from all three fields, so earlier
                // choices are kept: with min 5, setting second to 30 gives 5*60+30 = 330.
                sceneActionViewModel.delayTime.value = hour * 3600 + min * 60 + second
            }
            //选择延迟的分
            R.id.action_detail_min_np ->{
                min = newVal
                sceneActionViewModel.delayTime.value = hour * 3600 + min * 60 + second
            }
            //选择延迟的秒
            R.id.action_detail_second_np ->{
                second = newVal
                sceneActionViewModel.delayTime.value = hour * 3600 + min * 60 + second
            }
        }
    }


    /**
     * 格式化NumberPicker显示的值 00
     */
    override fun format(value: Int): String {
        var tmpStr = value.toString()
        // Pads single digits only: 7 becomes "07", while 12 stays "12".
        if (value < 10) {
            tmpStr = "0$tmpStr"
        }
        return tmpStr
    }


    /**
     * 设置NumberPicker中间分割线的颜色和高度
     */
    private fun setPickerDivider(picker:NumberPicker) {
        // Reads NumberPicker's private fields by reflection; if a field name is not found, the
        // loop ends and the picker is left unchanged.
        val pickerFields: Array<Field> = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    // Replaces the divider drawable with a flat fill of colorPrimary.
                    pf.set(picker,
                        ColorDrawable(requireActivity().resources.getColor(R.color.colorPrimary))
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Stops after the first matching field.
                break
            }
        }
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    // The int is written as-is, with no density conversion.
                    pf.set(picker, 3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
