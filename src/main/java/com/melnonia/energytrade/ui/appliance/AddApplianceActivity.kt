/*
 * Hosts a multi-step add-appliance flow inside a navigation host fragment. currentPage mirrors
 * ApplianceViewModel.currentPage. The toolbar back button and the system back button share the
 * same rule: on page 0 they close the screen, otherwise they step back one page and navigate up. A
 * true commitFlag marks the app-wide update flag, returns RESULT_OK and closes the screen, while
 * false only shows a failure toast.
 */
package com.melnonia.energytrade.ui.appliance

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import ke.core.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_add_appliance.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class AddApplianceActivity : BaseActivity(R.layout.activity_add_appliance) {
    // Only zero versus nonzero matters: zero means back closes the activity.
    private var currentPage = 0

    private lateinit var applianceViewModel: ApplianceViewModel

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                when (currentPage) {
                    0 -> closeActivity(this)
                    else -> {
                        // This decrement changes only the local copy, so the next currentPage
                        // emission from the view model overwrites it. For example, on page 2 a
                        // back press sets it to 1 and pops one destination.
                        currentPage--
                        onSupportNavigateUp()
                    }
                }
            }
        }
    }

    // super is not called, so the default back handling never runs and this page-aware rule
    // applies instead.
    override fun onBackPressed() {
        when (currentPage) {
            0 -> closeActivity(this)
            else -> {
                currentPage--
                onSupportNavigateUp()
            }
        }
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        applianceViewModel = ViewModelProviders.of(this).get(ApplianceViewModel::class.java)
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.add_appliance_title)
        // Null emissions are ignored, so the last known page is kept.
        applianceViewModel.currentPage.observe(this, Observer {
            if (it != null) {
                currentPage = it
            }
        })

        applianceViewModel.commitFlag.observe(this, Observer {
            if (it) {
                MyApp.setUpdateFlag(true)
                showToast("家电添加成功")
                // RESULT_OK tells the launching screen that an appliance was added.
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            } else showToast("家电添加失败")
        })
    }


    override fun onSupportNavigateUp(): Boolean {
        // The lookup goes through the fragment manager by id. If no fragment is found, the method
        // returns false and nothing navigates, even though currentPage has already been
        // decremented.
        val navController = supportFragmentManager.findFragmentById(R.id.nav_add_appliance_fragment)
        return navController?.let { NavHostFragment.findNavController(it).navigateUp() } ?: false
    }
}
