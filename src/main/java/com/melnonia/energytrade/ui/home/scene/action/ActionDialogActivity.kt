/*
 * Shows a bottom-anchored dialog-style activity in which the user builds one scene action through
 * a sequence of navigation-hosted fragments, then returns it to the caller as a result. Intent
 * extras seed a shared SceneActionViewModel with any existing action list and a display mode, and
 * the view model carries the page index and chosen values back to this activity. The OK button
 * raises commitFlag, whose observer assembles an ActionModel, returns it with RESULT_OK and
 * finishes. Cancel and the back key step back one fragment, or close the dialog on the first page.
 */
package com.melnonia.energytrade.ui.home.scene.action

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityActionDialogBinding
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import ke.core.manager.BaseActivityManager
import java.io.Serializable

class ActionDialogActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var viewBinding: ActivityActionDialogBinding
    private lateinit var sceneActionViewModel: SceneActionViewModel
    //current fragment index
    private var currentPage: Int = 0
    //action list
    private var actionList: ArrayList<ActionModel>? = null
    //whether it had action list
    private var exsist = false
    /**
     * Read from the "displayMode" extra, defaulting to 0, and passed on to the view model
     * unchanged.
     */
    private var displayMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityActionDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Full width, content height and gravity at the bottom make the activity appear as a
        // bottom sheet over the previous screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_dialog_animation)
        BaseActivityManager.getAppManager().addActivity(this)

        // Order matters: initView creates the view model that initData writes to and observes.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        exsist = intent.getBooleanExtra("exsist", false)
        if (exsist) {
            // Read only when the "exsist" extra is true; otherwise actionList stays null, and null
            // is what goes to existActionList.
            actionList = intent.getSerializableExtra("list") as ArrayList<ActionModel>
        }
        displayMode = intent.getIntExtra("displayMode",0)
        // The view model is scoped to this activity, so a fragment that requests it with this
        // activity as owner gets the same instance.
        sceneActionViewModel = ViewModelProvider(this).get(SceneActionViewModel::class.java)
    }

    private fun initData() {
        viewBinding.actionDialogTitle.condDialogTitleTitle.text = "动作编辑"
        // Reset before observing, so that a true value left in the view model does not make the
        // observer commit and finish as soon as it first fires.
        sceneActionViewModel.commitFlag.value = false
        sceneActionViewModel.existActionList.value = actionList
        sceneActionViewModel.displayMode.value = displayMode
        // Keeps the local page index in step with the fragments; null values are ignored and the
        // last index is kept.
        sceneActionViewModel.currentPage.observe(this, Observer {
            if (it != null) {
                currentPage = it
            }
        })
        sceneActionViewModel.commitFlag.observe(this, Observer {
            if (it) {
                // Each field is copied only when its view model value is non-null, so fields the
                // user never set keep ActionModel's defaults.
                val actionModel = ActionModel()
                if (sceneActionViewModel.sceneId.value != null) {
                    actionModel.scene_id = sceneActionViewModel.sceneId.value!!.toInt()
                }
                if (sceneActionViewModel.actionType.value != null) {
                    actionModel.action_type = sceneActionViewModel.actionType.value!!.toInt()
                }
                if (sceneActionViewModel.actionControl.value != null) {
                    actionModel.control_action = sceneActionViewModel.actionControl.value!!.toInt()
                }
                if (sceneActionViewModel.delayTime.value != null) {
                    actionModel.delay_time = sceneActionViewModel.delayTime.value!!.toInt()
                }
                if (sceneActionViewModel.noticeContent.value != null) {
                    actionModel.notice_content = sceneActionViewModel.noticeContent.value!!
                }
                if (sceneActionViewModel.applianceId.value != null) {
                    actionModel.applianceid = sceneActionViewModel.applianceId.value!!.toInt()
                }
                if (sceneActionViewModel.actionDevName.value != null) {
                    actionModel.appliance_name = sceneActionViewModel.actionDevName.value!!
                }
                var intent = Intent()
                // The caller receives the built model under the "viewmodle" key.
                intent.putExtra("viewmodle", actionModel as Serializable)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    private fun initListener() {
        viewBinding.actionDialogTitle.condDialogTitleCancelRl.setOnClickListener(this)
        viewBinding.actionDialogTitle.condDialogTitleOkRl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cond_dialog_title_cancel_rl -> {
                //如果当前处于第一个选择界面
                if (currentPage == 0) {
                    finish()
                } else {
                    //否则就大于0
                    currentPage--
                    onSupportNavigateUp()
                }
            }
            R.id.cond_dialog_title_ok_rl -> {
                // Any action type other than 2, including null, commits at once; type 2 commits
                // only when noticeContent has text, otherwise a toast is shown and the dialog
                // stays open.
                if (sceneActionViewModel.actionType.value != 2) {
                    sceneActionViewModel.commitFlag.value = true
                } else {
                    if (sceneActionViewModel.noticeContent.value.isNullOrEmpty()) {
                        Toast.makeText(this, "通知内容不能空哦~", Toast.LENGTH_SHORT).show()
                    } else {
                        sceneActionViewModel.commitFlag.value = true
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the navigation host fragment is not found; otherwise navigateUp pops
        // one destination.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_add_action_fragment)
            ?: return false
        return NavHostFragment.findNavController(fragment).navigateUp()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        // Only the back key is consumed, and it follows the same rule as the cancel button; every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage == 0) {
                finish()
            } else {
                currentPage--
                onSupportNavigateUp()
            }
            result = true
        }
        return result
    }

    override fun finish() {
        // Every way of closing, whether cancel, back or commit, goes through here, so the exit
        // animation and the removal from BaseActivityManager always run.
        super.finish()
        overridePendingTransition(R.anim.window_bottom_out, 0)
        BaseActivityManager.getAppManager().removeActivity(this)
    }

}
