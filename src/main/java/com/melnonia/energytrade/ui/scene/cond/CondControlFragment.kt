/*
 * Shows the page for choosing a scene condition: time, device state, temperature or humidity. Each
 * choice writes mode, type and data-number codes into a SceneCondViewModel scoped to the activity,
 * then navigates to the device page after 300 ms. The time choice instead opens CondTimeActivity
 * for a result. initData sets timeExist from the existing conditions, and that flag blocks a
 * second time condition. A time result fills the time fields and raises commitFlag. onDestroyView
 * drops pending navigations.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import ke.core.fragment.BaseFragment

class CondControlFragment : BaseFragment(R.layout.fragment_cond_control) {

    private lateinit var sceneCondViewModel: SceneCondViewModel
    private var list: ArrayList<ConditionModel>? = null
    /**
     * This is set only in initData and never cleared, so once true it stays true for this
     * instance.
     */
    private var timeExist = false
    private val handler = Handler()
    private var navigationFlag = true
    private val transitionDelay = 300L

    override fun initView() {

        sceneCondViewModel = ViewModelProviders.of(requireActivity()).get(SceneCondViewModel::class.java)

        val textView = requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv)
        textView.visibility = View.GONE
    }

    override fun initData() {
        // Page index 1 tells shared observers which page is showing.
        sceneCondViewModel.currentPage.value = 1
        list = sceneCondViewModel.existCondList.value
        if (list != null && list!!.size>0) {
            for (m in list!!) {
                // control_mode 0 is the value the time branch writes to condControlMode, so any
                // existing time condition sets timeExist.
                if (m.control_mode == 0) {
                    timeExist = true
                    break
                }
            }
        }
    }

    override fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.fragment_cond_control_time).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fragment_cond_control_devState).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fragment_cond_control_temp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fragment_cond_control_hum).setOnClickListener(this)
    }

    override fun widgetClick(clickedView: View?) {

        when (clickedView!!.id) {
            R.id.fragment_cond_control_time -> {

                if (timeExist){
                    showToast("该条件不可重复添加~")
                    return
                }
                // Request code 1001 must match the case in onActivityResult for the picked time to
                // be stored.
                val bundle = Bundle()
                bundle.putInt("type", 0)
                openActivity(CondTimeActivity::class.java, bundle, 1001)
                // The mode is set right after launching, before any result arrives, and is not
                // reset if the picker is cancelled.
                sceneCondViewModel.condControlMode.value = 0
            }

            R.id.fragment_cond_control_devState -> {
                // Device state uses control type 1 and dev type 0. condControlDevType is not
                // written here, so it keeps its earlier value.
                sceneCondViewModel.condControlMode.value = 1
                sceneCondViewModel.condControlType.value = 1
                sceneCondViewModel.condDevType.value = 0
                sceneCondViewModel.condDataNo.value = 0

                if (navigationFlag) {
                    navigationFlag = false
                    val runnable = Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.condition_control_to_condition_device)

                        navigationFlag = true
                    }
                    delayTransition(transitionDelay, runnable)
                }
            }
            R.id.fragment_cond_control_temp -> {
                // Temperature and humidity differ only in condControlDevType and condDataNo: 0 and
                // 0 for temperature, 1 and 1 for humidity.
                sceneCondViewModel.condControlMode.value = 1
                sceneCondViewModel.condControlType.value = 0
                sceneCondViewModel.condDevType.value = 1
                sceneCondViewModel.condControlDevType.value = 0
                sceneCondViewModel.condDataNo.value = 0

                if (navigationFlag) {
                    navigationFlag = false
                    val runnable = Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.condition_control_to_condition_device)
                        navigationFlag = true
                    }
                    delayTransition(transitionDelay, runnable)
                }
            }
            R.id.fragment_cond_control_hum -> {
                sceneCondViewModel.condControlMode.value = 1
                sceneCondViewModel.condControlType.value = 0
                sceneCondViewModel.condDevType.value = 1
                sceneCondViewModel.condControlDevType.value = 1
                sceneCondViewModel.condDataNo.value = 1

                if (navigationFlag) {
                    navigationFlag = false
                    val runnable = Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.condition_control_to_condition_device)
                        navigationFlag = true
                    }
                    delayTransition(transitionDelay, runnable)
                }
            }
        }
    }

    private fun delayTransition(delay: Long, runnable: Runnable) {
        // The runnable is posted without a view check; onDestroyView removes it if the view goes
        // first.
        handler.postDelayed(runnable, delay)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback from this handler. The flag is reset because
        // the dropped runnable would have reset it.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //定时
            1001 -> {
                // A cancelled result or missing data leaves the view model untouched. Missing
                // extras read as 0 through the defaults.
                if (resultCode== Activity.RESULT_OK && data!=null){
                    val no = data.getIntExtra("time",0)
                    val repeat = data.getIntExtra("repeat",0)
                    sceneCondViewModel.condControlTime.value = no
                    sceneCondViewModel.condDayOfWeek.value = repeat
                    // Raising commitFlag hands the stored time and repeat values to observers of
                    // the shared view model to commit.
                    sceneCondViewModel.commitFlag.value = true
                }
            }
        }
    }
}
