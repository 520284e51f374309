/*
 * Runs a staged phone-number registration screen. An 11-digit mobile number enables the SMS-code
 * request. That request stores the number in mobileMem, starts a 60-second countdown and unlocks
 * the code field. A 6-digit code is sent to MessageViewModel for checking, and a positive
 * checkFlag unlocks the password field. A 6 to 16 character password enables the register button,
 * which also needs the privacy toggle. Results come back through LiveData observers, and loginFlag
 * ends the screen.
 */
package com.melnonia.energytrade.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityRegisterBinding
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.ui.WebViewActivity
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity

/**
 * Also serves as the touch listener for the password-visibility icon.
 */
class RegisterActivity : BaseActivity(), View.OnTouchListener {

    private lateinit var viewBinding: ActivityRegisterBinding

    /**
     * A single countdown is reused: started on each code request and cancelled when the code is
     * confirmed or loginFlag arrives.
     */
    private lateinit var mTimeCount: TimeCount

    private lateinit var userViewModel: UserViewModel

    private lateinit var messageViewModel: MessageViewModel

    /**
     * Holds the number as it was when the code was requested, not the field's current text; it
     * stays empty until then, and both the code check and registration wait on that.
     */
    private lateinit var mobileMem: String

    /**
     * The privacy-consent toggle, false until the user taps the checkbox icon or its text.
     */
    private var ysFlag = false

