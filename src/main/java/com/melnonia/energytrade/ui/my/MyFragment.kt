/*
 * Shows the user's profile tab, with a masked username kept in step with SimpleUserModel. It also
 * has six rows that open the record, setting, about and agreement screens or start an update
 * check. Clicks from all rows go to widgetClick, which dispatches on the view id. The update check
 * goes through UserViewModel, and its upgradeShow code picks a toast or asks the hosting
 * MainActivity to show its update popup.
 */
package com.melnonia.energytrade.ui.my

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.ui.MainActivity
import com.melnonia.energytrade.ui.WebViewActivity
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel

import ke.core.fragment.BaseFragment

/**
 * my fragment class
 */
class MyFragment : BaseFragment(R.layout.fragment_my) {

    /**
     * Created in initView; widgetClick and initData both use it, so it must be set before any
     * click or data setup.
     */
    private lateinit var userViewModel: UserViewModel

    override fun widgetClick(v: View?) {
        when (v?.id) {
            //pay record
            R.id.my_pay_record_ll -> {
                openActivity(MyPayRecordActivity::class.java)
            }
            //maintain record
            R.id.my_maintain_record_ll -> {
                openActivity(MyMaintainRecordActivity::class.java)
            }
            //setting
            R.id.my_setting_ll -> {
                openActivity(SettingActivity::class.java)
            }
            //about
            R.id.my_about_ll -> {
                openActivity(AboutActivity::class.java)
            }
            //协议
            R.id.my_protocol_ll -> {
                // The agreement page opens in WebViewActivity, with the URL and title passed under
                // the keys WebUrl and Title.
                val bundle = Bundle()
                bundle.putString(
                    "WebUrl",
                    MyHttpUtils.SERVICE_AGREEMENT
                )
                bundle.putString(
                    "Title",
                    getString(R.string.protocol_title)
                )
                openActivity(WebViewActivity::class.java, bundle)
            }
            //upgrade
            R.id.my_upgrade_ll -> {
                // Passes the hosting activity rather than the fragment; the outcome comes back
                // through upgradeShow, which initData observes.
                userViewModel.checkUpdateApp(requireActivity())
            }
        }
    }

    override fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.my_pay_record_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_maintain_record_ll)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_setting_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_about_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_protocol_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_upgrade_ll).setOnClickListener(this)
    }

    override fun initView() {
        userViewModel =
            ViewModelProviders.of(this).get(UserViewModel::class.java)
    }

    override fun initData() {
        val username = SimpleUserModel.instance.username.value
        // Shows the first three characters, four asterisks and characters 7 to 10, so 13812345678
        // becomes 138****5678; the username needs at least 11 characters for both substrings.
        requireView().findViewById<TextView>(R.id.my_username_tv).text =
            "${username?.substring(0..2)}****${username?.substring(7..10)}"
        //观察用户名
        SimpleUserModel.instance.username.observe(this@MyFragment, {
            // Null or empty updates are ignored, so the last shown text stays in place.
            if (!it.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.my_username_tv).text =
                    "${it?.substring(0..2)}****${it?.substring(7..10)}"
            }
        })
        //upgrade observe
        userViewModel.upgradeShow.observe(this@MyFragment) {
            // Codes 0, 1 and 2 each show a toast (no version info, already the latest version,
            // storage permission missing); any value other than 0 to 4 does nothing.
            when (it) {
                0 -> {
                    showToast("暂无版本相关信息~")
                }
                1 -> {
                    showToast("已经是最新版本了~")
                }
                2 -> {
                    showToast("您未获取存储权限，无法使用该功能，请至设置中授权该权限后使用")
                }
                3, 4 -> {
                    // The cast requires this fragment to be hosted by MainActivity; any other host
                    // throws ClassCastException.
                    val mainActivity = requireActivity() as MainActivity
                    mainActivity.showUpdatePopup()
                }
            }
        }
    }
}
