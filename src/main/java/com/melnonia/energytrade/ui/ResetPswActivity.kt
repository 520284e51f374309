/*
 * Drives a password-reset screen in gated steps. An 11-character mobile number enables the code
 * request. A 6-character code, typed after a request, is sent to MessageViewModel for checking. A
 * passed check unlocks the password field, and a password of 6–16 characters enables submit.
 * Clicks and text watchers call the two view models, whose LiveData results return through the
 * observers set in initData, while mobileMem carries the requested number between the steps.
 * initView must run before the listeners and observers, since it creates the view models and timer
 * they use.
 */
package com.melnonia.energytrade.ui

import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.utils.MD5
import kotlinx.android.synthetic.main.activity_reset_psw.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class ResetPswActivity : BaseActivity(R.layout.activity_reset_psw), View.OnTouchListener {

    private lateinit var messageViewModel: MessageViewModel
    private lateinit var userViewModel: UserViewModel
    // Empty until a code is requested; while empty, both the code check and the reset submission
    // are blocked.
    private lateinit var mobileMem: String
    // Locks the code button while a request is pending; it is stopped early by a passed check or
    // by any reset result.
    private lateinit var mTimeCount: TimeCount

    override fun initConfig() {
        titleViewID = 0
    }

    override fun widgetClick(view: View?) {
        when {
            view?.id == R.id.title_bar_back_rl -> closeActivity(this)
            view?.id == R.id.reset_psw_get_message_tv -> {
                // Capturing the number at request time means later edits to the mobile field do
                // not change which number is checked or reset.
                mobileMem = reset_psw_mobile_et.text.toString()
                mTimeCount.start()
                messageViewModel.getCheckCode(mobileMem, this)
            }
            view?.id == R.id.reset_psw_button -> {
                if (mobileMem.isEmpty()) {
                    showToast("请先验证短信码")
                    return
                }
                var password = reset_psw_password_et.text.toString()
                // Only the MD5 digest of the typed password is handed to resetPsw.
                password = MD5.encryptStrByMD5(password)
                userViewModel.resetPsw(mobileMem, password, this)
            }
        }
    }

    // Shows the password in clear only while the eye icon is held down. Moving the cursor to the
    // end keeps it from jumping to the start when the transformation is swapped.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when {
            v?.id == R.id.reset_psw_see_psw_iv -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        reset_psw_see_psw_iv.setImageResource(R.mipmap.password_visible)
                        reset_psw_password_et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        reset_psw_password_et.setSelection(reset_psw_password_et.text.length)
                    }
                    MotionEvent.ACTION_UP -> {
                        reset_psw_see_psw_iv.setImageResource(R.mipmap.password_hide)
                        reset_psw_password_et.transformationMethod = PasswordTransformationMethod.getInstance()
                        reset_psw_password_et.setSelection(reset_psw_password_et.text.length)
                    }
                }
            }
        }
        // Returning true consumes the gesture, which is what lets the icon receive the later
        // ACTION_UP that masks the password again.
        return true
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        reset_psw_get_message_tv.setOnClickListener(this)
        reset_psw_button.setOnClickListener(this)
        reset_psw_see_psw_iv.setOnTouchListener(this)
        reset_psw_mobile_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Both are enabled only at exactly 11 characters; typing a 12th character disables
                // them again.
                reset_psw_message_et.isEnabled = s.length == 11
                reset_psw_get_message_tv.isEnabled = s.length == 11
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        reset_psw_message_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Fires once the code reaches 6 characters and a number has been captured; a code
                // typed before any request sends nothing.
                if (mobileMem.isNotEmpty() && s.length == 6) {
                    messageViewModel.checkMessage(mobileMem, reset_psw_message_et.text.toString(), this@ResetPswActivity)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        reset_psw_password_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Inclusive range: 5 characters keeps submit disabled, 16 enables it, and 17
                // disables it again.
                reset_psw_button.isEnabled = s.length in 6..16
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.reset_psw_title)
        // A passed check cancels the timer so onFinish cannot overwrite the confirmation text; a
        // failed check leaves the countdown running and only shows an error.
        messageViewModel.checkFlag.observe(this, Observer {
            if (it) {
                reset_psw_password_et.isEnabled = true
                reset_psw_get_message_tv.text = getString(R.string.message_correct)
                mTimeCount.cancel()
            } else {
                showToast(getString(R.string.message_error))
            }
        })

        // The flag's value is ignored; any change shows registerStr if the view model has set one.
        userViewModel.registerFlag.observe(this, Observer {
            if (userViewModel.registerStr.isNotEmpty())
                showToast(userViewModel.registerStr)
        })
        // The reset result arrives on loginFlag. Either way the timer stops and this screen
        // closes; only on success is LoginActivity closed and MainActivity opened.
        userViewModel.loginFlag.observe(this, Observer {
            mTimeCount.cancel()
            if (it) {
                closeActivity(LoginActivity::class.java)
                openActivity(MainActivity::class.java)
            }
            closeActivity(this)
        })
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        // 60000 ms in 1000 ms steps; onTick floors the remainder, so 59999 ms shows as 59s.
        mTimeCount = TimeCount(60000, 1000)
        mobileMem = ""
        // The text watchers and the check observer enable these controls as each earlier step is
        // completed.
        reset_psw_button.isEnabled = false
        reset_psw_message_et.isEnabled = false
        reset_psw_get_message_tv.isEnabled = false
    }

    // onFinish restores the code button with the request-again text so a new code can be
    // requested.
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {//计时完毕时触发
            reset_psw_get_message_tv.text = resources.getString(R.string.get_message_again)
            reset_psw_get_message_tv.isEnabled = true
            reset_psw_get_message_tv.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            reset_psw_get_message_tv.isClickable = false
            reset_psw_get_message_tv.isEnabled = false
            reset_psw_get_message_tv.text = "${millisUntilFinished / 1000}s"
        }
    }

}