    override fun initViewBinding() {
        viewBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.register_title)
        setStatusBarDarkFont(true)  // 黑色的字
    }

    override fun initView() {
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]

        // Runs about 60 seconds, with one tick per second.
        mTimeCount = TimeCount(60000, 1000)
        mobileMem = ""

        // All four controls start disabled; the mobile length, code request, code check and
        // password length each unlock one of them in turn.
        viewBinding.registerButton.isEnabled = false
        viewBinding.registerMessageEt.isEnabled = false
        viewBinding.registerGetMessageTv.isEnabled = false
        viewBinding.registerPasswordEt.isEnabled = false
    }

    override fun initData() {
        viewBinding.registerTitle.titleBarTitleTv.text = getString(R.string.register_title)

        messageViewModel.checkFlag.observe(this) {
            if (it) {
                viewBinding.registerPasswordEt.isEnabled = true
                viewBinding.registerGetMessageTv.text = getString(R.string.message_correct)
                // Cancelling stops onFinish from running, so the request label keeps the disabled
                // state the last onTick gave it.
                mTimeCount.cancel()
            } else {
                showToast(getString(R.string.message_error))
            }
        }

        userViewModel.registerFlag.observe(this) {
            // The registerFlag value itself is ignored; only a non-empty registerStr is shown.
            if (userViewModel.registerStr.isNotEmpty()) {
                showToast(userViewModel.registerStr)
            }
        }

        userViewModel.loginFlag.observe(this) {
            mTimeCount.cancel()
            if (it) {
                closeActivity(LoginActivity::class.java)
                openActivity(MainActivity::class.java)
            }
            // This screen closes whatever the value is; only true also closes LoginActivity and
            // opens MainActivity.
            closeActivity(this)
        }
    }

    override fun initListener() {
        viewBinding.registerTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.registerGetMessageTv.setOnClickListener(this)
        viewBinding.registerButton.setOnClickListener(this)
        viewBinding.registerSeePswIv.setOnTouchListener(this)
        viewBinding.registerMobileEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The check is exact length: 10 or 12 characters disable the request.
                viewBinding.registerGetMessageTv.isEnabled = s.length == 11
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        viewBinding.registerMessageEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // No check is sent before a code has been requested; afterwards every edit that
                // leaves 6 characters sends one, so deleting and retyping the sixth digit checks
                // again.
                if (mobileMem.isNotEmpty()) {
                    if (s.length == 6) {
                        messageViewModel.checkMessage(
                            mobileMem, viewBinding.registerMessageEt.text.toString(), this@RegisterActivity
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        viewBinding.registerPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The range is inclusive: 5 characters disable the button, 16 enable it, 17
                // disable it.
                viewBinding.registerButton.isEnabled = s.length in 6..16
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        viewBinding.registerYinsiSelectIv.setOnClickListener(this)   // 隐私协议和政策
        viewBinding.registerYinsiSelectTv.setOnClickListener(this)
        viewBinding.registerYinsiTv.setOnClickListener(this)         // 协议
    }

    override fun widgetClick(v: View?) {
        // Clicks are dispatched by view id.
        when (v?.id) {
            // 标题栏
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
            // 获取验证码
            R.id.register_get_message_tv -> {
                viewBinding.registerMessageEt.isEnabled = true
                // The number is captured before the request so that later checks and registration
                // use the same value.
                mobileMem = viewBinding.registerMobileEt.text.toString()
                mTimeCount.start()
                messageViewModel.getCheckCode(mobileMem, this)
            }
            // 确定
            R.id.register_button -> {
                // Consent is tested before verification; the password is read at click time.
                if (!ysFlag) {
                    showToast("请阅读隐私协议与政策并确认")
                    return
                }
                if (mobileMem.isEmpty()) {
                    showToast("请先验证短信码")
                    return
                }
                userViewModel.register(
                    mobileMem, viewBinding.registerPasswordEt.text.toString(), this
                )
            }
            // 隐私协议与政策
            R.id.register_yinsi_select_iv, R.id.register_yinsi_select_tv -> {
                // The icon and its label both flip the same flag, and the icon's selected state
                // mirrors it.
                ysFlag = !ysFlag
                viewBinding.registerYinsiSelectIv.isSelected = ysFlag
            }
            // 隐私协议与政策
            R.id.register_yinsi_tv -> {
                val bStr = Bundle()
                // WebViewActivity receives the agreement address and title under the keys "WebUrl"
                // and "Title".
                bStr.putString("WebUrl", MyHttpUtils.SERVICE_AGREEMENT)
                bStr.putString("Title", getString(R.string.protocol_title))
                openActivity(WebViewActivity::class.java, bStr)
            }
        }
    }

    /**
     * The password is shown only while the icon is pressed: ACTION_DOWN unmasks it and ACTION_UP
     * masks it again.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.register_see_psw_iv -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        viewBinding.registerSeePswIv.setImageResource(R.mipmap.password_visible)
                        viewBinding.registerPasswordEt.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        // Changing the transformation method can move the cursor, so it is put
                        // back at the end of the text.
                        viewBinding.registerPasswordEt.setSelection(viewBinding.registerPasswordEt.text.length)
                    }
                    MotionEvent.ACTION_UP -> {
                        viewBinding.registerSeePswIv.setImageResource(R.mipmap.password_hide)
                        viewBinding.registerPasswordEt.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        viewBinding.registerPasswordEt.setSelection(viewBinding.registerPasswordEt.text.length)
                    }
                }
            }
        }
        // Every event is consumed, so the icon receives the whole gesture, including ACTION_UP.
        return true
    }


    /**
     * An inner class, so the timer callbacks can update viewBinding directly.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() { // 计时完毕时触发
            // Once the countdown ends, the label offers to send the code again and becomes
            // tappable.
            viewBinding.registerGetMessageTv.text = resources.getString(R.string.get_message_again)
            viewBinding.registerGetMessageTv.isEnabled = true
            viewBinding.registerGetMessageTv.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) { // 计时过程显示
            viewBinding.registerGetMessageTv.isClickable = false
            viewBinding.registerGetMessageTv.isEnabled = false
            // Shows whole seconds left, for example 42500 ms gives "42s"; each tick also
            // re-disables the label.
            viewBinding.registerGetMessageTv.text = "${(millisUntilFinished / 1000)}s"
        }
    }
}
