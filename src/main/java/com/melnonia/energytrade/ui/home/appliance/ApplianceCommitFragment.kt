/*
 * Collects a new appliance's name, energy level, rated power, place and an optional load-control
 * time slot, then submits them through the activity-scoped ApplianceViewModel, either directly or
 * after a socket is picked in BindSocketActivity. initView creates the two adapters that initData
 * and initListener use, so it has to run before them. initData fills the fixed energy-level and
 * place lists and watches the view model's load-control slots, which enable or disable the switch.
 * Selection state lives in fields shared by the click handlers and TimeAdapter's binding code.
 * power and site are kept in fields so the socket result in onActivityResult can submit them
 * later.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentApplianceCommitBinding
import com.melnonia.energytrade.databinding.ItemFastNameBinding
import com.melnonia.energytrade.databinding.ItemLoadControlTimeBinding
import com.melnonia.energytrade.model.LoadControlTimeModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

/**
 * 安装设备fragment
 */
class ApplianceCommitFragment : BaseFragment() {

    /**
     * Starts as a blank model, is replaced by the first entry of levelList in initData, and after
     * that changes only through the level popup.
     */
    private var curLevelMode: ModePopModel = ModePopModel()
    /**
     * Energy levels with ids 0 to 5, where id 0 is the unknown level; filled once in initData.
     */
    private var levelList: ArrayList<ModePopModel> = ArrayList()
    /**
     * Place picked from the quick list; stays empty until one is tapped, and either submit button
     * replaces an empty value with 未知.
     */
    private var site: String = ""
    /**
     * Rated power parsed at submit time; it is kept here so the bind-socket result can reuse it.
     * It is 0.0 when the field is blank.
     */
    private var power: Double = 0.0
    private lateinit var nameAdapter: MyAdapter
    /**
     * Holds 1 or 0 as set by the switch handler and is sent unchanged to commitAppliance;
     * TimeAdapter highlights a slot only while it is 1.
     */
    private var selectflag = 0 // 是否启用负荷调控
    /**
     * Slots from the last non-empty list the view model delivered; reused each time the time list
     * is redrawn.
     */
    private var selectList = ArrayList<LoadControlTimeModel>()
    /**
     * Together with selectExpireTime, the pair 0/0 means no slot is chosen; submit refuses that
     * pair while selectflag is 1.
     */
    private var selectEffectTime = 0 // 选则的负荷调控起始点
    private var selectExpireTime = 0 // 选择的负荷调控结束点
    private lateinit var timeAdapter: TimeAdapter
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var viewBinding: FragmentApplianceCommitBinding

