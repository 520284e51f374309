/*
 * Shows a bottom-anchored dialog for editing one scene condition. Its pages sit in a navigation
 * host and share state with this activity through SceneCondViewModel. The activity seeds the view
 * model from intent extras, then watches currentPage to track how deep the page stack is and
 * commitFlag to know when to build the result. Cancel and the back key step back one page, or
 * close the dialog on the first page. OK sets commitFlag, whose observer copies each non-null
 * condition field into a ConditionModel, returns it with RESULT_OK and finishes.
 */
package com.melnonia.energytrade.ui.scene.cond

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import java.io.Serializable
import ke.core.manager.BaseActivityManager

class CondDialogActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var sceneCondViewModel: SceneCondViewModel
    /**
     * Stays null unless the "exsist" extra is true, and is handed to the view model as
     * existCondList.
     */
    private var condList: ArrayList<ConditionModel>? = null
    /**
     * Defaults to true when the intent carries no "isAuto" extra.
     */
    private var isAutoFlag = true
    private var exsist = false
    /**
     * Mirrors the view model's currentPage; zero is the first page, where cancel and back close
     * the activity instead of navigating up.
     */
    private var currentPage: Int = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cond_dialog)
        // Full width, content height and bottom gravity make the window sit like a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_dialog_animation)
        //添加到Activity管理器
        BaseActivityManager.getAppManager().addActivity(this)
        // Order matters: initView must assign sceneCondViewModel before initData reads it.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        isAutoFlag = intent.getBooleanExtra("isAuto", true)
        exsist = intent.getBooleanExtra("exsist", false)
        if (exsist)
            // When "exsist" is true the caller must put an ArrayList of ConditionModel under
            // "list", or this cast throws.
            condList = intent.getSerializableExtra("list") as ArrayList<ConditionModel>
        // Scoped to this activity, so anything that requests it with this activity as owner gets
        // the same instance.
        sceneCondViewModel = ViewModelProviders.of(this).get(SceneCondViewModel::class.java)
    }

    private fun initData() {
        findViewById<TextView>(R.id.cond_dialog_title_title).text = "条件编辑"
        // Reset to false before observing, so the observer's first delivery does not build and
        // return a result.
        sceneCondViewModel.commitFlag.value = false
        sceneCondViewModel.isAutoFlag.value = isAutoFlag
        sceneCondViewModel.existCondList.value = condList
        // Null page values are ignored, keeping the last known page.
        sceneCondViewModel.currentPage.observe(this, androidx.lifecycle.Observer {
            if (it != null)
                currentPage = it
        })
        sceneCondViewModel.commitFlag.observe(this, androidx.lifecycle.Observer {
            // Only a true value builds the result; false does nothing.
            if (it) {
                // Fields whose view model value is null keep ConditionModel's own defaults.
                var cond = ConditionModel();
                if (sceneCondViewModel.condSceneMode.value != null) {
                    cond.scene_mode = sceneCondViewModel.condSceneMode.value!!
                }
                if (sceneCondViewModel.condControlMode.value != null) {
                    cond.control_mode = sceneCondViewModel.condControlMode.value!!
                }
                if (sceneCondViewModel.condControlType.value != null) {
                    cond.cond_type = sceneCondViewModel.condControlType.value!!
                }
                if (sceneCondViewModel.condControlDevType.value != null) {
                    cond.temphumi_type = sceneCondViewModel.condControlDevType.value!!
                }
                if (sceneCondViewModel.condControlOperator.value != null) {
                    cond.cond_operator = sceneCondViewModel.condControlOperator.value!!
                }
                if (sceneCondViewModel.condControlVal.value != null) {
                    cond.cond_val = sceneCondViewModel.condControlVal.value!!
                }
                if (sceneCondViewModel.condDevType.value != null) {
                    cond.cond_devtype = sceneCondViewModel.condDevType.value!!
                }
                if (sceneCondViewModel.condControlTime.value != null) {
                    cond.control_time = sceneCondViewModel.condControlTime.value!!
                }
                if (sceneCondViewModel.condEffectTime.value != null) {
                    cond.effect_time = sceneCondViewModel.condEffectTime.value!!
                }
                if (sceneCondViewModel.condExpireTime.value != null) {
                    cond.expire_time = sceneCondViewModel.condExpireTime.value!!
                }
                if (sceneCondViewModel.condControlMpid.value != null) {
                    cond.cond_mpid = sceneCondViewModel.condControlMpid.value!!
                }
                if (sceneCondViewModel.condDayOfWeek.value != null) {
                    cond.day_of_week = sceneCondViewModel.condDayOfWeek.value!!
                }
                if (sceneCondViewModel.condDevName.value != null) {
                    cond.appliance_name = sceneCondViewModel.condDevName.value!!
                }
                if (sceneCondViewModel.condControlDevName.value != null) {
                    cond.temphumi_name = sceneCondViewModel.condControlDevName.value!!
                }
                val intent = Intent()
                // The caller must read the result under this exact key, "viewmodle".
                intent.putExtra("viewmodle", cond as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }


    private fun initListener() {
        findViewById<RelativeLayout>(R.id.cond_dialog_title_cancel_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.cond_dialog_title_ok_rl).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cond_dialog_title_cancel_rl -> {
                // For example, at page 2 cancel lowers the counter to 1 and pops one page; at page
                // 0 it closes with no result set.
                if(currentPage == 0)
                finish()
                else{
                    // Only the local copy is lowered; the next currentPage value from the view
                    // model overwrites it.
                    currentPage--
                    onSupportNavigateUp()
                }
            }
            R.id.cond_dialog_title_ok_rl ->{
                // This fires the commitFlag observer in initData, which sends the result and
                // finishes.
                sceneCondViewModel.commitFlag.value = true
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If the nav host fragment is not found, false is returned and no page is popped.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_add_condition_fragment)
            ?: return false
        return NavHostFragment.findNavController(navHost).navigateUp()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true, so the default back handling never runs and only
        // this page logic applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (currentPage == 0){
                finish()
            }else{
                currentPage--
                onSupportNavigateUp()
            }
            return true
        }
        // Other keys return false without calling super, so the activity's default key handling is
        // skipped.
        return false
    }

    /**
     * Cancel, back on the first page and commit all close through here, pairing this removal with
     * addActivity in onCreate.
     */
    override fun finish() {
        super.finish()
        // Called after super.finish() so the exit animation applies; 0 means no enter animation
        // for the activity underneath.
        overridePendingTransition(R.anim.window_bottom_out, 0)
        //从管理器删除
        BaseActivityManager.getAppManager().removeActivity(this)
    }
}
