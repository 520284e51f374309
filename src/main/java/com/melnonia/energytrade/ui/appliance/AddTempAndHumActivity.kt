/*
 * Collects the details of a thermometer or hygrometer device, either to create a new one or to
 * edit one passed in the launching intent. initView reads the mode and the existing record and
 * fills the text fields. initData builds the two-entry type list, asks ApplianceViewModel for the
 * protocol list, and observes that list along with the add and update result flags. The submit
 * click checks the text fields, then sends the current curTypeMode and curProtocolMode ids to the
 * view model's add or update call. The bottom popups replace those selections when they are
 * dismissed, and a true result flag closes the screen with RESULT_OK.
 */
package com.melnonia.energytrade.ui.appliance

import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import ke.core.activity.BaseActivity

class AddTempAndHumActivity : BaseActivity(R.layout.activity_add_temp_and_hum) {
    private var intentType = 0// 0:添加 1.修改
    private var model: ApplianceModel? = null
    /**
     * Starts as a blank ModePopModel; initData replaces it with an entry of typeList.
     */
    private var curTypeMode = ModePopModel()
    private val typeList = arrayListOf<ModePopModel>()
    /**
     * Stays a freshly constructed ModePopModel until the observer delivers a non-empty list. In
     * edit mode it also stays that way if no protocol id matches the record.
     */
    private var curProtocolMode = ModePopModel()
    /**
     * A var because the protocol observer replaces the whole list with the one the view model
     * emits.
     */
    private var protocolList = arrayListOf<ModePopModel>()
    private lateinit var applianceViewModel: ApplianceViewModel

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.add_temp_and_hum_add_button -> {
                // The fields are checked in the order name, number, address. The first empty one
                // shows a toast and returns before any view model call. Only empty text is
                // rejected, so whitespace passes.
                val name = findViewById<EditText>(R.id.add_temp_and_hum_name_et).text.toString()
                if (name.isEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }
                val number = findViewById<EditText>(R.id.add_temp_and_hum_num_et).text.toString()
                if (number.isEmpty()) {
                    showToast("请输入行政编码")
                    return
                }
                val addr = findViewById<EditText>(R.id.add_temp_and_hum_addr_et).text.toString()
                if (addr.isEmpty()) {
                    showToast("请输入终端地址")
                    return
                }
                // Any value other than 0 takes the update branch, which also sends the id of the
                // record loaded in initView.
                if (intentType == 0) {
                    applianceViewModel.addTempAndHumDev(
                        this,
                        findViewById<EditText>(R.id.add_temp_and_hum_name_et).text.toString(),
                        curTypeMode.id,
                        findViewById<EditText>(R.id.add_temp_and_hum_num_et).text.toString(),
                        findViewById<EditText>(R.id.add_temp_and_hum_addr_et).text.toString()
                            .toInt(),
                        curProtocolMode.id
                    )
                } else {
                    applianceViewModel.updateTempAndHumDev(
                        this,
                        findViewById<EditText>(R.id.add_temp_and_hum_name_et).text.toString(),
                        curTypeMode.id,
                        model!!.id,
                        findViewById<EditText>(R.id.add_temp_and_hum_num_et).text.toString(),
                        findViewById<EditText>(R.id.add_temp_and_hum_addr_et).text.toString()
                            .toInt(),
                        curProtocolMode.id
                    )
                }
            }

            R.id.add_temp_and_hum_name_clear_iv -> {
                findViewById<EditText>(R.id.add_temp_and_hum_name_et).setText("")
            }

            R.id.add_temp_and_hum_type_tv, R.id.add_temp_and_hum_type_iv -> {
                showTypePop()
            }