    /**
     * 绑定界面生命
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        viewBinding = FragmentApplianceCommitBinding.inflate(inflater, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to the activity, so currentBrand, currentType and the load-control data come from
        // the model instance held by the activity, not by this fragment.
        applianceViewModel = ViewModelProvider(requireActivity()).get(ApplianceViewModel::class.java)
        // Quick places are laid out three per row.
        viewBinding.applianceFastNameRv.layoutManager = GridLayoutManager(requireActivity(), 3)
        nameAdapter = MyAdapter()
        viewBinding.applianceFastNameRv.adapter = nameAdapter
        viewBinding.applianceFastNameRv.addItemDecoration(MyItemDecoration(24, 24, 24, 24))

        // 负荷调控时间
        timeAdapter = TimeAdapter()
        viewBinding.fragmentApplianceCommitLoadControlTimeRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.fragmentApplianceCommitLoadControlTimeRv.adapter = timeAdapter
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The default name is the brand name followed by the type name, with no place prefix.
        viewBinding.applianceNameEt.setText(applianceViewModel.currentBrand?.name + applianceViewModel.currentType?.name)
        var mode: ModePopModel = ModePopModel()
        mode.id = 0
        mode.name = "未知能效"
        levelList.add(mode)
        mode = ModePopModel()
        mode.id = 1
        mode.name = "一级能效"
        levelList.add(mode)
        mode = ModePopModel()
        mode.id = 2
        mode.name = "二级能效"
        levelList.add(mode)
        mode = ModePopModel()
        mode.id = 3
        mode.name = "三级能效"
        levelList.add(mode)
        mode = ModePopModel()
        mode.id = 4
        mode.name = "四级能效"
        levelList.add(mode)
        mode = ModePopModel()
        mode.id = 5
        mode.name = "五级能效"
        levelList.add(mode)
        // The default energy level is 未知能效 (id 0).
        curLevelMode = levelList[0]
        viewBinding.applianceEnergyLevelTv.text = curLevelMode.name
        // Requested with the activity first, then observed with the fragment as owner. A non-empty
        // delivery replaces selectList and enables the switch; a null or empty one disables the
        // switch and shows a toast.
        applianceViewModel.getLoadControlTimeList(requireActivity())
        applianceViewModel.getLoadControlTimeList().observe(this, {
            if (it != null && it.size > 0) {
                selectList = it!!
                timeAdapter.setList(MyUtils.transListToLinkedList(selectList))
                viewBinding.fragmentApplianceCommitLoadControlSwitch.isEnabled = true
            } else {
                viewBinding.fragmentApplianceCommitLoadControlSwitch.isEnabled = false
                showToast("暂不能使用负荷调控哦~")
            }
        })

        // Fixed quick places for the grid; tapping one sets site and rewrites the name.
        val list = ArrayList<String>()
        list.add("客厅")
        list.add("主卧")
        list.add("次卧")
        list.add("书房")
        list.add("办公室")
        list.add("宿舍")
        nameAdapter.setList(MyUtils.transListToLinkedList(list))
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        viewBinding.applianceEnergyLevelTv.setOnClickListener(this)
        viewBinding.applianceEnergyLevelIv.setOnClickListener(this)
        viewBinding.applianceNameClearIv.setOnClickListener(this)
        viewBinding.applianceLeftCommitButton.setOnClickListener(this)
        viewBinding.applianceRightBindSocketButton.setOnClickListener(this)

        // 回车键收起软键盘
        viewBinding.applianceRatePowerEt.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            // Returning false lets the key event continue to normal handling after the keyboard is
            // hidden.
            false
        }
        viewBinding.applianceNameEt.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        // Example: tapping 客厅 sets site to 客厅 and the name to 客厅的 followed by the brand and type
        // names. The else branch only applies to an empty item.
        nameAdapter.setOnItemClickListener { view, item, position, viewType ->
            site = item as String
            if (site.isNotEmpty()) {
                viewBinding.applianceNameEt.setText(site + "的" + applianceViewModel.currentBrand?.name + applianceViewModel.currentType?.name)
            } else {
                viewBinding.applianceNameEt.setText(applianceViewModel.currentBrand?.name + applianceViewModel.currentType?.name)
            }
            hideSoftInput()
        }

        // 负荷调控
        viewBinding.fragmentApplianceCommitLoadControlSwitch.setOnClickListener(this)
        // With nothing chosen, a tap selects the slot. Tapping the chosen slot clears it, and
        // tapping another slot replaces it. The list is then set again so setVHData redraws every
        // highlight.
        timeAdapter.setOnItemClickListener { view, item, position, viewType ->
            val model: LoadControlTimeModel = item as LoadControlTimeModel
            if (selectEffectTime == 0 && selectExpireTime == 0) {
                selectEffectTime = model.effectTime
                selectExpireTime = model.expireTime
            } else if (model.effectTime == selectEffectTime && model.expireTime == selectExpireTime) {
                selectEffectTime = 0
                selectExpireTime = 0
            } else {
                selectEffectTime = model.effectTime
                selectExpireTime = model.expireTime
            }
            timeAdapter.setList(MyUtils.transListToLinkedList(selectList))
        }
    }

    /**
     * Dispatches by view id. Both submit buttons check in the same order: power format, then a
     * non-empty name, then a chosen slot when load control is on.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.appliance_name_clear_iv -> {
                viewBinding.applianceNameEt.setText("")
            }
            R.id.appliance_energy_level_tv, R.id.appliance_energy_level_iv -> {
                showLevelPop()
            }
            R.id.appliance_left_commit_button -> { // 确认添加
                // The default is written into the field, so site stays 未知 for later submissions
                // too.
                if (site.isEmpty()) {
                    site = "未知"
                }
                if (viewBinding.applianceRatePowerEt.text.toString().isNotEmpty()) {
                    // Non-numeric text such as 1.2.3 shows a toast and aborts before the name is
                    // checked; a blank field counts as 0.0.
                    power = viewBinding.applianceRatePowerEt.text.toString().toDoubleOrNull() ?: run {
                        showToast("请输入正确的额定功率")
                        return
                    }
                } else {
                    power = 0.0
                }
                if (viewBinding.applianceNameEt.text.toString().isEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }

                // Load control switched on without a chosen slot blocks submission.
                if (selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0) {
                    showToast("请选择调控时间~")
                    return
                }
                // 提交数据
                applianceViewModel.commitAppliance(viewBinding.applianceNameEt.text.toString(), curLevelMode.id, power, site, "", 0, 0, "", selectflag, selectEffectTime, selectExpireTime, requireActivity())
            }
            // Runs the same validation, which also stores power and site. It then opens socket
            // binding with request code 1002, and the actual submission happens in
            // onActivityResult.
            R.id.appliance_right_bind_socket_button -> { // 绑定插座
                if (site.isEmpty()) {
                    site = "未知"
                }
                if (viewBinding.applianceRatePowerEt.text.toString().isNotEmpty()) {
                    power = viewBinding.applianceRatePowerEt.text.toString().toDoubleOrNull() ?: run {
                        showToast("请输入正确的额定功率")
                        return
                    }
                } else {
                    power = 0.0
                }
                if (viewBinding.applianceNameEt.text.toString().isEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }
                if (selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0) {
                    showToast("请选择调控时间~")
                    return
                }
                openActivity(BindSocketActivity::class.java, null, 1002)
            }
            R.id.fragment_appliance_commit_load_control_switch -> { // 是否启用负荷调控
                // Follows the switch's checked state at the time of the click. Turning it on
                // refreshes the list so setVHData reapplies the highlight. Turning it off clears
                // the chosen slot so the submit check passes.
                if (viewBinding.fragmentApplianceCommitLoadControlSwitch.isChecked) {
                    selectflag = 1 // 负荷调控
                    viewBinding.fragmentApplianceCommitLoadControlSwitch.isChecked = true
                    viewBinding.fragmentApplianceCommitLoadControlTimeRv.visibility = View.VISIBLE
                    timeAdapter.notifyDataSetChanged()
                } else {
                    selectflag = 0 // 不启用负荷调控
                    selectEffectTime = 0
                    selectExpireTime = 0
                    viewBinding.fragmentApplianceCommitLoadControlSwitch.isChecked = false
                    viewBinding.fragmentApplianceCommitLoadControlTimeRv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only request code 1001 is handled: CaptureActivity opens when the first result is granted,
     * otherwise a toast says scanning needs camera permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActivity(CaptureActivity::class.java)
            } else {
                showToast("请您赋予获取相机权限，否则无法扫码哦~")
            }
        }
    }

    /**
     * Only request 1002 with RESULT_OK and non-null data submits. The name is read from the field
     * again here, while power, site, level and slot come from the fields saved before the socket
     * screen opened. The socket extras replace the empty code, zero protocol, zero address and
     * empty area code that the direct submit sends, and socket_addr is converted with toInt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            when (resultCode) {
                Activity.RESULT_OK -> { // 绑定插座
                    if (data != null) {
                        val code = data.getStringExtra("socket_code")
                        val protocol = data.getIntExtra("socket_protocol", 0)
                        val addr = data.getStringExtra("socket_addr")
                        val areacode = data.getStringExtra("socket_areacode")
                        applianceViewModel.commitAppliance(viewBinding.applianceNameEt.text.toString(), curLevelMode.id, power, site, code!!, protocol, addr!!.toInt(), areacode!!, selectflag, selectEffectTime, selectExpireTime, requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Keeps the item binding so setVHData can reach its text view.
     */
    inner class MyViewHolder(itemViewBinding: ItemFastNameBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemFastNameBinding = itemViewBinding
    }

