/*
 * Settings screen with two toggles, one for owed-fee notices and one for push notifications, plus
 * buttons for logging out and for deleting the account. Both toggles read their start state from
 * MyApp in initData and write back to MyApp on every change. Logging out calls
 * UserViewModel.logout, clears the stored auto-login credentials, resets the shared customer
 * state, closes this screen and MainActivity, and opens LoginActivity.
 */
package com.melnonia.energytrade.ui.my

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.ui.LoginActivity
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.manager.PreferencesManager
import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class SettingActivity : BaseActivity(R.layout.activity_setting) {
    // Assigned in initView, so widgetClick can use it only after that has run.
    private lateinit var userViewModel: UserViewModel

    override fun widgetClick(p0: View?) {
        when (p0?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
            R.id.logout_button -> {
                userViewModel.logout(this)
                // Both stored auto-login values are overwritten with empty strings.
                PreferencesManager.putString(MyApp.getAppContext(), "autoUsername", "")
                PreferencesManager.putString(MyApp.getAppContext(), "autoPassword", "")
                // The shared customer singleton is reset: initAvailable goes back to true and the
                // current customer is cleared, so observers of currentCustomer get null.
                SimpleCustomerModel.getInstance().initAvailable = true
                SimpleCustomerModel.getInstance().currentCustomer.value = null
                closeActivity(this)
                // Closes MainActivity as well as this screen before LoginActivity opens, so it
                // does not stay in the back stack behind the login screen.
                closeActivity(MainActivity::class.java)
                openActivity(LoginActivity::class.java)
            }
            R.id.delete_user_button -> {
                // Account deletion only opens CancellationCheckActivity; nothing is changed from
                // this screen.
                openActivity(CancellationCheckActivity::class.java)
            }

        }
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        logout_button.setOnClickListener(this)
        delete_user_button.setOnClickListener(this)
        // Each switch change is saved right away through MyApp.
        owe_notice_switch.setOnCheckedChangeListener { _, isChecked ->  MyApp.setOweFeeFlag(isChecked) }
        push_switch.setOnCheckedChangeListener { _, isChecked ->  MyApp.setPushFlag(isChecked) }
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.setting_title)
        owe_notice_switch.isChecked=MyApp.getOweFeeFlag()
        push_switch.isChecked=MyApp.getPushFlag()
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏文字颜色及图标为深色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
    }
}
