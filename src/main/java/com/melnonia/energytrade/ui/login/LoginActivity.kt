/*
 * Runs the phone-and-password login screen. The controls unlock step by step: the password field
 * enables once the mobile number is 11 characters long, and the login button once the password is
 * 6 to 16 characters. widgetClick branches on the clicked view's id to open registration, open
 * password reset, toggle the privacy box, show the agreement page or attempt a login. A login is
 * sent through UserViewModel only after the input checks pass and the privacy box is ticked. The
 * outcome arrives through the view model's loginFlag, which initData observes.
 */
package com.melnonia.energytrade.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityLoginBinding
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.ui.WebViewActivity
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel

import ke.core.activity.BaseActivity
import ke.core.utils.BaseUtils

class LoginActivity : BaseActivity() {
    /**
     * Holds whether the privacy agreement is ticked; it starts unticked and is flipped by both the
     * icon and its label.
     */
    private var ysFlag = false
    private lateinit var userViewModel: UserViewModel
    private lateinit var viewBinding: ActivityLoginBinding
    override fun initViewBinding() {
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(1)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Both controls start disabled, and the text watchers in initListener enable them as the
        // input becomes valid.
        viewBinding.loginPasswordEt.isEnabled = false
        viewBinding.loginButton.isEnabled = false
        viewBinding.loginYinsiSelectIv.isSelected = ysFlag
    }

    override fun initData() {
        // True opens MainActivity and closes this screen; false shows loginStr, which is read when
        // the false value arrives.
        userViewModel.loginFlag.observe(this, Observer { flag ->
            if (flag) {
                openActivity(MainActivity::class.java)
                closeActivity(this)
            } else {
                showToast(userViewModel.loginStr)
            }
        })
    }

    override fun initListener() {
        viewBinding.loginRegisterTv.setOnClickListener(this)
        viewBinding.loginButton.setOnClickListener(this)
        viewBinding.loginResetPswTv.setOnClickListener(this)
        viewBinding.loginYinsiSelectIv.setOnClickListener(this)
        viewBinding.loginYinsiSelectTv.setOnClickListener(this)
        viewBinding.loginYinsiTv.setOnClickListener(this)
        viewBinding.loginWechatIv.setOnClickListener(this)
        viewBinding.loginMobileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // This is an exact length test: 10 or 12 characters keep the password field
                // disabled, and only the length is checked, not the digits.
                viewBinding.loginPasswordEt.isEnabled = editable.length == 11
            }
        })
        viewBinding.loginPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The range is inclusive: a 5-character password leaves the button disabled, 6 or
                // 16 characters enable it, and 17 disables it again.
                viewBinding.loginButton.isEnabled = editable.length in 6..16
            }
        })
    }

    override fun widgetClick(view: View?) {
        val id = view?.id
        if (id == R.id.login_register_tv) {
            openActivity(RegisterActivity::class.java)
        } else if (id == R.id.login_button) {
            // The mobile number is checked again at click time because the button's state depends
            // only on the password watcher.
            if (BaseUtils.isEmpty(viewBinding.loginMobileEt.text.toString()) || viewBinding.loginMobileEt.text.toString().length != 11) {
                showToast("手机号输入有误")
                return
            }
            if (BaseUtils.isEmpty(viewBinding.loginPasswordEt.text.toString())) {
                showToast("请输入密码")
                return
            }
            // The privacy check comes last, so input errors are reported before the agreement
            // reminder.
            if (!ysFlag) {
                showToast("请阅读隐私协议与政策并确认")
                return
            }
            val mobile = viewBinding.loginMobileEt.text.toString()
            val psw = viewBinding.loginPasswordEt.text.toString()
            // No result is returned here; it comes back through the loginFlag observer set up in
            // initData.
            userViewModel.login(mobile, psw, this@LoginActivity)
        } else if (id == R.id.login_reset_psw_tv) {
            openActivity(ResetPswActivity::class.java)
        } else if (id == R.id.login_yinsi_select_iv || id == R.id.login_yinsi_select_tv) {
            // The icon and its label share one toggle, and the icon's selected state mirrors
            // ysFlag so the tick shown stays in step with it.
            ysFlag = !ysFlag
            viewBinding.loginYinsiSelectIv.isSelected = ysFlag
        } else if (id == R.id.login_yinsi_tv) {
            val mBundle = Bundle()
            // The agreement address and the title are passed to WebViewActivity under the keys
            // "WebUrl" and "Title".
            mBundle.putString("WebUrl", MyHttpUtils.SERVICE_AGREEMENT)
            mBundle.putString("Title", getString(R.string.protocol_title))
            openActivity(WebViewActivity::class.java, mBundle)
        }
    }
}
