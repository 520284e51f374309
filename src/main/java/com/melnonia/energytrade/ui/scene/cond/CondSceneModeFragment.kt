/*
 * Handles the first step of a condition setup flow, where the user chooses manual or automatic
 * scene mode. The choice is written into a SceneCondViewModel scoped to the host activity, so
 * other parts of the flow read the same state. Auto sets mode 1 and navigates to the control step
 * after a short delay, with a flag guarding against repeated taps. Manual sets mode 0 and raises
 * commitFlag instead of navigating, unless the shared state shows that auto conditions already
 * exist.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.SceneCondViewModel

import ke.core.fragment.BaseFragment

/**
 * 手动/自动
 */
class CondSceneModeFragment : BaseFragment(R.layout.fragment_cond_scene_mode) {
    private lateinit var sceneCondViewModel: SceneCondViewModel
    /**
     * A no-argument Handler binds to the creating thread's looper, here the main thread, so the
     * delayed navigation runs on the UI thread.
     */
    private val handler = Handler()
    private var navigationFlag = true//下一步跳转标志位
    private val transitionDelay = 300L/*场景模式切换延迟*/

    override fun initView() {
        sceneCondViewModel = ViewModelProviders.of(requireActivity()).get(SceneCondViewModel::class.java)
        /*隐藏完成*/
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE
    }

    override fun initData() {
        // Marks this fragment as page 0 in the shared state.
        sceneCondViewModel.currentPage.value = 0
    }

    override fun initListener() {
        (view!!.findViewById(R.id.fragment_cond_scene_mode_manual) as LinearLayout).setOnClickListener(this)
        (view!!.findViewById(R.id.fragment_cond_scene_mode_auto) as LinearLayout).setOnClickListener(this)
    }

    override fun widgetClick(p0: View?) {
        when (p0!!.id) {
            R.id.fragment_cond_scene_mode_auto -> {
                sceneCondViewModel.condSceneMode.value = 1
                if (navigationFlag) {
                    navigationFlag = false
                    // Navigation runs transitionDelay ms later on the main thread. The flag is
                    // reset after it has run or when the view is destroyed.
                    delayTransition(transitionDelay, Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.action_condition_scene_mode_to_condition_control)
                        navigationFlag = true
                    })
                }
            }
            R.id.fragment_cond_scene_mode_manual -> {
                // Manual is refused only when existCondList is set, isAutoFlag is true and the
                // list has at least one entry. A null or empty list lets the switch go ahead.
                if (sceneCondViewModel.existCondList.value != null && sceneCondViewModel.isAutoFlag.value!!) {
                    if (sceneCondViewModel.existCondList.value!!.size > 0) {
                        showToast("此条件状态下不允许手动控制，如需更改请删除原有条件后重新添加")
                        return
                    }
                }
                sceneCondViewModel.condSceneMode.value = 0
                sceneCondViewModel.commitFlag.value = true
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Drops any pending navigation so it cannot run after the view is gone, where requireView
        // would throw. It then re-arms the flag, because the reset inside the cancelled runnable
        // will never run.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
