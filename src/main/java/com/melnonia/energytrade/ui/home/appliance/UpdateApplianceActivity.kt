/*
 * Edits an existing appliance. initData reads its current values from intent extras, fills the
 * form, and starts view-model loads whose LiveData observers fill in the load-control time list,
 * the socket fields and the protocol label. The socket observer is what starts the protocol load,
 * so protocol matching can rely on socketModel already holding the saved protocol id. The
 * load-control switch, the list adapter and the row click handler all share one selection state:
 * selectflag plus an effect/expire time pair, which the adapter reads on every bind. The commit
 * click checks the fields and passes everything to updateAppliance, and the updateFlag observer
 * closes the screen with RESULT_OK on success.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityUpdateApplianceBinding
import com.melnonia.energytrade.databinding.ItemLoadControlTimeBinding
import com.melnonia.energytrade.model.LoadControlTimeModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.SocketModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * Implements OnItemClickListener so that list rows report to onItemClick; widgetClick handles the
 * ids of the views registered with this in initListener.
 */
class UpdateApplianceActivity : BaseActivity(), OnItemClickListener {
    private lateinit var viewBinding : ActivityUpdateApplianceBinding
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter

    /**
     * 1 means load control is on and 0 means off; the value comes from the intent and then follows
     * the switch clicks.
     */
    private var selectflag = 0
    /**
     * Holds the chosen slot as HHMM integers, in the same form as showTime expects; the pair 0/0
     * means no slot is chosen.
     */
    private var selectEffectTime = 0
    private var selectExpireTime = 0

    private var applianceId = 0
    private var power = 0.0
    private var energyLevel = 0
    /**
     * -1 means the appliance has no socket, which hides the socket fields and skips their checks
     * on commit.
     */
    private var socketId = 0
    /**
     * Replaced by the socket observer, then changed in place by the commit handler before it is
     * sent.
     */
    private var socketModel = SocketModel()
    private var applianceName = ""
    private var site = ""

