/*
 * Lets the user choose a scene action kind (device control, time delay or message notice) and
 * records it in a SceneActionViewModel scoped to the activity. widgetClick reads the view id and
 * either posts a delayed navigation to the next page or, in display mode 0, may set the action
 * fields and raise commitFlag without navigating. navigationFlag and the handler keep at most one
 * navigation pending; the navigate helpers and onDestroyView reset that state.
 */
package com.melnonia.energytrade.ui.home.scene.action

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentActionTypeBinding
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import ke.core.fragment.BaseFragment

class ActionTypeFragment:BaseFragment() {

    // viewBinding
    private lateinit var viewBinding: FragmentActionTypeBinding

    // ViewModel
    private lateinit var sceneActionViewModel: SceneActionViewModel

    // 导航跳转标志
    private var navigationFlag = true
    /**
     * A main-thread Handler. Posted navigations still pending are removed when the view is
     * destroyed.
     */
    private val handler = Handler()
    /**
     * Milliseconds between a tap and its posted navigation; navigationFlag ignores further taps in
     * this window.
     */
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // inflater!! throws if the base class passes null; attachToParent is false, so the
        // fragment container attaches the root itself.
        viewBinding = FragmentActionTypeBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Uses the activity as the owner, so the same instance and its values outlive this
        // fragment's view and survive navigation within the activity.
        sceneActionViewModel = ViewModelProvider(requireActivity()).get(SceneActionViewModel::class.java)
        // findViewById returns null if the activity layout lacks this id, and reading visibility
        // on it would then throw.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE
    }

    override fun initData() {
        sceneActionViewModel.currentPage.value = 0
        // Shows the delay option unless displayMode is exactly 0, so both null and any other value
        // show it.
        if (sceneActionViewModel.displayMode.value == null || sceneActionViewModel.displayMode.value != 0) {
            viewBinding.fragmentActionTypeDelay.visibility = View.VISIBLE
        } else {
            viewBinding.fragmentActionTypeDelay.visibility = View.GONE
        }
    }

    override fun initListener() {
        viewBinding.run {
            fragmentActionTypeDev.setOnClickListener(this@ActionTypeFragment)
            fragmentActionTypeDelay.setOnClickListener(this@ActionTypeFragment)
            fragmentActionTypeNotice.setOnClickListener(this@ActionTypeFragment)
        }
    }

    /**
     * v!! throws on a null view.
     */
    override fun widgetClick(v: View?) {
        v!!.let {
            when (it.id) {
                // 设备控制
                R.id.fragment_action_type_dev -> {
                    // Same displayMode rule as initData: any mode other than 0 goes straight to
                    // device selection.
                    if (sceneActionViewModel.displayMode.value == null || sceneActionViewModel.displayMode.value != 0) {
                        sceneActionViewModel.actionType.value = 0
                        // navigationFlag is cleared before the delayed post, so repeated taps
                        // inside the 300 ms window queue only one navigation. It is set back to
                        // true after the navigate call runs or when the view is destroyed.
                        if (navigationFlag) {
                            navigationFlag = false
                            delayTransition(transitionDelay) { navigateToDev(this@ActionTypeFragment) }
                        }
                    } else {
                        // In mode 0, existing actions with action_type 0 are split by
                        // control_action: 0 counts toward stateUsable and any other value toward
                        // actionCount. A null or empty list leaves both at 0.
                        var actionCount = 0
                        var stateUsable = 0
                        if (sceneActionViewModel.existActionList.value != null && sceneActionViewModel.existActionList.value!!.size > 0) {
                            for (i in sceneActionViewModel.existActionList.value!!) {
                                if (i.action_type == 0) {
                                    if (i.control_action == 0) {
                                        stateUsable++
                                    } else {
                                        actionCount++
                                    }
                                }
                            }
                        }
                        when {
                            // Both kinds already exist, so the toast is shown and neither the view
                            // model nor navigation changes.
                            actionCount > 0 && stateUsable > 0 -> showToast("此选项暂无可选状态~")//无可用状态
                            // No device action exists yet, so the detail page opens with
                            // actionType 0.
                            stateUsable == 0 && actionCount == 0 -> {//无已选动作
                                sceneActionViewModel.actionType.value = 0
                                if (navigationFlag) {
                                    navigationFlag = false
                                    delayTransition(transitionDelay) { navigateToDetail(this@ActionTypeFragment) }
                                }
                            }
                            else -> {
                                // Exactly one kind exists, and actionControl gets the other kind.
                                // For example, one action with control_action 0 gives stateUsable
                                // 1 and actionCount 0, so actionControl becomes 1. commitFlag is
                                // then set with no navigation.
                                if (actionCount > 0) {
                                    sceneActionViewModel.actionType.value = 0
                                    sceneActionViewModel.actionControl.value = 0
                                }
                                if (stateUsable > 0) {
                                    sceneActionViewModel.actionType.value = 0
                                    sceneActionViewModel.actionControl.value = 1
                                }
                                sceneActionViewModel.commitFlag.value = true
                            }
                        }
                    }
                }
                // 时间延迟
                R.id.fragment_action_type_delay -> {
                    // Runs in every display mode, but in mode 0 initData hides this option.
                    sceneActionViewModel.actionType.value = 1
                    if (navigationFlag) {
                        navigationFlag = false
                        delayTransition(transitionDelay) { navigateToDetail(this@ActionTypeFragment) }
                    }
                }
                // 消息通知
                R.id.fragment_action_type_notice -> {
                    sceneActionViewModel.actionType.value = 2
                    if (navigationFlag) {
                        navigationFlag = false
                        delayTransition(transitionDelay) { navigateToDetail(this@ActionTypeFragment) }
                    }
                }
            }
        }
    }

    /**
     * 跳转详情
     */
    private fun navigateToDetail(fragment: ActionTypeFragment) {
        // requireView throws once the view is gone. The flag is set back only after navigate
        // returns, so taps stay ignored until then.
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_type_to_action_detail)
        fragment.navigationFlag = true
    }

    /**
     * 跳转设备选择
     */
    private fun navigateToDev(fragment: ActionTypeFragment) {
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_type_to_action_dev)
        fragment.navigationFlag = true
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so a queued navigation never runs against a
        // destroyed view. Resetting the flag lets a recreated view accept taps again.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    /**
     * Callers pass a Kotlin lambda, which is converted to the Runnable that postDelayed needs.
     */
    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }
}
