/*
 * Handles login by phone number and password, and links to registration, password reset, the
 * agreement page and WeChat authorization. Two text watchers gate the form. The password field
 * opens only for an 11-character mobile entry, and the login button only for a password of 6 to 16
 * characters. A login tap hashes the password with MD5 and passes both values to UserViewModel.
 * The view model's loginFlag, observed in initData, either opens MainActivity and closes this
 * screen or shows loginStr. initView must create the view model before initData observes it.
 */
package com.melnonia.energytrade.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import ke.core.activity.BaseActivity
import ke.core.utils.MD5
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity: BaseActivity(R.layout.activity_login) {

    private lateinit var userViewModel: UserViewModel

    override fun initConfig() {
        setTitleViewID(1)
        setStatusBarDarkFont(true)
    }

    override fun widgetClick(view: View?) {
        when(view?.id){
            R.id.login_register_tv ->{
                openActivity(RegisterActivity::class.java)
            }
            R.id.login_button ->{
                val mobile = login_mobile_et.text.toString()
                // Only the MD5 digest of the password is passed to the view model, not the typed
                // text.
                val password = MD5.encryptStrByMD5(login_password_et.text.toString())

                userViewModel.login(mobile, password, this)
            }
            R.id.login_reset_psw_tv ->{
                openActivity(ResetPswActivity::class.java)
            }
            // Both links open the same SERVICE_AGREEMENT page in WebViewActivity under the
            // protocol title.
            R.id.login_fwtk_tv, R.id.login_yszc_tv ->{
                val bundle = Bundle()
                bundle.putString("WebUrl", MyHttpUtils.SERVICE_AGREEMENT)
                bundle.putString("Title", getString(R.string.protocol_title))
                openActivity(WebViewActivity::class.java, bundle)
            }
            R.id.login_wechat_iv ->{
                // Returns early with a toast when the WeChat app is not installed, so no
                // authorization request is sent.
                if (!MyApp.wxApi.isWXAppInstalled) {
                    showToast("您还未安装微信客户端")
                    return
                }
                // sendReq hands this request to the WeChat app through the shared MyApp.wxApi;
                // scope and state are fixed strings sent along with it.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfor"
                req.state = "jiaofei_wx_login"
                MyApp.wxApi.sendReq(req)
            }
        }
    }

    override fun initListener() {
        login_register_tv.setOnClickListener(this)
        login_button.setOnClickListener(this)
        login_reset_psw_tv.setOnClickListener(this)
        login_fwtk_tv.setOnClickListener(this)
        login_yszc_tv.setOnClickListener(this)
        login_wechat_iv.setOnClickListener(this)

        login_mobile_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The field is enabled only at exactly 11 characters. The check is on length
                // alone, not on whether the characters are digits.
                login_password_et.isEnabled = s.length == 11
            }

        })

        login_password_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The range is inclusive: lengths 6 and 16 enable the button, while 5 or 17
                // disable it. Only edits to the password field update it.
                login_button.isEnabled = s.length in 6..16
            }

        })
    }

    override fun initData() {
        userViewModel.loginFlag.observe(this) {
            // On true, MainActivity opens and login closes. On false, loginStr is read at the
            // moment the value arrives and shown as a toast.
            if (it) {
                openActivity(MainActivity::class.java)
                closeActivity(this)
            }else{
                showToast(userViewModel.loginStr)
            }
        }
    }

    override fun initView() {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        // Both start disabled, so the text watchers are the only way to enable them.
        login_password_et.isEnabled = false
        login_button.isEnabled = false
    }
}
