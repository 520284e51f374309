/*
 * Shows an about screen with a title, the app version and a back control that closes the activity.
 * initConfig passes 0 to setTitleViewID, and the back control and title text come from the
 * layout's title bar.
 */
package com.melnonia.energytrade.ui.my

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp
import ke.core.activity.BaseActivity

/**
 * ==========================================================
 * Des:关于
 * ==========================================================
 */
class AboutActivity : BaseActivity(R.layout.activity_about) {

    /* -------------------------------- 覆写activity方法 ---------------------------------*/
    override fun initConfig() {
        // 去除标题栏
        setTitleViewID(0)
    }

    override fun initView() {
        //初始化状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and later does the window draw its own status bar background and use
            // the light status bar flag for dark icons. Older versions keep the default status
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 将状态栏字体改成黑色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = getString(R.string.about_title)
        // For example, a version name of 1.2.0 shows as "Version 1.2.0".
        findViewById<TextView>(R.id.about_version_tv).text = "Version " + MyApp.getVersionName()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
    }

    /*--------------------------------- item & 常用控件 点击事件 ---------------------------------*/
    override fun widgetClick(view: View?) {
        // A null view matches no branch and does nothing.
        when(view?.id){
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }
}