            R.id.add_temp_and_hum_communication_tv -> {
                showProtocolPop()
            }

        }
    }

    /**
     * 显示类型选择弹框
     */
    private fun showTypePop() {
        val pop = PopupModePicker(typeList, curTypeMode, "选择类型")
        //窗口消失监听
        pop.setOnDismissListener {
            // State and label change only when the chosen id differs from the current one. The
            // alpha is restored on every dismissal, whether or not the choice changed.
            if (curTypeMode.id != pop.modeSelected.id) {
                curTypeMode = pop.modeSelected
                findViewById<TextView>(R.id.add_temp_and_hum_type_tv).text = curTypeMode.name
            }

            val wl = window.attributes
            wl.alpha = 1f
            window.attributes = wl
        }

        // Dims the whole window to 0.4 while the popup is open; the dismiss listener set above
        // puts it back to 1.
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        pop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * 显示协议选择弹框
     */
    private fun showProtocolPop() {
        // protocolList stays empty until the observer in initData receives a non-empty list, so a
        // tap before the load finishes only shows a toast.
        if (protocolList.size > 0) {
            val pop = PopupModePicker(protocolList, curProtocolMode, "选择通讯协议")
            //窗口消失监听
            pop.setOnDismissListener {
                if (curProtocolMode.id != pop.modeSelected.id) {
                    curProtocolMode = pop.modeSelected
                    findViewById<TextView>(R.id.add_temp_and_hum_communication_tv).text =
                        curProtocolMode.name
                }

                val wl = window.attributes
                wl.alpha = 1f
                window.attributes = wl
            }

            val lp = window.attributes
            lp.alpha = 0.4f
            window.attributes = lp
            pop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        } else {
            showToast("暂无可用通讯协议~")
        }

    }


    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // 设置状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Defaults to 0, which is add mode, when the extra is absent.
        intentType = intent.getIntExtra("type", 0)
        applianceViewModel =
            ViewModelProviders.of(this)[ApplianceViewModel::class.java]

        //是否为修改设备
        if (intentType == 1) {
            findViewById<TextView>(R.id.title_bar_title_tv).text = "修改计量仪"
            // Edit mode expects a serialized ApplianceModel under the "appliance" extra. initData
            // later reads its type and protocol.
            model = intent.getSerializableExtra("appliance") as ApplianceModel

            //按钮名字更新
            findViewById<Button>(R.id.add_temp_and_hum_add_button).text = "更新"

            val nameET = findViewById<EditText>(R.id.add_temp_and_hum_name_et)
            nameET.setText(model!!.name)
            val idET = findViewById<EditText>(R.id.add_temp_and_hum_num_et)
            idET.setText(model!!.area_code)
            val addrET = findViewById<EditText>(R.id.add_temp_and_hum_addr_et)
            // The numeric address is shown as text here and parsed back with toInt on submit.
            addrET.setText(model!!.addr.toString())

        } else {
            findViewById<TextView>(R.id.title_bar_title_tv).text = "添加计量仪"
            findViewById<Button>(R.id.add_temp_and_hum_add_button).text = "添加"
        }

    }

    override fun initData() {
        val tempMode = ModePopModel().apply {
            this.id = 0
            this.name = "温度计"
        }
        typeList.add(tempMode)
        val humMode = ModePopModel().apply {
            this.id = 1
            this.name = "湿度计"
        }
        typeList.add(humMode)

        // In edit mode, a model type of 0 selects the first entry and any other value selects the
        // second; for example, type 3 picks index 1. In add mode the first entry is used.
        curTypeMode = if (model != null) {
            if (model!!.type == 0) {
                typeList[0]
            } else {
                typeList[1]
            }
        } else {
            typeList[0]
        }
        findViewById<TextView>(R.id.add_temp_and_hum_type_tv).text = curTypeMode.name

        // 通讯协议
        applianceViewModel.loadProtocolList(this)
        // A null or empty emission is ignored, keeping the previous list. Add mode selects the
        // first protocol. Edit mode scans for the id equal to model.protocol without breaking, so
        // if ids repeat, the last match wins.
        applianceViewModel.protocolList.observe(this)
        {
            if (it != null && it.size > 0) {
                protocolList = it
                if (intentType == 0) {
                    curProtocolMode = protocolList[0]
                    findViewById<TextView>(R.id.add_temp_and_hum_communication_tv).text =
                        curProtocolMode.name
                } else {
                    for (protocol in protocolList) {
                        if (protocol.id == model!!.protocol) {
                            curProtocolMode = protocol

                            findViewById<TextView>(R.id.add_temp_and_hum_communication_tv).text =
                                protocol.name
                        }
                    }
                }
            }
        }

        // 添加计量仪
        applianceViewModel.tAddFlag.observe(this) {
            if (it) {
                MyApp.setUpdateFlag(true)
                showToast("添加成功")
                this@AddTempAndHumActivity.setResult(RESULT_OK)
                closeActivity(this)
            } else {
                showToast("添加失败")
            }
        }

        // 更新计量仪
        applianceViewModel.tUpdateFlag.observe(this) {
            if (it) {
                MyApp.setUpdateFlag(true)
                showToast("更新成功")
                this@AddTempAndHumActivity.setResult(RESULT_OK)
                closeActivity(this)
            } else {
                showToast("更新失败")
            }
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.add_temp_and_hum_type_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.add_temp_and_hum_type_iv).setOnClickListener(this)
        findViewById<ImageView>(R.id.add_temp_and_hum_name_clear_iv).setOnClickListener(this)
        findViewById<Button>(R.id.add_temp_and_hum_add_button).setOnClickListener(this)

        // The action is not checked, so both the key-down and key-up events for Enter hide the
        // keyboard. Returning false lets the default key handling still run.
        findViewById<EditText>(R.id.add_temp_and_hum_num_et).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        })
        findViewById<EditText>(R.id.add_temp_and_hum_name_et).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        })

        // Only the protocol label is a click target for the protocol popup, whereas the type popup
        // opens from both its label and its icon.
        findViewById<TextView>(R.id.add_temp_and_hum_communication_tv).setOnClickListener(this)
    }

}
