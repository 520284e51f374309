/*
 * Runs a multi-page maintenance-request flow inside a navigation host and keeps a local page
 * counter that mirrors the activity-scoped MaintainViewModel. The fragments write the page number
 * into the view model, and the observer in initData copies it here. The title-bar back button and
 * the system back button then either pop one destination or close the activity. A commitFlag
 * observer ends the flow: true shows a toast and closes the activity, false shows a toast and
 * stays. initData reads maintainViewModel, so initView must have assigned it first or the lateinit
 * access throws.
 */
package com.melnonia.energytrade.ui.maintain

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import ke.core.activity.BaseActivity

class MaintainActivity : BaseActivity(R.layout.activity_maintain) {

    private lateinit var maintainViewModel: MaintainViewModel

    /**
     * Index of the visible destination, where 0 is the first page. Back at 0 closes the activity;
     * otherwise the counter is decremented before popping, so it stays in step with the back
     * stack.
     */
    private var currentPage = 0

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                hideSoftInput()
                // Same decision as onBackPressed, so both back paths behave identically.
                if (currentPage == 0) {
                    closeActivity(this)
                } else {
                    currentPage--
                    onSupportNavigateUp()
                }
            }
        }
    }

    override fun onBackPressed() {
        hideSoftInput()
        if (currentPage == 0) {
            closeActivity(this)
        } else {
            currentPage--
            onSupportNavigateUp()
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = getString(R.string.maintain_title)

        // Null emissions are ignored, so the counter keeps its last known value.
        maintainViewModel.currentPage.observe(this, Observer {
            if (it != null) {
                currentPage = it
            }
        })

        maintainViewModel.commitFlag.observe(this, Observer {
            if (it) {
                showToast("维修申请提交成功")
                closeActivity(this)
            } else {
                showToast("维修申请提交失败")
            }
        })
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        maintainViewModel = ViewModelProviders.of(this).get(MaintainViewModel::class.java)
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    /**
     * Returns false if the nav host fragment is not in the layout. Otherwise navigateUp pops one
     * destination and returns false only when there is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_maintain_fragment) ?: return false
        return NavHostFragment.findNavController(fragment).navigateUp()
    }
}
