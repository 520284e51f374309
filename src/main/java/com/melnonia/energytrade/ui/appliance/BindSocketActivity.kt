/*
 * Collects a socket code, area code, terminal address and communication protocol, then returns
 * them to the caller as an activity result. The protocol list comes from an ApplianceViewModel
 * observer, which preselects the first entry; a bottom popup can change the choice. The three text
 * fields are filled by hand or by scanning through CaptureActivity. On API 23 and above, scanning
 * first asks for the camera permission with request code 1001 and then launches the scanner with
 * request code 1002. When the scan returns, onActivityResult splits the code into the area code
 * and address fields. commit checks that all three fields are non-empty and finishes with
 * RESULT_OK and the values as extras.
 */
package com.melnonia.energytrade.ui.appliance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.zxing.CaptureActivity

import ke.core.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_bind_socket.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class BindSocketActivity : BaseActivity(R.layout.activity_bind_socket) {
    // Scoped to this activity alone, unlike the fragment, which scopes its view model to its host
    // activity.
    private lateinit var applianceViewModel: ApplianceViewModel
    // Stays a default ModePopModel until the first non-empty list arrives, so a commit before then
    // sends that default model's id.
    private var curProtocolMode = ModePopModel()
    private var protocolList = arrayListOf<ModePopModel>()
    private var connectFlag = false

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. The window must draw the system
        // bar backgrounds for the light status bar with dark icons to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        applianceViewModel = ViewModelProviders.of(this).get(ApplianceViewModel::class.java)
    }

    override fun initData() {
        title_bar_title_tv.text = "绑定插座"

        applianceViewModel.loadProtocolList(this)

        // Every emitted non-empty list replaces the stored list and resets the selection to its
        // first entry, discarding any earlier choice from the popup.
        applianceViewModel.protocolList.observe(this, Observer {
            if (!it.isNullOrEmpty() && it.size > 0) {
                this.protocolList = it
                this.curProtocolMode = it[0]
                bind_socket_communication_tv.text = this.curProtocolMode.name
            }
        })
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        bind_socket_scan_rl.setOnClickListener(this)
        bind_socket_communication_tv.setOnClickListener(this)
        bind_socket_down_rl.setOnClickListener(this)
        bind_socket_button.setOnClickListener(this)
        // The action is not checked, so ENTER hides the keyboard on both key down and key up.
        // Returning false lets the field still handle the key normally.
        bind_socket_num_et.setOnKeyListener { view, i, keyEvent ->
            when (i) {
                KeyEvent.KEYCODE_ENTER -> {
                    hideSoftInput()
                }
            }
            false
        }
        bind_socket_area_code_et.setOnKeyListener { view, i, keyEvent ->
            when (i) {
                KeyEvent.KEYCODE_ENTER -> {
                    hideSoftInput()
                }
            }
            false
        }
        bind_socket_addr_et.setOnKeyListener { view, i, keyEvent ->
            when (i) {
                KeyEvent.KEYCODE_ENTER -> {
                    hideSoftInput()
                }
            }
            false
        }
        // Every editor action is consumed, but only DONE submits the form.
        bind_socket_addr_et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                return when (p1) {
                    EditorInfo.IME_ACTION_DONE -> {
                        commit()
                        true
                    }
                    else -> {
                        true
                    }
                }
            }
        })
        bind_socket_communication_state_ll.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }

            R.id.bind_socket_scan_rl -> {
                // Runtime permissions apply from API 23; below that the camera permission is
                // granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT > 22) {
                    //先判断有没有权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
                    } else {
                        openActivity(CaptureActivity::class.java, null, 1002)
                    }
                } else {
                    openActivity(CaptureActivity::class.java, null, 1002)
                }
            }

            R.id.bind_socket_communication_tv, R.id.bind_socket_down_rl -> {
                showProtocolPop()
            }

            R.id.bind_socket_button -> {
                commit()
            }

            R.id.bind_socket_communication_state_ll -> {
                connectSocket()
            }
        }
    }

    //连接插座
    private fun connectSocket() {
        connectFlag = true

    }

    //显示通讯协议弹窗
    private fun showProtocolPop() {
        // With an empty list nothing opens and only a toast is shown.
        if (protocolList.size > 0) {
            val mPopupWindow = PopupModePicker(protocolList, curProtocolMode, "选择通讯协议")
            // The popup's selection is adopted only if its id differs from the current one.
            // Dismissal also restores full window opacity.
            mPopupWindow.setOnDismissListener {
                if (curProtocolMode.id != mPopupWindow.modeSelected.id) {
                    curProtocolMode = mPopupWindow.modeSelected
                    bind_socket_communication_tv.text = curProtocolMode.name
                }
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
            // The listener is set before showing, and the window is dimmed to 40% opacity for as
            // long as the popup stays open.
            val lp = window.attributes
            lp.alpha = 0.4f
            window.attributes = lp
            mPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        } else {
            showToast("暂无可用通讯协议~")
        }
    }

    private fun commit() {
        // Fields are checked in the order code, area code, address, and only the first empty one
        // is reported. Whitespace-only text counts as filled.
        val socketNum: String = bind_socket_num_et.text.toString()
        if (socketNum.isNullOrEmpty()) {
            showToast("请输入插座编码")
            return
        }
        val areaCode: String = bind_socket_area_code_et.text.toString()
        if (areaCode.isNullOrEmpty()) {
            showToast("请输入行政编码")
            return
        }
        val socketAddr: String = bind_socket_addr_et.text.toString()
        if (socketAddr.isNullOrEmpty()) {
            showToast("请输入终端地址")
            return
        }

        // Keys and values match those read back in onActivityResult for socket_code.
        // socket_protocol carries the selected protocol's id.
        val intent = Intent()
        intent.putExtra("socket_code", bind_socket_num_et.text.toString())
        intent.putExtra("socket_areacode", bind_socket_area_code_et.text.toString())
        intent.putExtra("socket_addr", bind_socket_addr_et.text.toString())
        intent.putExtra("socket_protocol", curProtocolMode.id)
        setResult(Activity.RESULT_OK, intent)
        closeActivity(this)
    }

    //请求相机权限回传
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                // An empty result array, as after an interrupted request, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openActivity(CaptureActivity::class.java, null, 1002)
                } else {
                    showToast("请您赋予获取相机权限，否则无法扫码哦~")
                }
            }
        }
    }

    //扫码结果回传
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // When the extra is absent, toString() on the null result yields the text "null".
            var code = data.getStringExtra("socket_code").toString()
            // The scanned code is split by position: characters 10 to 13 become the area code and
            // everything from index 14 on becomes the terminal address. A code shorter than 14
            // characters, the text "null" included, is rejected before the split.
            if (code.length < 14) {
                showToast("插座编码无效")
                return
            }
            // For an 18-character code "ABCDEFGHIJ44010001", the area code is "4401" and the
            // address is "0001". A code of exactly 14 characters leaves the address empty.
            var subAreaCode = code.substring(10, 14)
            var subTmlCode = code.substring(14, code.length)
            bind_socket_num_et.setText(code)
            // Puts the cursor at the end of the filled-in code.
            bind_socket_num_et.setSelection(code.length)
            bind_socket_area_code_et.setText(subAreaCode)
            bind_socket_addr_et.setText(subTmlCode)
        }
    }
}
