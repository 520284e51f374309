/*
 * Drives a phone-number registration screen. The user types an 11-digit mobile number and requests
 * an SMS code. A 6-digit code is checked through MessageViewModel, and a 6 to 16 character
 * password is MD5-hashed and sent with the number to UserViewModel.register. Controls unlock in
 * sequence: number length enables the code field and request button, a true checkFlag enables the
 * password field, and password length enables the register button. A 60-second TimeCount locks the
 * request button while it runs, and later steps use only the number captured in mobileMem when the
 * code was requested.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.utils.MD5

class RegisterActivity : BaseActivity(R.layout.activity_register), View.OnTouchListener {

    private lateinit var messageViewModel: MessageViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var mTimeCount: TimeCount
    /**
     * Empty until a code is requested; the register click and the code watcher both treat empty as
     * no request made yet.
     */
    private lateinit var mobileMem: String

    override fun initConfig() {
        titleViewID=0
    }

    override fun widgetClick(v: View?) {
        when(v?.id){
            R.id.title_bar_back_rl->{
                closeActivity(this)
            }
            R.id.register_get_message_tv->{
                // Capturing the number here means later edits to the number field do not change
                // which number is checked or registered.
                mobileMem = findViewById<EditText>(R.id.register_mobile_et).text.toString()
                mTimeCount.start()
                messageViewModel.getCheckCode(mobileMem,this)
            }
            R.id.register_button->{
                // Only checks that a code was requested, not that it was accepted; the password
                // field stays disabled until checkFlag is true.
                if (mobileMem.isEmpty()){
                    showToast("请先验证短信码")
                    return
                }

                val password = findViewById<EditText>(R.id.register_password_et).text.toString()
                // Only the MD5 digest of the password is passed on, together with the captured
                // number.
                val md5Password = MD5.encryptStrByMD5(password)
                userViewModel.register(mobileMem,md5Password,this)
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(v?.id){
            R.id.register_see_psw_iv->{
                // Press and hold reveals the password: down shows plain text, up masks it again,
                // and each swap moves the cursor back to the end of the text.
                when(event?.action){
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<ImageView>(R.id.register_see_psw_iv).setImageResource(R.mipmap.password_visible)
                        findViewById<EditText>(R.id.register_password_et).transformationMethod=HideReturnsTransformationMethod.getInstance()
                        findViewById<EditText>(R.id.register_password_et).setSelection(findViewById<EditText>(R.id.register_password_et).text.length)
                    }
                    MotionEvent.ACTION_UP -> {
                        findViewById<ImageView>(R.id.register_see_psw_iv).setImageResource(R.mipmap.password_hide)
                        findViewById<EditText>(R.id.register_password_et).transformationMethod=PasswordTransformationMethod.getInstance()
                        findViewById<EditText>(R.id.register_password_et).setSelection(findViewById<EditText>(R.id.register_password_et).text.length)
                    }
                }
            }
        }
        // Returning true consumes every touch on the icon, so it also receives the up event that
        // follows a down.
        return true
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.register_get_message_tv).setOnClickListener(this)
        findViewById<Button>(R.id.register_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.register_see_psw_iv).setOnTouchListener(this)

        findViewById<EditText>(R.id.register_mobile_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Exactly 11 characters enables both controls; 10 or 12 disables them again.
                findViewById<EditText>(R.id.register_message_et).isEnabled = s.length==11
                findViewById<TextView>(R.id.register_get_message_tv).isEnabled = s.length==11
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<EditText>(R.id.register_message_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Sends the check only once a number was captured and exactly 6 characters are
                // entered; a 5th or 7th character sends nothing.
                if (mobileMem.isNotEmpty() && s.length==6){
                    messageViewModel.checkMessage(mobileMem,findViewById<EditText>(R.id.register_message_et).text.toString(),this@RegisterActivity)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.register_password_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Inclusive range: 5 characters disables the button, 6 and 16 enable it, and 17
                // disables it.
                findViewById<Button>(R.id.register_button).isEnabled = s.length in 6..16
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = getString(R.string.register_title)
        messageViewModel.checkFlag.observe( this, Observer {
            // On success the password field unlocks and the timer is cancelled, so onFinish cannot
            // overwrite the success text with the retry text.
            if (it){
                findViewById<EditText>(R.id.register_password_et).isEnabled=true
                findViewById<TextView>(R.id.register_get_message_tv).text=getString(R.string.message_correct)
                mTimeCount.cancel()
            }else{
                // A false result leaves the timer running, so the request button unlocks again
                // only when the countdown ends.
                showToast(getString(R.string.message_error))
            }
        })

        userViewModel.registerFlag.observe( this, Observer {
            // The emitted value is ignored; only a non-empty registerStr produces a toast.
            if (userViewModel.registerStr.isNotEmpty()){
                showToast(userViewModel.registerStr)
            }
        })

        userViewModel.loginFlag.observe( this, Observer {
            // Any loginFlag emission stops the countdown and closes this screen; only true also
            // replaces the login screen with the main screen.
            mTimeCount.cancel()
            if (it){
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

        userViewModel=ViewModelProviders.of(this).get(UserViewModel::class.java)
        messageViewModel=ViewModelProviders.of(this).get(MessageViewModel::class.java)
        // A 60000 ms total with 1000 ms ticks gives about one onTick per second for a minute.
        mTimeCount = TimeCount(60000, 1000)
        // Must be assigned before any click or watcher reads it, because reading an unset lateinit
        // property throws.
        mobileMem = ""

        //设置控件状态
        findViewById<Button>(R.id.register_button).isEnabled = false
        // All three controls start disabled; the text watchers and checkFlag enable them later.
        findViewById<EditText>(R.id.register_message_et).isEnabled = false
        findViewById<TextView>(R.id.register_get_message_tv).isEnabled = false
    }

    /**
     * An inner class, so it can reach the activity's views and resources.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        //计时完毕时触发

        override fun onFinish() {
            // Unlocks the request button so a new code can be requested with the number currently
            // in the field.
            findViewById<TextView>(R.id.register_get_message_tv).text = resources.getString(R.string.get_message_again)
            findViewById<TextView>(R.id.register_get_message_tv).isEnabled = true
            findViewById<TextView>(R.id.register_get_message_tv).isClickable = true
        }

        //计时过程显示
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.register_get_message_tv).isClickable = false
            findViewById<TextView>(R.id.register_get_message_tv).isEnabled = false
            // Integer division truncates, so 45300 ms left shows "45s".
            findViewById<TextView>(R.id.register_get_message_tv).text = (millisUntilFinished / 1000).toString() + "s"
        }
    }
}
