/*
 * Lets a user delete their account after ticking a confirmation box. The check image toggles
 * whether the confirm button is enabled, and a text link opens the cancellation notice in a web
 * view. The confirm button shows a loading dialog and calls deleteUser, and the result comes back
 * through the deleteFlag LiveData. On success the stored auto-login entries and the customer and
 * user singletons are cleared, the open screens are closed and login is opened; on failure the
 * toast shows deleteStr. userViewModel is set in initView and dereferenced with !! elsewhere, so
 * initView must run first.
 */
package com.melnonia.energytrade.ui.my

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.ui.LoginActivity
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.ui.WebViewActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.manager.PreferencesManager

class CancellationActivity : BaseActivity(R.layout.activity_cancellation) {

    /* ------------------------------------- 变量 ---------------------------------------*/
    private var userViewModel: UserViewModel? = null

    /* -------------------------------- 覆写activity方法 ---------------------------------*/
    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        //初始化状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 将状态栏字体改成黑色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Scoped to this activity alone, not shared with other screens.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = "注销账户"
        userViewModel!!.deleteFlag.observe(this, {
            // The loading dialog opened by the confirm button is dismissed for both outcomes.
            LoadingManager.dissmissLoading()
            // Throws if a null value is posted to deleteFlag.
            if (it!!){
                // Blanks the saved autoUsername and autoPassword entries before the user models
                // are cleared.
                PreferencesManager.putString(MyApp.getAppContext(),"autoUsername","")
                PreferencesManager.putString(MyApp.getAppContext(),"autoPassword","")
                SimpleCustomerModel.getInstance().initAvailable = true
                SimpleCustomerModel.getInstance().clear()
                SimpleUserModel.getInstance().clear()
                // Closes this screen and, by class, the settings and main screens, then opens
                // login.
                closeActivity(this)
                closeActivity(SettingActivity::class.java)
                closeActivity(MainActivity::class.java)
                openActivity(LoginActivity::class.java)
            }else{
                // deleteStr is read only on failure and holds the message the view model set.
                showToast(userViewModel!!.deleteStr)
            }
        })
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
        findViewById<ImageView>(R.id.cancellation_check_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.cancellation_cancellation_tv).setOnClickListener(this)
        findViewById<Button>(R.id.cancellation_ok_button).setOnClickListener(this)
    }

    /*--------------------------------- item & 常用控件 点击事件 ---------------------------------*/
    override fun widgetClick(view: View?) {
        // Throws if a click arrives with a null view.
        when (view!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.cancellation_cancellation_tv ->{
                val bundle = Bundle()
                // Sends the notice URL and title to WebViewActivity under the keys WebUrl and
                // Title.
                bundle.putString("WebUrl", MyHttpUtils.SERVICE_CANCELLATION)
                bundle.putString("Title", "注销须知")
                openActivity(WebViewActivity::class.java, bundle)
            }
            R.id.cancellation_check_iv ->{
                // The button's enabled state follows the check image's selection, so each tap
                // flips both together. For example, an unselected image becomes selected and
                // enables the button.
                if (findViewById<ImageView>(R.id.cancellation_check_iv).isSelected){
                    findViewById<ImageView>(R.id.cancellation_check_iv).isSelected = false
                    findViewById<Button>(R.id.cancellation_ok_button).isEnabled = false
                }else{
                    findViewById<ImageView>(R.id.cancellation_check_iv).isSelected = true
                    findViewById<Button>(R.id.cancellation_ok_button).isEnabled = true
                }
            }
            R.id.cancellation_ok_button ->{
                // The loading dialog opens before the request and is dismissed in the deleteFlag
                // observer.
                LoadingManager.showLoading(this, "正在注销请稍后...")  //加载state为true的loading
                userViewModel!!.deleteUser(this)
            }
        }
    }
}
