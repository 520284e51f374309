/*
 * Hosts a bottom-anchored, dialog-styled screen whose navigation-host pages fill a shared
 * SceneActionViewModel, then returns the assembled ActionModel to the caller. onCreate seeds the
 * view model from the intent extras. The pages report their position through currentPage, which
 * the back key and cancel use to either pop one page or close the screen. Confirming sets
 * commitFlag, whose observer copies each non-null view-model field into a new ActionModel, returns
 * it with RESULT_OK and finishes. The activity registers with BaseActivityManager on create and
 * unregisters in finish.
 */
package com.melnonia.energytrade.ui.scene.action

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import ke.core.manager.BaseActivityManager

class ActionDialogActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Mirrors the view model's currentPage; 0 means the first page, where cancel and back close
     * the activity instead of navigating up.
     */
    private var currentPage = 0
    private var exsist = false
    private var actionList: ArrayList<ActionModel>? = null
    private lateinit var sceneActionViewModel: SceneActionViewModel
    private var displayMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_dialog)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_dialog_animation)

        // Paired with removeActivity in finish, so every exit that goes through finish unregisters
        // this activity.
        BaseActivityManager.getAppManager().addActivity(this)

        // Order matters: initView reads the extras and creates the view model that initData then
        // writes to.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        exsist = intent.getBooleanExtra("exsist", false)
        // The list extra is read only when the exsist flag is true; otherwise actionList stays
        // null and null is published to existActionList.
        if (exsist) {
            actionList = intent.getSerializableExtra("list") as ArrayList<ActionModel>
        }
        displayMode = intent.getIntExtra("displayMode", 0)
        sceneActionViewModel = ViewModelProviders.of(this).get(
            SceneActionViewModel::class.java)
    }

    private fun initData() {
        findViewById<TextView>(R.id.cond_dialog_title_title).text = "动作编辑"
        // Reset to false before the observer is attached, so the first value it receives does not
        // build a result.
        sceneActionViewModel.commitFlag.value = false
        sceneActionViewModel.existActionList.value = actionList
        sceneActionViewModel.displayMode.value = displayMode

        sceneActionViewModel.currentPage.observe(this, {
            it?.let { page->
                currentPage = page
            }
        })

        sceneActionViewModel.commitFlag.observe(this, {
            // A field whose LiveData value is null keeps the ActionModel default, because each
            // assignment runs only inside let.
            if (it){
                val model = ActionModel()
                sceneActionViewModel.sceneId.value?.let { model.scene_id = it }
                sceneActionViewModel.actionType.value?.let { model.action_type = it }
                sceneActionViewModel.actionControl.value?.let { model.control_action = it }
                sceneActionViewModel.delayTime.value?.let { model.delay_time = it }
                sceneActionViewModel.noticeContent.value?.let { model.notice_content = it }
                sceneActionViewModel.applianceId.value?.let { model.applianceid = it }
                sceneActionViewModel.actionDevName.value?.let { model.appliance_name = it }

                val intent = Intent()
                intent.putExtra("viewmodle", model)
                setResult(RESULT_OK, intent)
                this.finish()
            }
        })
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.cond_dialog_title_cancel_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.cond_dialog_title_ok_rl).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cond_dialog_title_cancel_rl -> {
                if (0 == currentPage) {
                    this@ActionDialogActivity.finish()
                } else {
                    // Decrementing locally keeps the count in step with one navigateUp; for
                    // example, page 2 becomes 1 and one destination is popped.
                    currentPage--
                    onSupportNavigateUp()
                }
            }
            R.id.cond_dialog_title_ok_rl -> {
                // Action type 2 requires non-empty notice content and otherwise shows a toast;
                // every other type commits without this check.
                if (sceneActionViewModel.actionType.value == 2) {
                    if (sceneActionViewModel.noticeContent.value.isNullOrEmpty()) {
                        Toast.makeText(this, "通知内容不能空哦~", Toast.LENGTH_SHORT).show()
                    } else {
                        sceneActionViewModel.commitFlag.value = true
                    }
                } else {
                    sceneActionViewModel.commitFlag.value = true
                }
            }
        }
    }

    /**
     * Returns false when the nav host fragment is not found; otherwise it returns the result of
     * navigateUp.
     */
    override fun onSupportNavigateUp(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_add_action_fragment)
        return if (fragment == null) {
            false
        } else NavHostFragment.findNavController(fragment).navigateUp()
    }

    /**
     * Back is consumed (true) on every page; other keys return false and get no handling here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (0 == currentPage) {
                this@ActionDialogActivity.finish()
            } else {
                currentPage--
                onSupportNavigateUp()
            }
            return true
        }
        return false
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-out exit animation replaces the default transition.
        overridePendingTransition(R.anim.window_bottom_out, 0)
        BaseActivityManager.getAppManager().removeActivity(this)
    }
}
