/*
 * Lets the user add a temperature or humidity meter, or edit an existing one, by entering a name,
 * an area code, a terminal address, a meter type and a communication protocol. The intent's "type"
 * extra chooses the mode: 1 means edit, and the ApplianceModel in the "appliance" extra prefills
 * the fields; any other value means add. initData reads the model and intentType set in initView
 * to preselect the type and protocol. Submitted input goes to ApplianceViewModel's add or update
 * call, and observers on its result LiveData close the screen with RESULT_OK on success.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityAddTempAndHumBinding
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import ke.core.activity.BaseActivity

class AddTempAndHumActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityAddTempAndHumBinding

    /**
     * Non-null only in edit mode; the edit-mode branches below dereference it with !!.
     */
    private var model: ApplianceModel? = null
    private var intentType = 0

    private lateinit var applianceViewModel: ApplianceViewModel

    /**
     * Starts as a blank ModePopModel and is replaced from typeList in initData, then by the type
     * popup.
     */
    private var curTypeMode = ModePopModel()
    private val typeList = ArrayList<ModePopModel>()

    /**
     * Stays the blank ModePopModel until a protocol list arrives with a usable entry; whatever id
     * it holds is sent on submit.
     */
    private var curProtocolMode = ModePopModel()
    private var protocolList = ArrayList<ModePopModel>()

    override fun initViewBinding() {
        viewBinding = ActivityAddTempAndHumBinding.inflate(layoutInflater)
        viewBindingID = viewBinding
    }

    override fun initConfig() {
        titleViewID = R.id.add_temp_and_hum_title
        statusBarDarkFont = true
    }

    override fun initView() {
        intentType = intent.getIntExtra("type", 0)
        applianceViewModel = ViewModelProvider(this)[ApplianceViewModel::class.java]

        if (intentType == 1) {
            viewBinding.addTempAndHumTitle.titleBarTitleTv.text = "修改计量仪"
            // Edit mode needs this extra to hold an ApplianceModel; the non-null cast throws if it
            // is absent.
            model = intent.getSerializableExtra("appliance") as ApplianceModel
            viewBinding.addTempAndHumAddButton.text = "更新"

            viewBinding.addTempAndHumNameEt.setText(model!!.name)
            viewBinding.addTempAndHumNumEt.setText(model!!.area_code)
            // addr is shown as text here and parsed back with toInt on submit.
            viewBinding.addTempAndHumAddrEt.setText(model!!.addr.toString())
        } else {
            viewBinding.addTempAndHumTitle.titleBarTitleTv.text = "添加计量仪"
            viewBinding.addTempAndHumAddButton.text = "添加"
        }
    }

    override fun initData() {
        val typeModel0 = ModePopModel()
        typeModel0.id = 0
        typeModel0.name = "温度计"
        typeList.add(typeModel0)

        val typeModel1 = ModePopModel()
        typeModel1.id = 1
        typeModel1.name = "湿度计"
        typeList.add(typeModel1)

        // A stored type of 0 maps to the first entry, and any other value maps to the second. A
        // new record defaults to the first.
        curTypeMode = if (model != null) {
            if (model!!.type == 0) typeList[0] else typeList[1]
        } else {
            typeList[0]
        }
        viewBinding.addTempAndHumTypeTv.text = curTypeMode.name

        applianceViewModel.loadProtocolList(this)
        val protocolLiveData = applianceViewModel.protocolList
        // Null or empty lists are ignored, so protocolList keeps its last value and the protocol
        // popup can report that none are available. In add mode the first protocol is preselected.
        // In edit mode the entry whose id equals model.protocol is chosen, and if several match,
        // the last one wins.
        protocolLiveData.observe(this) {
            if (null != it) {
                if (it.size > 0) {
                    protocolList = it
                    if (0 == intentType) {
                        curProtocolMode = it[0]
                        viewBinding.addTempAndHumCommunicationTv.text = curProtocolMode.name

                    } else {
                        it.forEach { modee ->
                            if (modee.id == model!!.protocol) {
                                curProtocolMode = modee
                                viewBinding.addTempAndHumCommunicationTv.text = modee.name
                            }
                        }
                    }
                }
            }
        }

        //添加设备返回数据
        val tAddFlagLiveData = applianceViewModel.tAddFlag
        // On success, sets MyApp's update flag and returns RESULT_OK before closing. On failure it
        // only shows a toast, so the user can retry.
        tAddFlagLiveData.observe(this, Observer { success: Boolean ->
            if (success) {
                MyApp.setUpdateFlag(true)
                showToast("添加成功")
                setResult(RESULT_OK)
                closeActivity(this)
            } else {
                showToast("添加失败")
            }
        })

        //更新设备返回数据
        val tUpdateFlagLiveData = applianceViewModel.tUpdateFlag
        // Mirrors the add observer, but for the result of the update call.
        tUpdateFlagLiveData.observe(this, Observer { success: Boolean ->
            if (success) {
                MyApp.setUpdateFlag(true)
                showToast("更新成功")
                setResult(RESULT_OK)
                closeActivity(this)
            } else {
                showToast("更新失败")
            }
        })
    }

    override fun initListener() {
        viewBinding.addTempAndHumTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.addTempAndHumTypeTv.setOnClickListener(this)
        viewBinding.addTempAndHumTypeIv.setOnClickListener(this)
        viewBinding.addTempAndHumNameClearIv.setOnClickListener(this)
        viewBinding.addTempAndHumAddButton.setOnClickListener(this)

        // Returning false leaves the key event unconsumed, so the field's own Enter handling still
        // runs. The listener sees both key down and key up, so hideSoftInput can run twice per
        // press.
        viewBinding.addTempAndHumNumEt.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.addTempAndHumNameEt.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.addTempAndHumCommunicationTv.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.add_temp_and_hum_name_clear_iv -> viewBinding.addTempAndHumNameEt.setText("")
            R.id.add_temp_and_hum_type_tv, R.id.add_temp_and_hum_type_iv -> showTypePop()
            R.id.add_temp_and_hum_communication_tv -> showProtocolPop()
            R.id.add_temp_and_hum_add_button -> {
                // Fields are checked in order: name, area code, then address. The first empty one
                // shows a toast and stops the submit.
                if (viewBinding.addTempAndHumNameEt.text.toString().isEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }

                if (viewBinding.addTempAndHumNumEt.text.toString().isEmpty()) {
                    showToast("请输入行政编码")
                    return
                }

                if (viewBinding.addTempAndHumAddrEt.text.toString().isEmpty()) {
                    showToast("请输入终端地址")
                    return
                }

                if (0 == intentType) {
                    // toInt throws NumberFormatException when the address text is not a decimal
                    // Int, for example "12a" or a value above Int.MAX_VALUE.
                    applianceViewModel.addTempAndHumDev(
                        this,
                        viewBinding.addTempAndHumNameEt.text.toString(),
                        curTypeMode.id,
                        viewBinding.addTempAndHumNumEt.text.toString(),
                        viewBinding.addTempAndHumAddrEt.text.toString().toInt(),
                        curProtocolMode.id
                    )
                } else {
                    // Same arguments as the add call, plus model!!.id to identify the record being
                    // updated.
                    applianceViewModel.updateTempAndHumDev(
                        this,
                        viewBinding.addTempAndHumNameEt.text.toString(),
                        curTypeMode.id,
                        model!!.id,
                        viewBinding.addTempAndHumNumEt.text.toString(),
                        viewBinding.addTempAndHumAddrEt.text.toString().toInt(),
                        curProtocolMode.id
                    )
                }
            }

        }
    }

    /**
     * The picker is built from typeList with the current selection. On dismiss, curTypeMode and
     * its label change only if the chosen id differs, and the window alpha goes back to 1.
     */
    private fun showTypePop() {
        val popupCurrentMode = PopupModePicker(typeList, curTypeMode, "选择类型")
        popupCurrentMode.setOnDismissListener {
            if (curTypeMode.id != popupCurrentMode.modeSelected.id) {
                curTypeMode = popupCurrentMode.modeSelected
                viewBinding.addTempAndHumTypeTv.text = curTypeMode.name
            }
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        // Dims the activity window to 0.4 while the popup is shown at the bottom of the decor
        // view; the dismiss listener undoes this.
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        popupCurrentMode.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showProtocolPop() {
        // The picker opens only after the observer has stored a non-empty list; otherwise a toast
        // reports that no protocols are available.
        if (protocolList.size > 0) {
            val popupCurrentMode = PopupModePicker(protocolList, curProtocolMode, "选择通讯协议")
            popupCurrentMode.setOnDismissListener {
                if (curProtocolMode.id != popupCurrentMode.modeSelected.id) {
                    curProtocolMode = popupCurrentMode.modeSelected
                    viewBinding.addTempAndHumCommunicationTv.text = curProtocolMode.name
                }
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
            val lp = window.attributes
            lp.alpha = 0.4f
            window.attributes = lp
            popupCurrentMode.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        } else {
            showToast("暂无可用通讯协议~")
        }
    }
}
