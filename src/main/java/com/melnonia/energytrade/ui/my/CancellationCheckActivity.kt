/*
 * Runs the verification step before account cancellation. It shows the masked phone number from
 * SimpleUserModel and asks MessageViewModel for a code when the link is tapped; the tap also
 * starts a 60-second countdown that locks the link. Typing a six-character code calls
 * checkMessage, and the checkFlag observer reacts to the result. A true result enables the next
 * button, which opens CancellationActivity and finishes this screen; a false result only shows a
 * toast.
 */
package com.melnonia.energytrade.ui.my

import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.viewmodel.MessageViewModel

import ke.core.activity.BaseActivity
import ke.core.utils.BaseUtils

/**
 * delete account identify activity
 */
class CancellationCheckActivity : BaseActivity(R.layout.activity_cancellation_check) {

    /**
     * Assigned in initView; initData and the text watcher both use it, so it must be set before
     * either runs or the lateinit access throws.
     */
    private lateinit var messageViewModel: MessageViewModel
    /**
     * Counts down 60000 ms in 1000 ms steps; the same instance is restarted on each code request
     * and cancelled once a code is accepted.
     */
    private val timeCount = TimeCount(60000, 1000)

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // The light status bar flag needs API 23 (M), so older devices keep the default status bar
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        //数据监听
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = "注销申请"
        // Masks the username as a phone number: first three characters, four asterisks, then
        // characters 7 to 10, so 13812345678 shows as +86 138****5678; the username needs at least
        // 11 characters for both substrings.
        findViewById<TextView>(R.id.cancellation_check_tv).text =
            "+86 ${(SimpleUserModel.instance.username.value)?.substring(0..2)}****${(SimpleUserModel.instance.username.value)?.substring(7..10)}"
        //观察对象
        messageViewModel.checkFlag.observe(this@CancellationCheckActivity, {
            // A correct code enables the next button, replaces the countdown label with the
            // success text and cancels the timer; cancel skips onFinish, so the link stays
            // disabled from the last tick.
            if (it) {
                findViewById<Button>(R.id.cancellation_check_next_btn).isEnabled = true
                findViewById<TextView>(R.id.cancellation_check_get_code_tv).text =
                    getString(R.string.message_correct)
                timeCount.cancel()
            } else {
                // A wrong code only shows a toast; the timer keeps running, and editing the field
                // back to six characters sends another check.
                showToast(getString(R.string.message_error))
            }
        })
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.cancellation_check_get_code_tv).setOnClickListener(this)
        findViewById<Button>(R.id.cancellation_check_next_btn).setOnClickListener(this)
        findViewById<EditText>(R.id.cancellation_check_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Checks are sent only when the text is exactly six characters long; every
                    // edit that brings the length back to six sends a new check.
                    if (!BaseUtils.isEmpty(s.toString())) {
                        if (s!!.length == 6) {
                            messageViewModel.checkMessage(
                                SimpleUserModel.instance.username.value!!,
                                findViewById<EditText>(R.id.cancellation_check_et).text.toString(),
                                this@CancellationCheckActivity
                            )
                        }
                    }
                }
            })
    }

    override fun widgetClick(v: View?) {
        when (v!!.id) {
            // The countdown starts before the request, so the link is disabled as soon as the
            // first tick runs.
            R.id.cancellation_check_get_code_tv -> {
                timeCount.start()
                messageViewModel.getCheckCode(
                    SimpleUserModel.instance.username.value!!,
                    this@CancellationCheckActivity
                )
            }
            // This screen is finished after CancellationActivity opens, so going back from there
            // does not return to the code step.
            R.id.cancellation_check_next_btn -> {
                openActivity(CancellationActivity::class.java)
                /**
                 * 关闭活动
                 */
                closeActivity(this)
            }
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Re-enables the link with the retry label once the full 60 seconds run out without an
         * accepted code.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).text =
                resources.getString(R.string.get_message_again)
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).isEnabled = true
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).isClickable = true
        }

        /**
         * Keeps the link disabled on every tick and shows whole seconds left; for example, 42300
         * ms remaining shows 42s.
         */
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).isClickable = false
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).isEnabled = false
            findViewById<TextView>(R.id.cancellation_check_get_code_tv).text =
                (millisUntilFinished / 1000).toString() + "s"
        }
    }
}
