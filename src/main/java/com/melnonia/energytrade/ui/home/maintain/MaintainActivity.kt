/*
 * Runs a repair request flow inside a navigation host and keeps a local page index in step with
 * the shared MaintainViewModel. initData observes the view model's currentPage and commitFlag, so
 * it relies on initView having created the view model first. A true commitFlag shows a success
 * toast and closes the activity, while false only shows a failure toast. The title back button and
 * the system back key share one rule: on page 0 they close the activity, otherwise they lower the
 * index and navigate up one fragment.
 */
package com.melnonia.energytrade.ui.home.maintain

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMaintainBinding
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import ke.core.activity.BaseActivity

class MaintainActivity : BaseActivity() {


    private lateinit var maintainViewModel: MaintainViewModel

    // 存放当前所处的fragment页面, 0-维修类别
    private var currentPage = 0

    /* viewBinding */
    private lateinit var viewBinding: ActivityMaintainBinding


    override fun initViewBinding() {
        viewBinding = ActivityMaintainBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.maintain_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Scoped to the activity, so fragments that call ViewModelProvider(requireActivity()) get
        // this same instance and its LiveData.
        this.maintainViewModel = ViewModelProvider(this).get(MaintainViewModel::class.java)
    }

    override fun initData() {
        viewBinding.maintainTitle.titleBarTitleTv.text = getString(R.string.maintain_title)

        //. 同步当前所处的fragment页面
        maintainViewModel.currentPage.observe(this) { position -> position?.let { currentPage = it } }

        //. 保持提交状态同步
        maintainViewModel.commitFlag.observe(this) { commitFlag ->
            if (commitFlag) {
                showToast("维修申请提交成功")
                // Closing happens only after a successful submit; a failed one leaves the user on
                // the current page.
                this.closeActivity(this)
            } else {
                showToast("维修申请提交失败")
            }
        }

    }

    override fun initListener() {
        viewBinding.maintainTitle.titleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_back_rl -> {
                hideSoftInput()
                // Page 0 is the category list, so going back from it ends the activity instead of
                // popping a fragment.
                if (currentPage == 0) {
                    closeActivity(this)
                } else {
                    // Only the local index drops here; the view model's currentPage keeps its last
                    // value until a fragment sets it again.
                    currentPage--
                    onSupportNavigateUp()
                }
            }
        }
    }

    /**
     * 点击返回键就直接回到上一个Fragment页面
     */
    override fun onBackPressed() {
        // This repeats the title-bar rule and never calls super.onBackPressed, so the default back
        // handling does not run.
        hideSoftInput()
        if (currentPage == 0) {
            closeActivity(this)
        } else {
            currentPage--
            onSupportNavigateUp()
        }
    }

    /**
     * 使用 findNavController 返回到上一个 fragment 中
     */
    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the navigation host fragment is not in the layout.
        val navController = supportFragmentManager.findFragmentById(R.id.nav_maintain_fragment)
            ?: return false
        // navigateUp pops one destination and returns false when already at the start destination.
        return NavHostFragment.findNavController(navController).navigateUp()
    }

}
