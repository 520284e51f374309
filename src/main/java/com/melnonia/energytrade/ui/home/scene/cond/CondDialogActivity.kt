/*
 * Shows a full-width dialog pinned to the bottom of the screen. It hosts a navigation graph of
 * condition-editing pages and returns one ConditionModel to its caller. Intent extras (the auto
 * flag and an optional existing condition list) are pushed into a SceneCondViewModel, and the
 * activity observes that view model. A page change updates a local page counter, and a true
 * commitFlag builds the result and finishes. Cancel and the back key step back one page, or close
 * the dialog on the first page.
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCondDialogBinding
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import ke.core.manager.BaseActivityManager

class CondDialogActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var viewBinding: ActivityCondDialogBinding

    private var isAutoFlag = true
    /**
     * Only when true is the intent's "list" extra read; otherwise condList stays null.
     */
    private var exsist = false

    private var condList: ArrayList<ConditionModel>? = null

    private lateinit var sceneCondViewModel : SceneCondViewModel

    /**
     * Mirrors the view model's page index, where 0 is the first page. Cancel and back also
     * decrement it locally before navigating up.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCondDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        //修改布局样式
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Together with the full-width, wrap-content layout above, bottom gravity makes the window
        // sit like a bottom sheet.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_dialog_animation)

        BaseActivityManager.getAppManager().addActivity(this)

        // initView must run before initData, because initData writes isAutoFlag and condList into
        // the view model that initView obtains.
        initView()

        initData()

        initListener()
    }

    private fun initView() {
        isAutoFlag = intent.getBooleanExtra("isAuto", true)
        exsist = intent.getBooleanExtra("exsist", false)
        if (exsist) {
            condList = intent.getSerializableExtra("list") as ArrayList<ConditionModel>
        }
        // Scoped to this activity, so the same instance is returned for as long as the activity
        // lives.
        sceneCondViewModel = ViewModelProvider(this).get(SceneCondViewModel::class.java)
    }

    private fun initData() {
        viewBinding.condDialogTitle.condDialogTitleTitle.setText("条件编辑")

        // Reset before observing, because the observer receives the current value when it
        // attaches; a leftover true would otherwise finish the dialog at once.
        sceneCondViewModel.commitFlag.value = false
        sceneCondViewModel.isAutoFlag.value = isAutoFlag
        sceneCondViewModel.existCondList.value = condList
        // Null values are ignored, so currentPage keeps its last known page.
        sceneCondViewModel.currentPage.observe(this, {
            if (it != null) {
                currentPage = it
            }
        })
        sceneCondViewModel.commitFlag.observe(this, {
            if (it) {
                // Each field is copied only when its LiveData holds a value, so unset fields keep
                // ConditionModel's own defaults. For example, if only condSceneMode and
                // condControlVal were set, every other field stays at its default.
                val viewModel = ConditionModel()
                if(sceneCondViewModel.condSceneMode.value != null)
                    viewModel.scene_mode = sceneCondViewModel.condSceneMode.value!!
                if(sceneCondViewModel.condControlMode.value != null)
                    viewModel.control_mode = sceneCondViewModel.condControlMode.value!!
                if(sceneCondViewModel.condControlType.value != null)
                    viewModel.cond_type = sceneCondViewModel.condControlType.value!!
                if(sceneCondViewModel.condControlDevType.value != null)
                    viewModel.temphumi_type = sceneCondViewModel.condControlDevType.value!!
                if(sceneCondViewModel.condControlOperator.value != null)
                    viewModel.cond_operator = sceneCondViewModel.condControlOperator.value!!
                if(sceneCondViewModel.condControlVal.value != null)
                    viewModel.cond_val = sceneCondViewModel.condControlVal.value!!
                if(sceneCondViewModel.condDevType.value != null)
                    viewModel.cond_devtype = sceneCondViewModel.condDevType.value!!
                if(sceneCondViewModel.condControlTime.value != null)
                    viewModel.control_time = sceneCondViewModel.condControlTime.value!!
                if(sceneCondViewModel.condEffectTime.value != null)
                    viewModel.effect_time = sceneCondViewModel.condEffectTime.value!!
                if(sceneCondViewModel.condExpireTime.value != null)
                    viewModel.expire_time  = sceneCondViewModel.condExpireTime.value!!
                if(sceneCondViewModel.condControlMpid.value != null)
                    viewModel.cond_mpid  = sceneCondViewModel.condControlMpid.value!!
                if(sceneCondViewModel.condDayOfWeek.value != null)
                    viewModel.day_of_week  = sceneCondViewModel.condDayOfWeek.value!!
                if(sceneCondViewModel.condDevName.value != null)
                    viewModel.appliance_name  = sceneCondViewModel.condDevName.value!!
                if(sceneCondViewModel.condControlDevName.value != null)
                    viewModel.temphumi_name  = sceneCondViewModel.condControlDevName.value!!

                val intent = Intent()
                // The caller must read the result under this exact key, spelled as it stands.
                intent.putExtra("viewmodle", viewModel)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

    }

    private fun initListener() {
        viewBinding.condDialogTitle.condDialogTitleCancelRl.setOnClickListener(this)
        viewBinding.condDialogTitle.condDialogTitleOkRl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cond_dialog_title_cancel_rl -> {
                // On page 0 the dialog closes. For example, on page 2 the counter becomes 1 and
                // the nav controller pops one destination.
                if (currentPage == 0) {
                    finish()
                } else {
                    currentPage--
                    onSupportNavigateUp()
                }
            }
            R.id.cond_dialog_title_ok_rl -> {
                // Setting the flag only triggers the commitFlag observer in initData, which builds
                // the result and finishes.
                sceneCondViewModel.commitFlag.value = true
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If the nav host fragment is not found, nothing is navigated and false is returned.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_add_condition_fragment) ?: return false
        return NavHostFragment.findNavController(navHostFragment).navigateUp()
    }

    /**
     * The back key is always consumed and follows the same rules as cancel; other keys return
     * false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage == 0) {
                finish()
            } else {
                currentPage--
                onSupportNavigateUp()
            }
            return true
        }
        return false
    }

    /**
     * Every way of closing (cancel, back or commit) passes through here. Each one gets the
     * slide-out animation and is removed from BaseActivityManager, matching the addActivity call
     * in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.window_bottom_out,0)
        BaseActivityManager.getAppManager().removeActivity(this)
    }
}
