/*
 * Lets the user pick which kind of scene condition to add: device state, humidity, temperature or
 * time. The first three write condition fields into the activity-scoped SceneCondViewModel and
 * then navigate to the device condition screen after a short delay. Time opens CondTimeActivity
 * for a result, and that result is copied back into the view model with commitFlag. initData has
 * to run before any click, because it sets timeExist from the conditions already in the view
 * model.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentCondControlBinding
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import ke.core.fragment.BaseFragment

class CondControlFragment : BaseFragment() {
    private lateinit var viewBinding: FragmentCondControlBinding
    private lateinit var sceneCondViewModel: SceneCondViewModel

    /**
     * Null until initData copies existCondList into it, and it is read only there.
     */
    private var list: ArrayList<ConditionModel>? = null
    private var timeExist = false
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, so delayed
     * navigations run on that thread.
     */
    private val handler = Handler()
    /**
     * Stays false from the first tap until the delayed navigation has run or the view is
     * destroyed, so repeated taps within the delay queue only one navigate call.
     */
    private var navigationFlag = true
    /**
     * Delay in milliseconds before a queued navigation runs.
     */
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentCondControlBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)

    }

    override fun initView() {
        // Scoped to the activity, so the values set here outlive this fragment and are shared with
        // other fragments of the same activity.
        sceneCondViewModel = ViewModelProvider(requireActivity()).get(SceneCondViewModel::class.java)
        // Looks the view up in the activity's layout, not this fragment's. If that layout lacks
        // the id, findViewById returns null and this line throws.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE
    }

    override fun initData() {
        sceneCondViewModel.currentPage.value = 1
        list = sceneCondViewModel.existCondList.value
        // A null or empty list leaves timeExist false.
        if (list != null && list!!.size > 0) {
            // A time condition (control mode 0) may only be added once
            val hasControlMode0 = list?.any { it.control_mode == 0 } == true
            if (hasControlMode0) {
                timeExist = true
            }
        }
    }

    override fun initListener() {
        viewBinding.fragmentCondControlTime.setOnClickListener(this)
        viewBinding.fragmentCondControlDevState.setOnClickListener(this)
        viewBinding.fragmentCondControlTemp.setOnClickListener(this)
        viewBinding.fragmentCondControlHum.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view!!.id) {
            R.id.fragment_cond_control_devState -> {
                // The three device branches differ only in these values. Device state sets type 1,
                // devType 0 and dataNo 0, and leaves condControlDevType unchanged. Humidity sets
                // type 0, devType 1, controlDevType 1 and dataNo 1. Temperature matches humidity
                // except for controlDevType 0 and dataNo 0.
                sceneCondViewModel.condControlMode.value = 1
                sceneCondViewModel.condControlType.value = 1
                sceneCondViewModel.condDevType.value = 0
                sceneCondViewModel.condDataNo.value = 0

                if (navigationFlag) {
                    navigationFlag = false
                    // requireView throws if this runs after the view is gone, so onDestroyView
                    // removes pending runnables.
                    val navigationRunnable = Runnable {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.condition_control_to_condition_device)
                        navigationFlag = true
                    }

                    // Two taps 100 ms apart: the first posts this runnable for 300 ms, and the
                    // second sees the flag false and posts nothing.
                    delayTransition(transitionDelay, navigationRunnable)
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
                    val navigationRunnable = Runnable {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.condition_control_to_condition_device)
                        navigationFlag = true
                    }

                    delayTransition(transitionDelay, navigationRunnable)
                }
            }

            R.id.fragment_cond_control_temp -> {
                sceneCondViewModel.condControlMode.value = 1
                sceneCondViewModel.condControlType.value = 0
                sceneCondViewModel.condDevType.value = 1
                sceneCondViewModel.condControlDevType.value = 0
                sceneCondViewModel.condDataNo.value = 0

                if (navigationFlag) {
                    navigationFlag = false
                    val navigationRunnable = Runnable {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.condition_control_to_condition_device)
                        navigationFlag = true
                    }

                    delayTransition(transitionDelay, navigationRunnable)
                }
            }

            R.id.fragment_cond_control_time -> {
                // timeExist is set only in initData, so a time condition returned later in this
                // view does not change it.
                if (timeExist) {
                    showToast("该条件不可重复添加~")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("type", 0)

                    // Request code 1001 must match the check in onActivityResult.
                    openActivity(CondTimeActivity::class.java, bundle,1001)
                    // Set as soon as the activity opens, so it stays 0 even if the user cancels.
                    sceneCondViewModel.condControlMode.value = 0
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null){
                // Missing extras default to 0.
                val time = data.getIntExtra("time",0)
                val repeat = data.getIntExtra("repeat",0)
                sceneCondViewModel.condControlTime.value = time
                sceneCondViewModel.condDayOfWeek.value = repeat
                sceneCondViewModel.commitFlag.value = true
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // A null token clears every pending runnable, so no queued navigation can reach a
        // destroyed view. Resetting the flag lets the next view accept taps again.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

}
