/*
 * Shows the first page for choosing a scene action type: device, delay or notice. Each tap writes
 * a type code into a SceneActionViewModel scoped to the activity, so sibling fragments can read
 * it. The tap then navigates after a 300 ms delay. navigationFlag makes extra taps do nothing
 * until the delayed navigation runs. When displayMode is 0, the device option first counts the
 * existing actions: it may refuse, open the detail page, or pick actionControl and set commitFlag
 * without navigating.
 */
package com.melnonia.energytrade.ui.scene.action

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import ke.core.fragment.BaseFragment

class ActionTypeFragment : BaseFragment(R.layout.fragment_action_type) {

    private lateinit var sceneActionViewModel: SceneActionViewModel
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * delayed navigations run on that thread.
     */
    private val handler = Handler()
    /**
     * This is false from a tap until its delayed navigation runs, so taps inside that 300 ms
     * window are ignored.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L

    override fun initView() {

        // Scoping to the activity lets every fragment of the host share the same action values;
        // initView assigns it and the other overrides read it.
        sceneActionViewModel = ViewModelProviders.of(requireActivity()).get(SceneActionViewModel::class.java)

        // The confirm text lives in the host activity's layout, not in this fragment's view, so it
        // is looked up through the activity and hidden on this page.
        val textView = requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv)
        textView.visibility = View.GONE
    }

    override fun initData() {
        sceneActionViewModel.currentPage.value = 0
        // A null displayMode counts as non-zero here and below, so the delay option stays visible
        // and the device option goes to the device page.
        val displayMode = sceneActionViewModel.displayMode.value

        // The delay option is hidden only when the display mode is 0
        if (displayMode != null && displayMode == 0) {
            requireView().findViewById<LinearLayout>(R.id.fragment_action_type_delay).visibility = View.GONE
        }
        else {
            requireView().findViewById<LinearLayout>(R.id.fragment_action_type_delay).visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.fragment_action_type_dev).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fragment_action_type_delay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fragment_action_type_notice).setOnClickListener(this)
    }

    override fun widgetClick(clickedView: View?) {

        // A null view throws here rather than being ignored.
        when (clickedView!!.id) {

            R.id.fragment_action_type_dev -> {

                val displayMode = sceneActionViewModel.displayMode.value

                if (displayMode == null || displayMode != 0) {
                    sceneActionViewModel.actionType.value = 0

                    if (navigationFlag) {
                        navigationFlag = false
                        val runnable = Runnable {
                            Navigation.findNavController(requireView()).navigate(R.id.action_type_to_action_dev)
                            navigationFlag = true
                        }
                        delayTransition(transitionDelay, runnable)
                    }
                }
                else {
                    // Only entries with action_type 0 are counted: control_action 0 adds to
                    // switchSize and any other value adds to devSize. For example, entries (0,0),
                    // (0,3) and (1,0) give switchSize 1 and devSize 1, which is refused below.
                    val list = sceneActionViewModel.existActionList.value

                    var switchSize = 0
                    var devSize = 0

                    if (list != null && list.size > 0) {
                        for (m in list) {
                            if (m.action_type == 0) {
                                if (m.control_action == 0) {
                                    switchSize += 1
                                }else{
                                    devSize += 1
                                }
                            }
                        }
                    }

                    if (devSize>0 && switchSize>0) {
                        showToast("此选项暂无可选状态~")
                        return
                    }else{
                        // With no device actions yet, the flow goes to the detail page, not the
                        // device page.
                        if (switchSize == 0 && devSize == 0) {
                            sceneActionViewModel.actionType.value = 0

                            if (navigationFlag) {
                                navigationFlag = false
                                val runnable = Runnable {
                                    Navigation.findNavController(requireView()).navigate(R.id.action_type_to_action_detail)
                                    navigationFlag = true
                                }
                                delayTransition(transitionDelay, runnable)
                            }
                            return
                        }

                        // Past the two checks above, exactly one count is non-zero, so only one of
                        // these blocks runs. Existing dev-type actions give actionControl 0, and
                        // existing switch actions give 1.
                        if (devSize>0){
                            sceneActionViewModel.actionType.value = 0
                            sceneActionViewModel.actionControl.value = 0
                        }

                        if (switchSize>0){
                            sceneActionViewModel.actionType.value = 0
                            sceneActionViewModel.actionControl.value = 1
                        }
                        // This path commits through the shared flag and does not navigate.
                        sceneActionViewModel.commitFlag.value = true
                    }
                }
            }

            R.id.fragment_action_type_delay -> {
                // Code 1 marks a delay action and code 2 marks a notice action; both open the same
                // detail page.
                sceneActionViewModel.actionType.value = 1

                if (navigationFlag) {
                    navigationFlag = false
                    val runnable = Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.action_type_to_action_detail)
                        navigationFlag = true
                    }
                    delayTransition(transitionDelay, runnable)
                }
            }

            R.id.fragment_action_type_notice -> {
                sceneActionViewModel.actionType.value = 2

                if (navigationFlag) {
                    navigationFlag = false
                    val runnable = Runnable {
                        Navigation.findNavController(requireView()).navigate(R.id.action_type_to_action_detail)
                        navigationFlag = true
                    }
                    delayTransition(transitionDelay, runnable)
                }
            }
        }
    }

    private fun delayTransition(delay: Long, runnable: Runnable) {
        // A runnable still pending when the view is gone is skipped, and navigation is re-enabled.
        val guarded = Runnable {
            if (view != null) runnable.run()
            navigationFlag = true
        }
        handler.postDelayed(guarded, delay)
    }
}
