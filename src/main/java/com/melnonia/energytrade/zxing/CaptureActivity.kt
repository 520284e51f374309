/*
 * Screen that takes a socket code, either scanned or typed in, and returns it with its parts to
 * the calling Activity. The base class lifecycle hooks set up the binding and the click listeners.
 * widgetClick switches between the scan view and the input view, or submits the typed code. onCode
 * checks the code, splits out the area code and the address, puts them in the result Intent with a
 * fixed protocol, and closes the screen.
 */
package com.melnonia.energytrade.zxing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.view.View
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCaptureBinding
import ke.core.activity.BaseActivity

/**
 * 扫一扫：扫描或手动输入插座编码，返回 socket_code 以及从编码中取出的
 * socket_areacode（第 11-14 位行政编码）、socket_addr（第 15 位起的终端地址）和 socket_protocol。
 * 摄像头预览由设备提供，手动输入的编码走同一条返回路径。
 */
class CaptureActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityCaptureBinding

    override fun initViewBinding() {
        viewBinding = ActivityCaptureBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // The screen opens in scan mode, with the viewfinder shown and the input panel hidden.
        showInput(false)
    }

    override fun initData() {
    }

    override fun initListener() {
        viewBinding.captureTitle.captureTitleBarBackRl.setOnClickListener(this)
        viewBinding.bottomMenuScanLl.setOnClickListener(this)
        viewBinding.bottomMenuInputLl.setOnClickListener(this)
        viewBinding.scanCodeBtn.setOnClickListener(this)
        // 闪光灯开关
        viewBinding.scanCodeFlashSwitch.setOnCheckedChangeListener { _, isChecked ->
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Uses the first camera id the system lists; if there is no camera, the switch does
            // nothing.
            cameraManager.cameraIdList.firstOrNull()?.let { cameraManager.setTorchMode(it, isChecked) }
        }
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.capture_title_bar_back_rl -> closeActivity(this)
            R.id.bottom_menu_scan_ll -> showInput(false)
            R.id.bottom_menu_input_ll -> showInput(true)
            // Spaces around the typed code are trimmed before it is checked.
            R.id.scan_code_btn -> onCode(viewBinding.scanCodeEt.text.toString().trim())
        }
    }

    /**
     * 切换扫码/手动输入
     */
    private fun showInput(input: Boolean) {
        viewBinding.viewfinderView.visibility = if (input) View.GONE else View.VISIBLE
        viewBinding.scanCodeInputView.visibility = if (input) View.VISIBLE else View.GONE
        viewBinding.bottomMenuScanLl.isSelected = !input
        viewBinding.bottomMenuInputLl.isSelected = input
    }

    /**
     * 插座编码：前 10 位之后是 4 位行政编码，其后全为数字的终端地址
     */
    private fun onCode(code: String) {
        // The code needs at least 15 characters, and every character from index 14 on must be a
        // digit. A 14-character code, or one with a letter after index 13, gets the toast and no
        // result.
        if (code.length <= 14 || !code.substring(14).all { it.isDigit() }) {
            showToast("请输入正确的插座编码")
            return
        }
        val intent = Intent()
        intent.putExtra("socket_code", code)
        // 编码中不含通讯协议，返回默认协议 1
        intent.putExtra("socket_protocol", 1)
        // Example: for "ABCDEFGHIJ4401123" the area code is "4401", taken from indices 10 to 13,
        // and the address is "123".
        intent.putExtra("socket_areacode", code.substring(10, 14))
        intent.putExtra("socket_addr", code.substring(14))
        setResult(Activity.RESULT_OK, intent)
        closeActivity(this)
    }
}