    /**
     * Replaced when the level picker is dismissed with a different choice; its id is sent as the
     * energy level.
     */
    private var curLevelMode = ModePopModel()
    private var levelList = arrayListOf<ModePopModel>()
    private var curProtocolMode = ModePopModel()
    private var protocolList = arrayListOf<ModePopModel>()
    /**
     * Keeps the last non-empty list from the view model so that onItemClick can rebuild the
     * adapter after each selection change.
     */
    private var selectList = arrayListOf<LoadControlTimeModel>()

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemLoadControlTimeBinding.inflate(LayoutInflater.from(this@UpdateApplianceActivity),parent,false)
            return MyViewHolder(binding)
        }

        override fun setVHData(
            viewHolder: RecyclerView.ViewHolder,
            item: Any,
            position: Int
        ) {
            val model = item as LoadControlTimeModel
            val vh = viewHolder as MyViewHolder
            // For example, effectTime 830 and expireTime 1730 display as "08:30-17:30".
            vh.binding.itemLoadControlTimeNameTv.text = "${showTime(model.effectTime)}-${showTime(model.expireTime)}"
            // A row is highlighted only while load control is on and both of its times match the
            // chosen pair; when the switch is off, every row is unselected.
            if(selectflag == 1){
                vh.binding.itemLoadControlTimeSelectIv.isSelected = (model.effectTime == selectEffectTime) && (model.expireTime == selectExpireTime)
            }else{
                vh.binding.itemLoadControlTimeSelectIv.isSelected = false
            }
        }
    }

    inner class MyViewHolder(itemViewBinding: ItemLoadControlTimeBinding) : BaseRecyclerVH(itemViewBinding.root){
        var binding = itemViewBinding
    }

    override fun initViewBinding() {
        viewBinding = ActivityUpdateApplianceBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.update_appliance_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Scoped to this activity, so every observer below watches the same view-model instance.
        applianceViewModel = ViewModelProvider(this)[ApplianceViewModel::class.java]
        myAdapter = MyAdapter()
        viewBinding.updateApplianceLoadControlTimeRv.layoutManager = LinearLayoutManager(this)
        viewBinding.updateApplianceLoadControlTimeRv.adapter = myAdapter
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        viewBinding.updateApplianceTitle.titleBarTitleTv.text = getString(R.string.update_appliance_title)
        applianceId = intent.getIntExtra("ApplianceId",0)
        applianceName = "${intent.getStringExtra("ApplianceName")}"
        energyLevel = intent.getIntExtra("EnergyLevel",0)
        power = intent.getDoubleExtra("RatePower",0.0)
        socketId = intent.getIntExtra("SocketId",0)
        // Missing extras default to 0, which means load control is off and no slot is chosen.
        selectflag = intent.getIntExtra("selectFlag",0)
        selectEffectTime = intent.getIntExtra("selectEffectTime",0)
        selectExpireTime = intent.getIntExtra("selectExpireTime",0)

        viewBinding.updateApplianceNameEt.setText(applianceName)
        viewBinding.updateApplianceRatePowerEt.setText(power.toString())

        levelList.add(ModePopModel().apply {
            id = 0
            name = "未知能效"
        })
        levelList.add(ModePopModel().apply {
            id = 1
            name = "一级能效"
        })
        levelList.add(ModePopModel().apply {
            id = 2
            name = "二级能效"
        })
        levelList.add(ModePopModel().apply {
            id = 3
            name = "三级能效"
        })
        levelList.add(ModePopModel().apply {
            id = 4
            name = "四级能效"
        })
        levelList.add(ModePopModel().apply {
            id = 5
            name = "五级能效"
        })
        // Falls back to the first entry (id 0) when energyLevel matches no id; for example, a
        // level of 7 shows the id-0 name.
        curLevelMode = levelList[0]
        for (model in levelList) {
            if (energyLevel == model.id) {
                curLevelMode = model
                break
            }
        }
        viewBinding.updateApplianceEnergyLevelTv.text = curLevelMode.name

        // Any non-zero flag from the intent counts as on and shows the time list.
        if (selectflag == 0){
            viewBinding.updateApplianceLoadControlSwitch.isChecked = false
            viewBinding.updateApplianceLoadControlTimeRv.visibility = View.GONE
        }else{
            viewBinding.updateApplianceLoadControlSwitch.isChecked = true
            viewBinding.updateApplianceLoadControlTimeRv.visibility = View.VISIBLE
        }

        applianceViewModel.getLoadControlTimeList(this)

        applianceViewModel.loadControlTimeList.observe(this){
            // A null or empty list disables the switch, so load control cannot be toggled,
            // although the checked state from the intent stays as it was.
            if (it != null && it.size > 0) {
                selectList = it
                myAdapter.setList(MyUtils.transListToLinkedList(selectList))
                viewBinding.updateApplianceLoadControlSwitch.isEnabled = true
            }else{
                showToast("暂不支持负荷调控哦~")
                viewBinding.updateApplianceLoadControlSwitch.isEnabled = false
            }
        }

        if(socketId != -1){
            viewBinding.updateApplianceNumLl.visibility = View.VISIBLE
            viewBinding.updateApplianceAddrLl.visibility = View.VISIBLE
            viewBinding.updateApplianceCommunicationLl.visibility = View.VISIBLE

            applianceViewModel.getSocket(this, socketId)
        }else{
            viewBinding.updateApplianceNumLl.visibility = View.GONE
            viewBinding.updateApplianceAddrLl.visibility = View.GONE
            viewBinding.updateApplianceCommunicationLl.visibility = View.GONE
        }

        // LiveData hands the latest value to an observer once it is active, so registering this
        // after getSocket still receives the result.
        applianceViewModel.socketModel.observe(this){
            if(it == null){
                showToast("插座信息查询失败")
            }else{
                socketModel = it

                viewBinding.updateApplianceNumEt.setText(socketModel.areaCode)
                viewBinding.updateApplianceAddrEt.setText(socketModel.addr.toString())

                // The protocol list is requested only once the socket is known, so
                // socketModel.protocol is set when the protocol observer matches ids.
                applianceViewModel.loadProtocolList(this)
            }
        }

        applianceViewModel.protocolList.observe(this){
            if (it != null && it.size > 0) {
                protocolList = it
                // The loop has no break, so if several entries share the id the last one wins; if
                // none match, curProtocolMode and the label stay unchanged.
                for (model in protocolList) {
                    if (model.id == socketModel.protocol) {
                        curProtocolMode = model
                        viewBinding.updateApplianceCommunicationTv.text = model.name
                    }
                }
            }
        }

        applianceViewModel.updateFlag.observe(this){
            if(it){
                MyApp.setUpdateFlag(true)
                showToast("家电信息更新成功")
                setResult(RESULT_OK)
                closeActivity(this)
            }else{
                showToast("家电信息更新失败")
            }
        }
    }

    override fun initListener() {
        viewBinding.updateApplianceTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.updateApplianceEnergyLevelTv.setOnClickListener(this)
        viewBinding.updateApplianceEnergyLevelIv.setOnClickListener(this)
        viewBinding.updateApplianceNameClearIv.setOnClickListener(this)
        viewBinding.updateApplianceCommitButton.setOnClickListener(this)
        viewBinding.updateApplianceLoadControlSwitch.setOnClickListener(this)
        // Returning false lets the key event continue to the field's normal handling; the action
        // is not checked, so ENTER key down and key up both hide the keyboard.
        viewBinding.updateApplianceRatePowerEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.updateApplianceNameEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        viewBinding.updateApplianceCommunicationTv.setOnClickListener(this)
    }

    override fun widgetClick(p0: View?) {
        when(p0?.id){
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.update_appliance_name_clear_iv -> viewBinding.updateApplianceNameEt.setText("")
            R.id.update_appliance_energy_level_tv,R.id.update_appliance_energy_level_iv -> showLevelPop()
            R.id.update_appliance_communication_tv -> showProtocolPop()
            R.id.update_appliance_load_control_switch -> {
                // The switch has already toggled when this listener runs, so isChecked is the new
                // state.
                if(viewBinding.updateApplianceLoadControlSwitch.isChecked){
                    selectflag = 1
                    viewBinding.updateApplianceLoadControlSwitch.isChecked = true
                    viewBinding.updateApplianceLoadControlTimeRv.visibility = View.VISIBLE
                    // Rebinds the rows so that a slot that was already chosen shows as selected
                    // again.
                    myAdapter.notifyDataSetChanged()
                }else{
                    // Turning load control off also clears the chosen slot, so turning it back on
                    // requires a new pick before commit.
                    selectflag = 0
                    selectEffectTime = 0
                    selectExpireTime = 0
                    viewBinding.updateApplianceLoadControlSwitch.isChecked = false
                    viewBinding.updateApplianceLoadControlTimeRv.visibility = View.GONE
                }
            }
            R.id.update_appliance_commit_button -> {
                if(site.isEmpty()){
                    site = "未知"
                }
                val rateStr = viewBinding.updateApplianceRatePowerEt.text.toString()
                // An empty field sends 0.0 as the power, while text that cannot be parsed, such as
                // "1.2.3", shows a message and aborts the commit.
                power = if(rateStr.isEmpty()){
                    0.0
                }else{
                    rateStr.toDoubleOrNull() ?: run {
                        showToast("额定功率格式不正确哦~")
                        return
                    }
                }

                val nameStr = viewBinding.updateApplianceNameEt.text.toString()
                if(nameStr.isEmpty()){
                    showToast("给家电起个名字吧")
                }else {

                    // The area code and address are checked only when a socket exists; otherwise
                    // socketModel is sent as it is.
                    if(socketId != -1) {
                        val areaCodeStr = viewBinding.updateApplianceNumEt.text.toString()
                        if (areaCodeStr.isEmpty()) {
                            showToast("行政编码不能为空哦~")
                            return
                        }

                        val addrStr = viewBinding.updateApplianceAddrEt.text.toString()
                        if (addrStr.isEmpty()) {
                            showToast("终端地址不能为空哦~")
                            return
                        }

                        // Takes the protocol from the latest picker choice, or from the protocol
                        // observer's match.
                        socketModel.protocol = curProtocolMode.id
                        // The address is parsed as an Int, so input that is not a whole number in
                        // Int range is rejected with a message.
                        socketModel.addr = viewBinding.updateApplianceAddrEt.text.toString().toIntOrNull() ?: run {
                            showToast("终端地址格式不正确哦~")
                            return
                        }
                        socketModel.areaCode = viewBinding.updateApplianceNumEt.text.toString()
                    }

                    // Blocks the commit when load control is on but no slot is chosen; with the
                    // switch off, the 0/0 pair is sent.
                    if(selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0){
                        showToast("请选择调控时间~")
                        return
                    }

                    applianceViewModel.updateAppliance(applianceId, viewBinding.updateApplianceNameEt.text.toString(), curLevelMode.id, power,
                        socketId, socketModel, selectflag, selectEffectTime, selectExpireTime,this)
                }
            }
        }
    }

    /**
     * The first tap selects a slot, tapping the selected slot again clears it, and tapping another
     * slot replaces it; for example, tapping 830-1730 twice leaves 0/0.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        val model = item as LoadControlTimeModel
        if(selectEffectTime == 0 && selectExpireTime == 0){
            selectEffectTime = model.effectTime
            selectExpireTime = model.expireTime
        }else if(model.effectTime == selectEffectTime && model.expireTime == selectExpireTime){
            selectEffectTime = 0
            selectExpireTime = 0
        }else{
            selectEffectTime = model.effectTime
            selectExpireTime = model.expireTime
        }

        // Rebuilds the list from selectList so that setVHData recomputes each row's highlight
        // against the new pair.
        myAdapter.setList(MyUtils.transListToLinkedList(selectList))
    }

    /**
     * Dims the window to 0.4 alpha while the picker is open; on dismiss it applies the pick only
     * if the id changed, then restores full alpha.
     */
    private fun showLevelPop() {
        val popupWindow = PopupModePicker(levelList, curLevelMode, "选择类型")
        popupWindow.setOnDismissListener {
            if(curLevelMode.id != popupWindow.modeSelected.id){
                // 家电能效
                curLevelMode = popupWindow.modeSelected
                viewBinding.updateApplianceEnergyLevelTv.text = curLevelMode.name
            }

            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Works like showLevelPop but picks from protocolList, which stays empty until the protocol
     * observer receives a non-empty list.
     */
    private fun showProtocolPop() {
        val popupWindow = PopupModePicker(protocolList, curProtocolMode, "选择通讯协议")
        popupWindow.setOnDismissListener {
            if(curProtocolMode.id != popupWindow.modeSelected.id){
                curProtocolMode = popupWindow.modeSelected
                viewBinding.updateApplianceCommunicationTv.text = curProtocolMode.name
            }

            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    // controlTime 为 HHMM 形式的整数
    private fun showTime(controlTime: Int): String {
        // For example, 905 gives hour 9 and minute 5, which display as "09:05".
        val hour = controlTime/100
        val min = controlTime - hour * 100
        return "${timeFormat(hour)}:${timeFormat(min)}"
    }

    // 时间格式化 个位数补齐
    private fun timeFormat(time: Int): String{
        // Pads single-digit values with a leading zero so that hours and minutes always show two
        // digits.
        return if(time < 10){
            "0$time"
        }else{
            "$time"
        }
    }
}
