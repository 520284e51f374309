/*
 * Splash screen that loads two animated images from MyHttpUtils, then routes the user once a
 * BaseUtils countdown of 5 finishes. A first launch shows a protocol popup whose dismissal either
 * ends the process or continues to GuideActivity. Later launches with a stored username and
 * password call autoLogin, and the loginFlag observer sends the result to MainActivity or
 * LoginActivity. Without stored credentials, the user goes straight to LoginActivity. initView
 * must create userViewModel before initData registers the observer.
 */
package com.melnonia.energytrade.ui

import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.melnonia.energytrade.R
import com.melnonia.energytrade.popup.ProtocolAlertPopup
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.manager.PreferencesManager
import ke.core.utils.BaseUtils
import kotlinx.android.synthetic.main.activity_start.*

class StartActivity : BaseActivity(R.layout.activity_start) {

    internal lateinit var userViewModel: UserViewModel

    override fun initConfig() {
        titleViewID = 1
    }

    override fun initData() {
        Glide.with(this)
                .load(MyHttpUtils.SPLASH_TOP_GIF)
                .into(activity_start_top_iv)
        Glide.with(this)
                .load(MyHttpUtils.SPLASH_BOTTOM_GIF)
                .into(activity_start_bottom_iv)
        // Both branches pass this screen to closeActivity, so it is closed whichever screen
        // follows.
        userViewModel.loginFlag.observe(this,
                Observer<Boolean> { flag ->
                    if (flag) {
                        openActivity(MainActivity::class.java)
                        closeActivity(this@StartActivity)
                    } else {
                        openActivity(LoginActivity::class.java)
                        closeActivity(this@StartActivity)
                    }
                })
        // A missing isFirstUse key defaults to true, so a fresh install is treated as a first
        // launch.
        val first = PreferencesManager.getBoolean(MyApp.appContext, "isFirstUse", true)
        var userName = PreferencesManager.getString(MyApp.appContext, "autoUsername", "")
        var password = PreferencesManager.getString(MyApp.appContext, "autoPassword", "")
        BaseUtils.countDown(5, object : BaseUtils.CountDownInterface {
            override fun onFinish() {
                // The countdown can end after the activity has started finishing; returning here
                // avoids showing a popup or navigating from it.
                if (this@StartActivity.isFinishing) return
                if (first) {
                    val popup = ProtocolAlertPopup(this@StartActivity)
                    if (!this@StartActivity.isFinishing) {
                        popup.showAtLocation(this@StartActivity.window.decorView, Gravity.CENTER, 0, 0)
                    }
                    // An agreeFlag of 0 at dismissal kills the app process; any other value
                    // continues to GuideActivity and closes the splash.
                    popup.setOnDismissListener {
                        if (popup.agreeFlag == 0) {
                            Process.killProcess(Process.myPid())
                        } else {
                            this@StartActivity.openActivity(GuideActivity::class.java)
                            this@StartActivity.closeActivity(this@StartActivity)
                        }
                    }
                } else {
                    // Both stored values must be non-empty; the outcome of autoLogin then comes
                    // back through the loginFlag observer.
                    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password))
                        userViewModel.autoLogin(this@StartActivity)
                    else {
                        this@StartActivity.openActivity(LoginActivity::class.java)
                        this@StartActivity.closeActivity(this@StartActivity)
                    }
                }
            }

            override fun onTick(tick: Int) {

            }
        })
    }

    override fun initView() {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
    }

    override fun initListener() {

    }

    override fun widgetClick(v: View?) {

    }

}
