/*
 * Edits an existing appliance: it reads the appliance's current values from the launching intent,
 * fills the form, and sends the changes through ApplianceViewModel. Three LiveData chains drive
 * the screen. The time-slot list fills the RecyclerView and enables the load-control switch; the
 * socket lookup fills the module fields and then starts the protocol list load; the update result
 * closes the screen. The chosen slot is held as the pair selectEffectTime/selectExpireTime, where
 * 0/0 means none is chosen. onItemClick toggles that pair, and the inner adapter redraws the
 * selection marks from it.
 */
package com.melnonia.energytrade.ui.appliance

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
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
import kotlinx.android.synthetic.main.activity_update_appliance.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

/**
 * Description:更新家电界面
 */
class UpdateApplianceActivity : BaseActivity(R.layout.activity_update_appliance),
    OnItemClickListener {
    /**数值*/
    /**
     * 家电id
     */
    private var applianceId: Int = 0

    /**
     * 能效等级
     */
    private var energyLevel: Int = 0

    /**
     * 额定功率
     */
    private var power: Double = 0.0

    /**
     * 插座id 0为初始值
     */
    private var socketId: Int = 0

    /**
     * 是否显示负荷调控
     */
    private var selectflag: Int = 0

    /**
     * 当前已选调控时间
     */
    private var selectEffectTime: Int = 0
    // End of the chosen slot, kept together with selectEffectTime. When both are 0, no slot is
    // selected, and the submit check and onItemClick both test for that.
    private var selectExpireTime: Int = 0

    /**集合*/
    /**
     * 能效 选中模式 比较特殊
     */
    private var curLevelMode: ModePopModel = ModePopModel()

    /**
     * 能效模式列表
     */
    private var levelList = ArrayList<ModePopModel>()

    /**
     * 当前通讯协议
     */
    private var curProtocolMode: ModePopModel = ModePopModel()

    /**
     * 通讯协议列表
     */
    private var protocolList = ArrayList<ModePopModel>()

    /**
     * 时间列表
     */
    private var selectList = ArrayList<LoadControlTimeModel>()

    /**视图*/
    private lateinit var applianceViewModel: ApplianceViewModel
    // Set in initView. initData and onItemClick call it, so initView has to run before them.
    private lateinit var myAdapter: MyAdapter

    /**自定义*/
    /**
     * 家电名称
     */
    private var applianceName: String = ""

    /**
     * 家电位置
     */
    private var site: String = ""

    /**
     * 通讯模块参数model
     */
    private var socketModel: SocketModel = SocketModel()

    /**
     * 描述：初始化布局
     */
    override fun initView() {
        //状态栏 修改字色为暗黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the window draws its own status bar background and asks for dark
            // status bar icons, which suit a light title bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        //视图模块
        applianceViewModel = ViewModelProviders.of(this).get(ApplianceViewModel::class.java)

        var layoutManger = LinearLayoutManager(this)
        myAdapter = MyAdapter()
        update_appliance_load_control_time_rv.layoutManager = layoutManger
        update_appliance_load_control_time_rv.adapter = myAdapter
        // The activity handles row taps itself through onItemClick, which changes the selected
        // slot.
        myAdapter.setOnItemClickListener(this)
    }

    /**
     * 描述：初始化数据
     */
    override fun initData() {
        /**标题初始化*/
        title_bar_title_tv.text = getString(R.string.update_appliance_title)

        /**获取上一个activity传来的值*/
        applianceId = intent.getIntExtra("ApplianceId", 0)
        // The remaining extras fall back to 0 or 0.0 when absent. A missing SocketId therefore
        // becomes 0, not -1, so the module rows are shown and a socket lookup with id 0 is made.
        applianceName = intent.getStringExtra("ApplianceName").toString()
        energyLevel = intent.getIntExtra("EnergyLevel", 0)
        power = intent.getDoubleExtra("RatePower", 0.0)
        socketId = intent.getIntExtra("SocketId", 0)
        // 0 means load control is off. Any other value turns the switch on and shows the slot
        // list.
        selectflag = intent.getIntExtra("selectFlag", 0)

        // These are the slot stored for the appliance. onItemClick and setVHData compare them
        // against each row.
        selectEffectTime = intent.getIntExtra("selectEffectTime", 0)
        selectExpireTime = intent.getIntExtra("selectExpireTime", 0)
        /**默认显示*/
        //家电名称
        update_appliance_name_et.setText(applianceName)
        //额定功率
        update_appliance_rate_power_et.setText(power.toString())

        /**能效*/
        var model = ModePopModel()
        //加入所有能效模式
        model.id = 0
        // Ids 0 to 5 match the energyLevel values. The popup shows this list, and curLevelMode.id
        // is what gets submitted.
        model.name = "未知能效"
        levelList.add(model)

        // A new ModePopModel is needed for each entry. Reusing the first object would put the same
        // instance in the list twice.
        model = ModePopModel()
        model.id = 1
        model.name = "一级能效"
        levelList.add(model)

        var model2 = ModePopModel()
        model2.id = 2
        model2.name = "二级能效"
        levelList.add(model2)

        var model3 = ModePopModel()
        model3.id = 3
        model3.name = "三级能效"
        levelList.add(model3)

        var model4 = ModePopModel()
        model4.id = 4
        model4.name = "四级能效"
        levelList.add(model4)

        var model5 = ModePopModel()
        model5.id = 5
        model5.name = "五级能效"
        levelList.add(model5)
        // 查看是那个模式并显示
        curLevelMode = levelList[0]
        // Find the entry whose id equals energyLevel. For example, energyLevel 3 selects the id 3
        // entry, while an unmatched value such as 9 keeps levelList[0].
        for (item in levelList) {
            if (energyLevel == item.id) {
                curLevelMode = item
                break
            }
        }
        update_appliance_energy_level_tv.text = curLevelMode.name

        // 默认显示负荷调控的值
        if (selectflag == 0) {
            // Only the initial switch state and list visibility are set here. The list contents
            // arrive later from the observer below.
            update_appliance_load_control_switch.isChecked = false;
            update_appliance_load_control_time_rv.visibility = View.GONE
        } else {
            update_appliance_load_control_switch.isChecked = true;
            update_appliance_load_control_time_rv.visibility = View.VISIBLE
        }
        //获取调控时间
        applianceViewModel.getLoadControlTimeList(this)
        // A LiveData observer also gets the latest value already set, so the order of request and
        // observe does not lose the result. A null or empty list disables the switch so load
        // control cannot be turned on.
        applianceViewModel.loadControlTimeList.observe(this, Observer {
            if (it == null || it.size <= 0) {
                showToast("暂不支持负荷调控哦~")
                update_appliance_load_control_switch.isEnabled = false
            } else {
                this.selectList = it
                // The adapter gets a converted copy of selectList, which onItemClick later
                // rebuilds to redraw the marks.
                myAdapter.setList(MyUtils.transListToLinkedList(selectList))
                update_appliance_load_control_switch.isEnabled = true
            }
        })


        /**插座信息*/
        if (socketId != -1) {//有接入模块 即插座不等于-1
            // A socketId other than -1 means a module is attached. Only then are its number,
            // address and protocol rows shown and the socket fetched.
            update_appliance_num_ll.visibility = View.VISIBLE
            update_appliance_addr_ll.visibility = View.VISIBLE
            update_appliance_communication_ll.visibility = View.VISIBLE
            applianceViewModel.getSocket(this, socketId)
        } else if (socketId == -1) {
            update_appliance_num_ll.visibility = View.GONE
            update_appliance_addr_ll.visibility = View.GONE
            update_appliance_communication_ll.visibility = View.GONE
        }
        // On success this keeps the fetched model, fills the area code and address, and only then
        // loads protocols. The protocol observer needs socketModel.protocol to already hold the
        // fetched value.
        applianceViewModel.socketModel.observe(this, Observer {
            if (it == null) {
                showToast("插座信息查询失败")
            } else {
                socketModel = it
                update_appliance_num_et.setText(socketModel.areaCode)
                update_appliance_addr_et.setText(socketModel.addr.toString())
                applianceViewModel.loadProtocolList(this)
            }
        })
        // No break is used, so the last matching entry wins. If nothing matches, curProtocolMode
        // and its label stay unchanged.
        applianceViewModel.protocolList.observe(this, Observer {
            if (it != null && it.size > 0) {
                this.protocolList = it
                for (item in this.protocolList) {
                    if (item.id == socketModel.protocol) {//找出当前协议模式并展示
                        curProtocolMode = item
                        update_appliance_communication_tv.text = item.name
                    }
                }
            }
        })

        // On success it sets the app-wide update flag and returns RESULT_OK before closing. On
        // failure the screen stays open so the user can retry.
        applianceViewModel.updateFlag.observe(this, Observer {
            if (it) {
                MyApp.setUpdateFlag(true)
                showToast("家电信息更新成功")
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            } else {
                showToast("家电信息更新失败")
            }
        })
    }

    /**
     * 描述：初始化监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        //返回
        title_bar_back_rl.setOnClickListener(this)
        //能效
        update_appliance_energy_level_tv.setOnClickListener(this)
        // The text and the arrow icon both open the same energy-level popup.
        update_appliance_energy_level_iv.setOnClickListener(this)
        //名字清除
        update_appliance_name_clear_iv.setOnClickListener(this)
        //提交
        update_appliance_commit_button.setOnClickListener(this)
        //负荷调控
        update_appliance_load_control_switch.setOnClickListener(this)

        //键盘事件监听 回车时收起键盘
        update_appliance_rate_power_et.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Fires for both key down and key up of Enter, since the action is not checked.
                hideSoftInput()
            }
            // Returning false leaves the key event unconsumed, so the field's default Enter
            // handling still runs.
            false
        }
        update_appliance_name_et.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        //通讯协议
        update_appliance_communication_tv.setOnClickListener(this)
    }

    /**
     * 描述：自定义配置
     */
    override fun initConfig() {
        setTitleViewID(0)
    }

    /**
     * 描述：单击事件
     * @param v
     */
    override fun widgetClick(v: View?) {
        // Dispatches on the id of the clicked view. A null view matches no branch.
        when (v?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)//返回
            R.id.update_appliance_name_clear_iv -> {//将名字清空
                update_appliance_name_et.setText("")
            }
            R.id.update_appliance_energy_level_tv,
            R.id.update_appliance_energy_level_iv -> {//选择能效模式
                showLevelPop()
            }
            // A Switch has already flipped when its click listener runs, so isChecked here reads
            // the state after the tap.
            R.id.update_appliance_load_control_switch -> {//负荷调控
                if (update_appliance_load_control_switch.isChecked) {//当前打开
                    selectflag = 1
                    update_appliance_load_control_switch.isChecked = true
                    update_appliance_load_control_time_rv.visibility = View.VISIBLE
                    myAdapter.notifyDataSetChanged()
                } else {//当前关闭
                    // Turning control off clears the chosen slot, so an earlier slot is not sent
                    // with selectflag 0.
                    selectflag = 0
                    selectEffectTime = 0
                    selectExpireTime = 0
                    update_appliance_load_control_switch.isChecked = false
                    update_appliance_load_control_time_rv.visibility = View.GONE
                }
            }
            // Checks run in order and stop at the first failure, with a toast: power format, then
            // name, then the module fields, then the slot.
            R.id.update_appliance_commit_button -> {//提交
                //家电地址 默认未知
                if (site.isEmpty()) {
                    site = "未知"
                }
                //额定功率判空
                if (update_appliance_rate_power_et.text.toString().isEmpty())
                    // An empty power field is sent as 0.0. Text that does not parse, such as
                    // "12a", stops the submit.
                    power = 0.0
                else {
                    val parsedPower = update_appliance_rate_power_et.text.toString().toDoubleOrNull()
                    if (parsedPower == null) {
                        showToast("额定功率格式不正确")
                        return
                    }
                    power = parsedPower
                }
                //家电名称判空
                if (update_appliance_name_et.text.toString().isEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }

                // Module fields are validated and copied into socketModel only when a module is
                // attached. Otherwise socketModel is sent as it is.
                if (socketId != -1) {
                    if (update_appliance_num_et.text.toString().isEmpty()) {
                        showToast("行政编码不能为空哦~")
                        return
                    }
                    if (update_appliance_addr_et.text.toString().isEmpty()) {
                        showToast("终端地址不能为空哦~")
                        return
                    }

                    // Takes the protocol picked in the popup, or the one matched from the fetched
                    // socket.
                    socketModel.protocol = curProtocolMode.id
                    // Text that is not a whole number or that overflows Int is rejected here.
                    // Emptiness is checked above.
                    val addr = update_appliance_addr_et.text.toString().toIntOrNull()
                    if (addr == null) {
                        showToast("终端地址格式不正确")
                        return
                    }
                    socketModel.addr = addr
                    socketModel.areaCode = update_appliance_num_et.text.toString()
                }
                // With load control on, a slot must be chosen. 0/0 means the user either never
                // picked one or tapped the chosen one again to clear it.
                if (selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0) {
                    showToast("请选择调控时间~")
                    return
                }
                //调用编辑接口
                applianceViewModel.updateAppliance(
                    applianceId,
                    update_appliance_name_et.text.toString(),
                    curLevelMode.id,
                    power,
                    socketId,
                    socketModel,
                    selectflag,
                    selectEffectTime,
                    selectExpireTime,
                    this
                )
            }
            // Before the protocol list loads, protocolList is still empty, so the picker shows no
            // entries.
            R.id.update_appliance_communication_tv -> {//通讯协议
                showProtocolPop()
            }
            else -> {
            }
        }
    }

    /**
     * 描述：显示能效模式弹窗
     */
    private fun showLevelPop() {
        // The picker starts on curLevelMode. When it closes, modeSelected is read and compared by
        // id.
        var pickerPopupWindow = PopupModePicker(
            levelList, curLevelMode, "选择类型"
        )
        pickerPopupWindow.setOnDismissListener {
            // The result is applied only if the id changed. Dismissing on the same entry leaves
            // curLevelMode and its label untouched.
            if (curLevelMode.id != pickerPopupWindow.modeSelected.id) {//更改类型
                curLevelMode = pickerPopupWindow.modeSelected
                update_appliance_energy_level_tv.text = curLevelMode.name
            }
            // Restores full opacity after the popup closes, undoing the 0.4 dimming applied below.
            val lp = this@UpdateApplianceActivity.window.attributes
            lp.alpha = 1f
            this@UpdateApplianceActivity.window.attributes = lp
        }

        val lp = this.window.attributes
        lp.alpha = 0.4f
        this.window.attributes = lp

        // Shown at the bottom of the decor view, over the whole screen.
        pickerPopupWindow.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 描述：显示协议模式弹窗
     */
    private fun showProtocolPop() {
        // Same flow as showLevelPop, but for the protocol list and curProtocolMode.
        var pickerPopupWindow = PopupModePicker(
            protocolList, curProtocolMode, "选择通讯协议"
        )
        pickerPopupWindow.setOnDismissListener {
            if (curProtocolMode.id != pickerPopupWindow.modeSelected.id) {//更改类型
                curProtocolMode = pickerPopupWindow.modeSelected
                update_appliance_communication_tv.text = curProtocolMode.name
            }
            val lp = this@UpdateApplianceActivity.window.attributes
            lp.alpha = 1f
            this@UpdateApplianceActivity.window.attributes = lp
        }

        val lp = this.window.attributes
        lp.alpha = 0.4f
        this.window.attributes = lp

        pickerPopupWindow.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 描述：item点击事件
     * @param view
     * @param item
     * @param position
     * @param id
     */
    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        // Rows are LoadControlTimeModel items from selectList, so the cast relies on the adapter
        // holding only those.
        var model: LoadControlTimeModel = item as LoadControlTimeModel

        // Toggle rule: with nothing chosen, the tapped slot is stored. Tapping the stored slot
        // clears it to 0/0, and tapping a different one replaces it.
        if (selectEffectTime == 0 && selectExpireTime == 0) {
            //记录值
            selectEffectTime = model.effectTime
            selectExpireTime = model.expireTime
        } else {//判断当前点的position是否与之前的一致
            if (model.effectTime == selectEffectTime && model.expireTime == selectExpireTime)
            //则移除该值
            {
                selectEffectTime = 0
                selectExpireTime = 0
            } else {
                //记录值
                selectEffectTime = model.effectTime
                selectExpireTime = model.expireTime
            }
        }
        //刷新adapter
        myAdapter.setList(MyUtils.transListToLinkedList(selectList))
    }

    /**
     *  描述:显示时间
     */
    private fun showTime(controlTime: Int): String {
        // controlTime is read as HHMM. For example, 830 gives hour 8 and minute 30, shown as
        // "08:30", and 1745 gives "17:45".
        var hour: Int = controlTime / 100;
        var minute: Int = controlTime - hour * 100;
        return timeFormat(hour) + ":" + timeFormat(minute);
    }

    /**
     *  描述:格式化时间
     */
    private fun timeFormat(value: Int): String {
        // Pads single digits to two characters: 5 becomes "05" and 12 stays "12".
        var tmp: String = value.toString()
        if (value < 10) tmp = "0$tmp"
        return tmp

    }

    /**
     *  @description 调控时间列表适配器
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(
            parent: ViewGroup?,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Passing the parent with attach set to false lets the row take the parent's layout
            // params while RecyclerView attaches it itself.
            val view = LayoutInflater.from(this@UpdateApplianceActivity)
                .inflate(R.layout.item_load_control_time, parent, false)
            var holder = MyViewHolder(view)
            // The views are looked up once per holder, so binding only sets text and the selected
            // state.
            holder.name = view.findViewById<View>(R.id.item_load_control_time_name_tv) as TextView
            holder.img = view.findViewById<View>(R.id.item_load_control_time_select_iv) as ImageView
            return holder
        }

        /**
         * Builds the "start-end" label from both times, for example "08:30-17:45". The row is
         * marked only while load control is on and its times equal the chosen pair.
         */
        override fun setVHData(holder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            var viewHolder = holder as MyViewHolder
            var model = item as LoadControlTimeModel

            viewHolder.name?.text =
                showTime(model.effectTime).toString() + "-" + showTime(model.expireTime).toString()
            if (selectflag == 1) {
                if (model.effectTime == selectEffectTime && model.expireTime == selectExpireTime) {
                    viewHolder.img!!.isSelected = true
                } else {
                    viewHolder.img!!.isSelected = false
                }
            } else {
                viewHolder.img!!.isSelected = false
            }
        }
    }

    // Both fields are filled in getViewHolder, which is why setVHData can use img!! safely.
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
        var img: ImageView? = null
    }
}
