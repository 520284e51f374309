/*
 * Lets the user choose between manual and automatic scene mode and writes that choice into a
 * SceneCondViewModel shared at activity scope. Choosing manual sets condSceneMode to 0 and raises
 * commitFlag, unless auto mode is flagged while conditions already exist, in which case a toast
 * refuses the change. Choosing automatic sets condSceneMode to 1 and then, after 300 ms posted on
 * a Handler, navigates to the condition-control destination. navigationFlag lets only one such
 * navigation be queued at a time, and onDestroyView drops any pending post.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentCondSceneModeBinding
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import ke.core.fragment.BaseFragment

class CondSceneModeFragment:BaseFragment() {
    private lateinit var viewBinding: FragmentCondSceneModeBinding
    private lateinit var sceneCondViewModel: SceneCondViewModel
    private val handler: Handler = Handler()
    // Guards against starting the navigation twice while a transition is pending
    private var navigationFlag = true

    /**
     * Delay in milliseconds between tapping automatic mode and the navigation it starts.
     */
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding= FragmentCondSceneModeBinding.inflate(inflater!!,container,false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // The view model comes from the activity's store, so the host activity and sibling
        // fragments see the same LiveData values.
        sceneCondViewModel=ViewModelProvider(requireActivity()).get(SceneCondViewModel::class.java)
        // The confirm text in the host dialog's title bar is hidden while this page shows, since a
        // choice here either commits directly or moves on.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE
    }

    override fun initData() {
        // Page index 0 tells observers of currentPage that the mode page is on screen.
        sceneCondViewModel.currentPage.value=0
    }

    override fun initListener() {
        viewBinding.fragmentCondSceneModeManual.setOnClickListener(this)
        viewBinding.fragmentCondSceneModeAuto.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view!!.id) {
            R.id.fragment_cond_scene_mode_manual -> {
                // Manual is refused only when auto mode is flagged and the existing condition list
                // is non-empty; a null or empty list falls through to the same commit as the else
                // branch.
                if (sceneCondViewModel.existCondList.value != null && sceneCondViewModel.isAutoFlag.value!!) {
                    if (sceneCondViewModel.existCondList.value!!.size > 0) {
                        showToast("此条件状态下不允许手动控制，如需更改请删除原有条件后重新添加")
                    } else {
                        sceneCondViewModel.condSceneMode.value=0
                        sceneCondViewModel.commitFlag.value=true
                    }
                } else {
                    sceneCondViewModel.condSceneMode.value=0
                    sceneCondViewModel.commitFlag.value=true
                }
            }
            R.id.fragment_cond_scene_mode_auto -> {
                sceneCondViewModel.condSceneMode.value=1
                if (navigationFlag) {
                    navigationFlag = false
                    delayTransition(
                        transitionDelay,
                        Runnable {
                            // Runs after the delay, so this needs the fragment view to still exist
                            // at that point; it is removed in onDestroyView. The flag resets after
                            // navigate returns or when the view is destroyed.
                            Navigation.findNavController(requireView())
                                .navigate(R.id.action_condition_scene_mode_to_condition_control)
                            navigationFlag = true
                        }
                    )
                }
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // A null token removes every callback posted on this handler, so a queued navigation never
        // runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
