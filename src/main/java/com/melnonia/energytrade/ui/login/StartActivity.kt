/*
 * Splash screen that loads two GIFs, waits for a BaseUtils countdown and then routes the user
 * using stored preferences. A first use shows ProtocolAlertPopup. Saved credentials start
 * userViewModel.autoLogin, and the loginFlag observer handles the result. Otherwise LoginActivity
 * opens. Each route that opens a screen also closes this one.
 */
package com.melnonia.energytrade.ui.login

import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.melnonia.energytrade.databinding.ActivityStartBinding
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.manager.PreferencesManager
import ke.core.utils.BaseUtils
import com.melnonia.energytrade.popup.ProtocolAlertPopup

/**
 * Description: 开机启动页面
 */
class StartActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityStartBinding
    lateinit var userViewModel: UserViewModel
    override fun initViewBinding() {
        viewBinding = ActivityStartBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(1)
    }

    override fun initView() {
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initData() {
        Glide.with(this).load(MyHttpUtils.SPLASH_TOP_GIF).into(viewBinding.activityStartTopIv)
        Glide.with(this).load(MyHttpUtils.SPLASH_BOTTOM_GIF).into(viewBinding.activityStartBottomIv)
        // Registered before the countdown starts, because the autoLogin branch opens no screen
        // itself: true opens MainActivity and false opens LoginActivity.
        userViewModel.loginFlag.observe(this, {
            if (it) {
                openActivity(MainActivity::class.java)
                closeActivity(this)
            } else {
                openActivity(LoginActivity::class.java)
                closeActivity(this)
            }
        })

        //获取APP第一次使用标识
        var isFirstUse = PreferencesManager.getBoolean(MyApp.getAppContext(), "isFirstUse", true)
        //获取保存的登录账号
        var autoUsername = PreferencesManager.getString(MyApp.getAppContext(), "autoUsername", "")
        var autoPassword = PreferencesManager.getString(MyApp.getAppContext(), "autoPassword", "")
        // The three preferences are read once, before the countdown, so changes made while it runs
        // are not seen; isFirstUse defaults to true when never stored, so a fresh install takes
        // the protocol branch.
        BaseUtils.countDown(5, object : BaseUtils.CountDownInterface {
            override fun onTick(second: Int) {
            }

            override fun onFinish() {
                // The screen may have been closed during the countdown; this stops a popup or a
                // new activity from being started from a finishing activity.
                if (this@StartActivity.isFinishing) return
                if (isFirstUse) {
                    //第一次使用展示协议弹窗
                    var popup = ProtocolAlertPopup(this@StartActivity)
                    if (!isFinishing) {
                        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                    }
                    // agreeFlag 0 is the only value treated as a refusal and ends the process; any
                    // other value leads to GuideActivity.
                    popup.setOnDismissListener {
                        if (popup.agreeFlag == 0) {
                            //用户不同意协议的情况直接结束进程
                            Process.killProcess(Process.myPid())
                        } else {
                            //同意协议后进入引导页
                            openActivity(GuideActivity::class.java)
                            closeActivity(this@StartActivity)
                        }
                    }
                } else if (!TextUtils.isEmpty(autoUsername) && !TextUtils.isEmpty(autoPassword)) {
                    // Both stored fields must be non-empty; if either is empty the user goes to
                    // LoginActivity instead.
                    userViewModel.autoLogin(this@StartActivity)
                } else {
                    openActivity(LoginActivity::class.java)
                    closeActivity(this@StartActivity)
                }
            }

        })
    }

    override fun initListener() {
    }

    override fun widgetClick(v: View?) {

    }
}