    /**
     * 快速添加地点
     */
    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(ItemFastNameBinding.inflate(LayoutInflater.from(requireContext()), parent, false))
        }

        /**
         * Items are the place strings set in initData.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val str: String = item as String
            val holder: MyViewHolder = viewHolder as MyViewHolder
            holder.binding.itemFastNameTv.text = str
        }
    }

    /**
     * 负荷调控-起止时间
     */
    inner class TimeViewHolder(itemViewBinding: ItemLoadControlTimeBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemLoadControlTimeBinding = itemViewBinding
    }

    /**
     * Rows are LoadControlTimeModel items. Each row's selected state is worked out from the
     * fragment's fields every time it binds, not stored per row.
     */
    inner class TimeAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return TimeViewHolder(ItemLoadControlTimeBinding.inflate(LayoutInflater.from(requireActivity()), parent, false))
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            var entity: LoadControlTimeModel = item as LoadControlTimeModel
            var holder: TimeViewHolder = viewHolder as TimeViewHolder
            // Shows start-end, for example 800 and 1730 become 08:00-17:30.
            holder.binding.itemLoadControlTimeNameTv.text = showTime(entity.effectTime) + "-" + showTime(entity.expireTime)
            if (selectflag == 1) {
                holder.binding.itemLoadControlTimeSelectIv.isSelected = entity.effectTime == selectEffectTime && entity.expireTime == selectExpireTime
            } else {
                holder.binding.itemLoadControlTimeSelectIv.isSelected = false
            }
        }
    }

    /**
     * 展示情况
     */
    private fun showTime(controlTime: Int): String {
        // controlTime packs the time as hour*100+minute: 905 gives hour 9 and minute 905-900=5,
        // shown as 09:05.
        val hour: Int = controlTime / 100 // 时
        val minute: Int = controlTime - hour * 100 // 分

        return timeFormat(hour) + ":" + timeFormat(minute)
    }

    private fun timeFormat(time: Int): String {
        val resultTime: String = time.toString()
        // Pads single digits only: 5 becomes 05, 12 stays 12.
        return if (time < 10) "0" + resultTime else resultTime
    }

    // 展示可选的能效等级
    private fun showLevelPop() {
        // The popup receives the list and the current level so it can mark the current choice.
        val levelPop: PopupModePicker = PopupModePicker(levelList, curLevelMode, "选择类型")
        levelPop.setOnDismissListener {
            // The level and its label change only when the picked id differs from the current one.
            if (curLevelMode.id != levelPop.getModeSelected().id) {
                curLevelMode = levelPop.getModeSelected()
                viewBinding.applianceEnergyLevelTv.text = curLevelMode.name
            }
            // 恢复背景
            val lp: WindowManager.LayoutParams? = requireActivity().window.attributes
            lp!!.alpha = 1f
            requireActivity().window.attributes = lp
        }
        val lp: WindowManager.LayoutParams? = requireActivity().window.attributes
        // Dims the window to 0.4 alpha while the popup is open; the dismiss listener sets alpha
        // back to 1.
        lp!!.alpha = 0.4f
        requireActivity().window.attributes = lp
        // Anchored to the bottom of the activity's decor view.
        levelPop.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
