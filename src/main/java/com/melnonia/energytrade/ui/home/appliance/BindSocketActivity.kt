/*
 * Collects a socket code, area code, terminal address and communication protocol, and hands them
 * back to the calling screen as a result. The protocol list comes from the ApplianceViewModel's
 * LiveData. It supplies both the default protocol and the choices in the picker popup. Scanning
 * runs in a chain: a camera permission check under request 1001, then CaptureActivity under
 * request 1002, then onActivityResult, which fills the three text fields. The view model is
 * created in initView and used in initData, so initView must run before initData.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityBindSocketBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.viewmodel.ApplianceViewModel

import ke.core.activity.BaseActivity

/**
 * 绑定插座
 */
class BindSocketActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityBindSocketBinding
    private var connectFlag = false
    private lateinit var applianceViewModel: ApplianceViewModel
    /**
     * Stays empty until the observer in initData receives a non-empty list, and the picker refuses
     * to open while it is empty.
     */
    private var protocolList = arrayListOf<ModePopModel>()
    /**
     * Holds a default ModePopModel until the list arrives, so a commit made before then sends that
     * default's id.
     */
    private var curProtocolMode = ModePopModel()
    override fun initViewBinding() {
        viewBinding = ActivityBindSocketBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.bind_socket_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        applianceViewModel = ViewModelProvider(this)[ApplianceViewModel::class.java]
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        viewBinding.bindSocketTitle.titleBarTitleTv.text = "绑定插座"
        applianceViewModel.loadProtocolList(this)
        // Null or empty emissions are ignored, and the previous list and selection are kept. Each
        // non-empty emission resets the selection to the first entry, which replaces any protocol
        // the user picked earlier.
        applianceViewModel.protocolList.observe(this) {
            if (it != null && it.size > 0) {
                protocolList = it
                curProtocolMode = it[0]
                viewBinding.bindSocketCommunicationTv.text = curProtocolMode.name
            }
        }

    }

    override fun initListener() {
        viewBinding.bindSocketTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.bindSocketScanRl.setOnClickListener(this)
        viewBinding.bindSocketCommunicationTv.setOnClickListener(this)
        viewBinding.bindSocketDownRl.setOnClickListener(this)
        viewBinding.bindSocketButton.setOnClickListener(this)

        // Returning false leaves the key event to normal handling, so ENTER only hides the
        // keyboard here. The listener sees both key down and key up, so hideSoftInput can run
        // twice for one press.
        viewBinding.bindSocketNumEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.bindSocketAreaCodeEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.bindSocketAddrEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        // On the last field, the keyboard's done action submits the form directly. Returning true
        // consumes every editor action, not only IME_ACTION_DONE.
        viewBinding.bindSocketAddrEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_DONE) {
                    commit()
                }
                return  true
            }
        })
        viewBinding.bindSocketCommunicationStateLl.setOnClickListener(this)
    }

    override fun widgetClick(p0: View?) {
        // The !! throws if a null view is passed in.
        when(p0!!.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
            R.id.bind_socket_scan_rl -> {
                // SDK_INT above 22 means API 23 and later, where camera access must be granted at
                // runtime. Request code 1001 marks the permission request and 1002 marks the
                // scanner result.
                if (Build.VERSION.SDK_INT > 22) {//6.0 判断是否有获取相机权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
                    } else {
                        openActivity(CaptureActivity::class.java, requestCode = 1002)
                    }
                } else {
                    openActivity(CaptureActivity::class.java, requestCode = 1002)
                }
            }
            R.id.bind_socket_communication_tv -> {
                showProtocolPop()
            }
            R.id.bind_socket_down_rl -> {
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

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // Only one permission is requested, so only the first grant result is checked. An
            // empty array, which can happen when the request is interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActivity(CaptureActivity::class.java, requestCode = 1002)
            } else {
                showToast("请您赋予获取相机权限，否则无法扫码哦~")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            val result = data.getStringExtra("socket_code").toString()
            // The scanned code is split by fixed positions: characters 10 to 13 (end index 14 is
            // exclusive) become the area code, and everything from 14 on becomes the terminal
            // address. A result shorter than 14 characters is rejected before the split. A missing
            // extra becomes the text "null" through toString(), and that is only 4 characters, so
            // it is also rejected.
            if (result.length < 14) {
                showToast("插座编码无效")
                return
            }
            // For example, the 20-character code "ABCDEFGHIJ1234567890" gives the area code "1234"
            // and the address "567890".
            val areaCode = result.substring(10, 14)
            val area = result.substring(14, result.length)
            // The whole scanned string goes into the code field, and the cursor is placed at its
            // end. A user can still edit all three fields by hand before committing.
            viewBinding.bindSocketNumEt.setText(result)
            viewBinding.bindSocketNumEt.setSelection(result.length)
            viewBinding.bindSocketAreaCodeEt.setText(areaCode)
            viewBinding.bindSocketAddrEt.setText(area)
        }
    }

    /**
     * 连接socket
     */
    private fun connectSocket() {
        connectFlag = true
    }

    @SuppressLint("SetTextI18n")
    private fun showProtocolPop() {
        // With no protocols loaded, a toast is shown instead of an empty picker.
        if (protocolList.size > 0) {
            val popProtocol = PopupModePicker(protocolList, curProtocolMode, "选择通讯协议")
            popProtocol.setOnDismissListener {
                // Selections are compared by id, so the label is rewritten only when a different
                // protocol was chosen.
                if (curProtocolMode.id != popProtocol.getModeSelected().id) {
                    curProtocolMode = popProtocol.getModeSelected()
                    viewBinding.bindSocketCommunicationTv.text = curProtocolMode.name
                }

                // Restores full opacity. This must happen on every dismissal, or the screen stays
                // dimmed after the popup closes.
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
            // Dims the activity window to 40% while the popup is shown at the bottom.
            val lp = window.attributes
            lp.alpha = 0.4f
            window.attributes = lp
            popProtocol.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        } else {
            showToast("暂无可用通讯协议~")
        }

    }

    /**
     * Checks the code, the area code and the address in that order. The first empty field shows
     * its toast and stops the commit. Text is not trimmed, so a field holding only spaces passes.
     */
    private fun commit() {
        val socketCode = viewBinding.bindSocketNumEt.text.toString()
        if (socketCode.isEmpty()) {
            showToast("请输入插座编码")
            return
        }
        val area = viewBinding.bindSocketAreaCodeEt.text.toString()
        if (area.isEmpty()) {
            showToast("请输入行政编码")
            return
        }
        val addr = viewBinding.bindSocketAddrEt.text.toString()
        if (addr.isEmpty()) {
            showToast("请输入终端地址")
            return
        }
        val intent = Intent()
        // The fields are read again rather than reusing the locals above, so the values match what
        // was validated. The caller receives them under these four extra keys, with the protocol
        // sent as its id.
        intent.putExtra("socket_code", viewBinding.bindSocketNumEt.text.toString())
        intent.putExtra("socket_areacode", viewBinding.bindSocketAreaCodeEt.text.toString())
        intent.putExtra("socket_addr", viewBinding.bindSocketAddrEt.text.toString())
        intent.putExtra("socket_protocol", curProtocolMode.id)
        setResult(RESULT_OK, intent)
        closeActivity(this)
    }
}
