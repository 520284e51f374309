/*
 * Opens a page in a WebView. initViewBinding inflates the layout and registers it, and initConfig
 * names the title bar and asks for dark status-bar text. initData fills the title and loads the
 * address from the launching Intent's extras. The back area's clicks go to widgetClick, which
 * closes the activity.
 */
package com.melnonia.energytrade.ui

import android.view.View
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityWebViewBinding
import ke.core.activity.BaseActivity

/**
 * Shows the page given in the extra "WebUrl" under the title given in "Title".
 */
class WebViewActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityWebViewBinding

    override fun initViewBinding() {
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.web_view_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
    }

    override fun initData() {
        viewBinding.webViewTitle.titleBarTitleTv.text = intent.getStringExtra("Title")
        // The address comes from the "WebUrl" extra, the key ProtocolAlertPopup uses when it
        // starts this screen.
        viewBinding.webviewContentWebview.loadUrl(intent.getStringExtra("WebUrl"))
    }

    override fun initListener() {
        // Clicks on the back area are routed to widgetClick.
        viewBinding.webViewTitle.titleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }
}
