/*
 * Hosts a multi-page add-appliance flow inside a navigation host fragment. The system back key and
 * the title-bar back button both step back one page, and on the first page they close the
 * activity. It mirrors the page index published by the shared ApplianceViewModel. On commit it
 * shows a toast with the result, and on success it also sets the app-wide update flag and returns
 * RESULT_OK.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.view.View

import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider

import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityAddApplianceBinding
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel

import ke.core.activity.BaseActivity

class AddApplianceActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityAddApplianceBinding
    private lateinit var applianceViewModel: ApplianceViewModel

    /**
     * Local copy of the page index, also decremented here on each back step. It can differ from
     * the ViewModel value until the ViewModel posts again.
     */
    private var currentPage = 0

    override fun initViewBinding() {
        viewBinding = ActivityAddApplianceBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.add_appliance_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // The ViewModel is scoped to this activity, so any fragment that requests it with the
        // activity as owner gets the same instance.
        applianceViewModel = ViewModelProvider(this).get(ApplianceViewModel::class.java)
    }

    override fun initData() {
        viewBinding.addApplianceTitle.titleBarTitleTv.text = getString(R.string.add_appliance_title)

        // Null values are ignored, which keeps the last known page.
        applianceViewModel.currentPage.observe(this) {
            if (it != null) {
                currentPage = it
            }
        }

        applianceViewModel.commitFlag.observe(this) {
            if (it) {
                MyApp.setUpdateFlag(true)
                showToast("家电添加成功")
                setResult(RESULT_OK)
                closeActivity(this)
            } else {
                showToast("家电添加失败")
            }
        }
    }

    override fun initListener() {
        viewBinding.addApplianceTitle.titleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                if (currentPage == 0) {
                    closeActivity(this)
                } else {
                    // For example, currentPage 2 becomes 1, and the nav controller pops one
                    // destination.
                    currentPage--
                    onSupportNavigateUp()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (currentPage == 0) {
            closeActivity(this)
        } else {
            currentPage--
            onSupportNavigateUp()
        }
    }

    /**
     * Returns false when no nav host fragment is found. Otherwise it returns whether the
     * controller had a destination to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_add_appliance_fragment)
            ?: return false
        return NavHostFragment.findNavController(fragment).navigateUp()
    }
}
