/*
 * Runs a password reset driven by a text message code and unlocks each step only after the one
 * before it. An 11-character phone number enables the get-code button. Tapping that button stores
 * the number in mobileMem, opens the code field, starts a one-minute countdown and requests a
 * code. A 6-character code is checked against the stored number, and a true checkFlag opens the
 * password field. A 6 to 16 character password enables submit, which sends the stored number and
 * password to resetPsw. The loginFlag observer then closes this screen.
 */
package com.melnonia.energytrade.ui.login

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityResetPswBinding
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity

class ResetPswActivity : BaseActivity(), View.OnTouchListener {
    private lateinit var viewBinding: ActivityResetPswBinding
    private lateinit var userViewModel: UserViewModel
    private lateinit var messageViewModel: MessageViewModel
    /**
     * One timer is started by the get-code click and cancelled by the checkFlag and loginFlag
     * observers.
     */
    private lateinit var mTimeCount: TimeCount
    /**
     * Holds the number captured when a code was requested, not the live field text, so later edits
     * to the mobile field do not change which number is checked or reset; empty means no code has
     * been requested yet.
     */
    private var mobileMem: String = ""

    override fun initViewBinding() {
        viewBinding = ActivityResetPswBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.reset_psw_title)
        setStatusBarDarkFont(true)

    }

    override fun initView() {
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        // The countdown runs for 60000 ms with 1000 ms ticks, so the label updates once per second
        // for one minute.
        mTimeCount = TimeCount(60000, 1000)
        mobileMem = ""
        // Every later control starts disabled and is unlocked only by a watcher, click or
        // observer.
        viewBinding.resetPswButton.isEnabled = false
        viewBinding.resetPswMessageEt.isEnabled = false
        viewBinding.resetPswGetMessageTv.isEnabled = false
        viewBinding.resetPswPasswordEt.isEnabled = false
    }

    override fun initData() {
        viewBinding.resetPswTitle.titleBarTitleTv.text = getString(R.string.reset_psw_title)

        // cancel() does not trigger onFinish, so after a correct code the get-code view keeps the
        // message_correct text and stays disabled, as the last tick left it.
        messageViewModel.checkFlag.observe(this, Observer {
            if (it) {
                viewBinding.resetPswPasswordEt.isEnabled = true
                viewBinding.resetPswGetMessageTv.text = getString(R.string.message_correct)
                mTimeCount.cancel()
            } else {
                showToast(getString(R.string.message_error))
            }
        })

        // The observer ignores the flag's value and shows registerStr whenever the flag emits,
        // skipping an empty string.
        userViewModel.registerFlag.observe(this, Observer {
            if (userViewModel.registerStr.isNotEmpty()) {
                showToast(userViewModel.registerStr)
            }
        })
        // closeActivity(this) runs on both outcomes, so the screen closes even when the flag is
        // false; on true, the login screen is closed before the main screen opens.
        userViewModel.loginFlag.observe(this, Observer {
            mTimeCount.cancel()
            if (it) {
                closeActivity(LoginActivity::class.java)
                openActivity(MainActivity::class.java)
            }
            closeActivity(this)

        })
    }

    override fun initListener() {
        viewBinding.resetPswTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.resetPswGetMessageTv.setOnClickListener(this)
        viewBinding.resetPswButton.setOnClickListener(this)
        viewBinding.resetPswSeePswIv.setOnTouchListener(this)


        viewBinding.resetPswMobileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The length must be exactly 11; any other length, shorter or longer, disables the
                // button.
                viewBinding.resetPswGetMessageTv.isEnabled = s.length == 11
            }
        })
        viewBinding.resetPswMessageEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The check fires only after a code has been requested, and it fires again each
                // time the text length returns to 6.
                if (mobileMem.isNotEmpty()) {
                    if (s.length == 6) {
                        messageViewModel.checkMessage(
                            mobileMem,
                            viewBinding.resetPswMessageEt.text.toString(),
                            this@ResetPswActivity
                        )
                    }
                }
            }
        })

        viewBinding.resetPswPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The range is inclusive, so 5 characters disable the button, 6 and 16 enable it,
                // and 17 disables it.
                viewBinding.resetPswButton.isEnabled = s.length in 6..16
            }

        })


    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
            R.id.reset_psw_get_message_tv -> {
                viewBinding.resetPswMessageEt.isEnabled = true
                // The number is stored before getCheckCode, so the request, the code check and the
                // reset all use the same value.
                mobileMem = viewBinding.resetPswMobileEt.text.toString()
                mTimeCount.start()
                messageViewModel.getCheckCode(mobileMem, this)
            }
            R.id.reset_psw_button -> {
                // This only confirms that a code was requested; the button itself cannot be
                // enabled until checkFlag has opened the password field.
                if (mobileMem.isEmpty()) {
                    showToast("请先验证短信码")
                } else {
                    userViewModel.resetPsw(
                        mobileMem,
                        viewBinding.resetPswPasswordEt.text.toString(),
                        this
                    )
                }
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.reset_psw_see_psw_iv -> {
                when (event?.action) {
                    //当按钮被按下的时候显示密码
                    MotionEvent.ACTION_DOWN -> {
                        viewBinding.resetPswSeePswIv.setImageResource(R.mipmap.password_visible)
                        viewBinding.resetPswPasswordEt
                            .transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // Moves the cursor back to the end of the text after the display change.
                        viewBinding.resetPswPasswordEt.setSelection(viewBinding.resetPswPasswordEt.text.length)
                    }
                    //当按钮抬起的时候隐藏密码
                    MotionEvent.ACTION_UP -> {
                        viewBinding.resetPswSeePswIv.setImageResource(R.mipmap.password_hide)
                        viewBinding.resetPswPasswordEt
                            .transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        viewBinding.resetPswPasswordEt.setSelection(viewBinding.resetPswPasswordEt.text.length)
                    }
                }
            }
        }
        // Returning true consumes the touch, so the icon receives the UP that follows the DOWN;
        // actions other than down and up change nothing.
        return true
    }
    /**
     * 短信验证码倒计时，参数依次为总时长、每隔多久执行一次
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Each tick disables the button again, which overrides the mobile field watcher. The
            // label shows whole seconds, so 42500 ms becomes "42s".
            viewBinding.resetPswGetMessageTv.isClickable = false
            viewBinding.resetPswGetMessageTv.isEnabled = false
            viewBinding.resetPswGetMessageTv.text = (millisUntilFinished / 1000).toString() + "s"
        }

        /**
         * Runs only if the full minute passes without cancel(), and it makes the button usable
         * again to request a new code.
         */
        override fun onFinish() {
            viewBinding.resetPswGetMessageTv.text =
                resources.getString(R.string.get_message_again)
            viewBinding.resetPswGetMessageTv.isEnabled = true
            viewBinding.resetPswGetMessageTv.isClickable = true
        }

    }
}
