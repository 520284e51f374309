/*
 * Collects the details of a new appliance and submits them through the activity-scoped
 * ApplianceViewModel. The user edits a name, which starts as brand plus type and can be prefixed
 * by a tapped room label. They also pick an energy-efficiency level from a popup, type a rated
 * power, and can turn on load control and choose one time slot. Submission either commits straight
 * away with blank socket fields or first opens BindSocketActivity and commits in onActivityResult
 * with the socket data it returns, so the fields site, power, selectflag and the selected slot
 * pair carry state across that round trip. initView must run before initListener and initData,
 * because both use the lateinit adapters and view model it assigns.
 */
package com.melnonia.energytrade.ui.appliance

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.LoadControlTimeModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import com.melnonia.energytrade.zxing.CaptureActivity

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

import kotlinx.android.synthetic.main.fragment_appliance_commit.*

class ApplianceCommitFragment :
    BaseFragment(R.layout.fragment_appliance_commit) {

    // Energy-efficiency level sent as curLevelMode.id; initData sets it to the id 0 entry, and
    // only showLevelPop changes it.
    private var curLevelMode = ModePopModel()
    // Filled once in initData with six entries, ids 0 to 5, in display order.
    private var levelList = ArrayList<ModePopModel>()
    // Room label from the quick-name grid; a submit button replaces an empty value with the fixed
    // unknown label before it is sent.
    private var site = ""
    // Written by the submit handlers before committing or binding, and read again in
    // onActivityResult, so the value validated before the bind is the one sent after it.
    private var power = 0.0
    private lateinit var nameAdapter: MyAdapter
    private lateinit var applianceViewModel: ApplianceViewModel
    // Latest non-empty slot list from the view model, re-posted to timeAdapter whenever the
    // selection changes.
    private var selectList: ArrayList<LoadControlTimeModel> = ArrayList()
    private lateinit var timeAdapter: TimeAdapter
    /**
     * 负载调控,1:开启,0:不开启
     */
    private var selectflag = 0

    /**
     * 负载调控，选中的时段
     */
    private var selectEffectTime = 0
    // Together with selectEffectTime this pair identifies the chosen slot; 0 and 0 means nothing
    // chosen, which blocks submission while load control is on.
    private var selectExpireTime = 0

    override fun initListener() {
        appliance_energy_level_tv!!.setOnClickListener(this)
        appliance_energy_level_iv!!.setOnClickListener(this)
        appliance_name_clear_iv!!.setOnClickListener(this)
        appliance_left_commit_button!!.setOnClickListener(this)
        appliance_right_bind_socket_button!!.setOnClickListener(this)
        // Returning false leaves the key event unconsumed, so the field still handles Enter itself
        // after the keyboard is hidden.
        appliance_rate_power_et!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        appliance_name_et!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        // Rebuilds the name from scratch on every tap, so a name the user typed earlier is
        // replaced. With site "主卧" it becomes "主卧的" followed by brand and type names.
        nameAdapter.setOnItemClickListener { itemView, data, position, _ ->
            site = data as String
            if (site.isNullOrEmpty()) {
                appliance_name_et!!.setText("${applianceViewModel.currentBrand?.name}${applianceViewModel.currentType?.name}")
            } else {
                appliance_name_et!!.setText("${site}的${applianceViewModel.currentBrand?.name}${applianceViewModel.currentType?.name}")
            }
            hideSoftInput()
        }
        fragment_appliance_commit_load_control_switch!!.setOnClickListener(this)
        // Tapping a slot toggles it. With none chosen, tapping 800-1200 selects it; tapping it
        // again clears both values to 0; tapping another slot moves the choice there.
        timeAdapter.setOnItemClickListener { itemView, data, position, _ ->
            val mData = data as LoadControlTimeModel
            if (selectEffectTime == 0 && selectExpireTime == 0) {
                selectEffectTime = mData.effectTime
                selectExpireTime = mData.expireTime
            } else if (mData.effectTime == selectEffectTime && mData.expireTime == selectExpireTime) {
                selectEffectTime = 0
                selectExpireTime = 0
            } else {
                selectEffectTime = mData.effectTime
                selectExpireTime = mData.expireTime
            }
            // Re-setting the list rebinds every row, so each row's icon is recomputed in setVHData
            // against the new pair.
            timeAdapter.setList(MyUtils.transListToLinkedList(selectList))
        }
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.appliance_name_clear_iv -> {
                appliance_name_et!!.setText("")
            }
            // Both the level text and its arrow icon open the same picker.
            R.id.appliance_energy_level_iv , R.id.appliance_energy_level_tv -> {
                // 选择能效
                showLevelPop()
            }
            // Runs the same checks as the commit button but defers the commit until
            // BindSocketActivity returns on request code 1002, which onActivityResult handles.
            R.id.appliance_right_bind_socket_button -> {
                if (site.isNullOrEmpty()) {
                    site = "未知"
                }
                // An empty field gives 0.0. Text that does not parse, such as "1.5kw", shows a
                // toast and the return leaves widgetClick without binding.
                power = if (appliance_rate_power_et!!.text.isNotEmpty()) {
                    appliance_rate_power_et!!.text.toString().toDoubleOrNull() ?: run {
                        showToast("请输入正确的额定功率")
                        return
                    }
                } else 0.0
                var name = appliance_name_et!!.text.toString()
                if (name.isNullOrEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }
                // Load control on with no slot chosen is rejected. With load control off the 0
                // values are sent as they are.
                if (selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0) {
                    showToast("请选择调控时间~")
                    return
                }
                openActivity(BindSocketActivity::class.java, null, 1002)
            }
            R.id.appliance_left_commit_button -> {
                if (site.isNullOrEmpty()) {
                    site = "未知"
                }
                power = if (appliance_rate_power_et!!.text.isNotEmpty()) {
                    appliance_rate_power_et!!.text.toString().toDoubleOrNull() ?: run {
                        showToast("请输入正确的额定功率")
                        return
                    }
                } else 0.0
                val name = appliance_name_et!!.text.toString()
                if (name.isNullOrEmpty()) {
                    showToast("给家电起个名字吧")
                    return
                }
                if (selectflag == 1 && selectEffectTime == 0 && selectExpireTime == 0) {
                    showToast("请选择调控时间~")
                    return
                }
                // The direct path sends an empty string and 0 for each socket argument, in the
                // positions where onActivityResult sends the returned socket code, protocol,
                // address and area code.
                applianceViewModel.commitAppliance(
                    appliance_name_et!!.text.toString(),
                    curLevelMode.id,
                    power, site, "", 0, 0, "", selectflag, selectEffectTime,
                    selectExpireTime,requireActivity()
                )
            }
            // Branches on the checked state as read when the click arrives.
            R.id.fragment_appliance_commit_load_control_switch -> {
                if (fragment_appliance_commit_load_control_switch.isChecked) {
                    selectflag = 1
                    fragment_appliance_commit_load_control_switch!!.isChecked = true
                    fragment_appliance_commit_load_control_time_rv!!.visibility = View.VISIBLE
                    // Refreshes rows so their icons reflect selectflag now being 1.
                    timeAdapter!!.notifyDataSetChanged()
                } else {
                    selectflag = 0
                    // Clearing the slot means turning the switch back on later starts with nothing
                    // chosen.
                    selectEffectTime = 0
                    selectExpireTime = 0
                    fragment_appliance_commit_load_control_switch!!.isChecked = false
                    fragment_appliance_commit_load_control_time_rv!!.visibility = View.GONE
                }
            }
        }
    }

    override fun initView() {
        applianceViewModel = ViewModelProviders.of(requireActivity())[ApplianceViewModel::class.java]
        // -------> 快捷地址
        appliance_fast_name_rv!!.layoutManager = GridLayoutManager(requireActivity(), 3)
        nameAdapter = MyAdapter()
        appliance_fast_name_rv!!.adapter = nameAdapter
        appliance_fast_name_rv!!.addItemDecoration(MyItemDecoration(24, 24, 24, 24))
        timeAdapter = TimeAdapter()
        fragment_appliance_commit_load_control_time_rv!!.layoutManager = LinearLayoutManager(requireActivity())
        fragment_appliance_commit_load_control_time_rv!!.adapter = timeAdapter
    }

    override fun initData() {
        appliance_name_et!!.setText("${applianceViewModel.currentBrand?.name}${applianceViewModel.currentType?.name}")
        var mData = ModePopModel()
        mData.id = 0
        mData.name = "未知能效"
        levelList.add(mData)
        mData = ModePopModel()
        mData.id = 1
        mData.name = "一级能效"
        levelList.add(mData)
        mData = ModePopModel()
        mData.id = 2
        mData.name = "二级能效"
        levelList.add(mData)
        mData = ModePopModel()
        mData.id = 3
        mData.name = "三级能效"
        levelList.add(mData)
        mData = ModePopModel()
        mData.id = 4
        mData.name = "四级能效"
        levelList.add(mData)
        mData = ModePopModel()
        mData.id = 5
        mData.name = "五级能效"
        levelList.add(mData)
        curLevelMode = levelList[0]
        appliance_energy_level_tv!!.text = curLevelMode.name

        // --------- > 负载调控
        applianceViewModel.getLoadControlTimeList(requireActivity())
        // The observer is bound to this fragment's lifecycle. A non-empty list enables the switch
        // and fills the slot rows. A null or empty list disables the switch and shows a toast,
        // which leaves selectflag at 0 unless the switch was already on.
        applianceViewModel.loadControlTimeList.observe(this, Observer<java.util.ArrayList<LoadControlTimeModel>> {
            if (it != null && it.size > 0) {
                selectList = it
                timeAdapter.setList(MyUtils.transListToLinkedList(selectList))
                fragment_appliance_commit_load_control_switch.isEnabled = true
            } else {
                fragment_appliance_commit_load_control_switch.isEnabled = false
                showToast("暂不能使用负荷调控哦~")
            }
        })

        val nameList = ArrayList<String>()
        nameList.add("客厅")
        nameList.add("主卧")
        nameList.add("次卧")
        nameList.add("书房")
        nameList.add("办公室")
        nameList.add("宿舍")
        // Fixed room labels. Tapping one sets site and rewrites the name.
        nameAdapter.setList(MyUtils.transListToLinkedList(nameList))
    }

    // Dims the window to 40% alpha while the picker shows. On dismiss it always restores full
    // alpha, and it changes the level and label only when the picked id differs from the current
    // one.
    private fun showLevelPop() {
        val popup = PopupModePicker(levelList, curLevelMode, "选择类型")
        popup.setOnDismissListener {
            if (curLevelMode.id != popup.modeSelected.id) {
                curLevelMode = popup.modeSelected
                appliance_energy_level_tv!!.text = curLevelMode.name
            }
            val lp = requireActivity().window.attributes
            lp.alpha = 1f
            requireActivity().window.attributes = lp
        }
        val lp = requireActivity().window.attributes
        lp.alpha = 0.4f
        requireActivity().window.attributes = lp
        popup.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }


    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(activity)
            val v = inflater.inflate(R.layout.item_fast_name, viewGroup, false)
            val itemHolder = MyViewHolder(v)
            itemHolder.name = v.findViewById<View>(R.id.item_fast_name_tv) as TextView
            return itemHolder
        }

        override fun setVHData(holder_: RecyclerView.ViewHolder, data: Any, i: Int) {
            val holder = holder_ as MyViewHolder
            val mData = data as String
            holder.name!!.text = mData
        }
    }

    // Splits a packed hour-minute integer. For 830, 830/100 = 8 gives "08" and 830 - 800 = 30
    // gives "30", so the result is "08:30"; 1405 gives "14:05".
    private fun showTime(controlTime: Int): String {
        return "${timeFormat(controlTime / 100)}:${timeFormat(controlTime - (controlTime / 100) * 100)}"
    }

    // Left-pads single digits with a zero, so 5 becomes "05" and 12 stays "12".
    private fun timeFormat(value: Int): String {
        var time = value.toString()
        if (value < 10) {
            time = "0$time"
        }
        return time
    }


    inner class TimeViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
        var img: ImageView? = null
    }

    inner class TimeAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(requireActivity())
            val v = inflater.inflate(R.layout.item_load_control_time, viewGroup, false)
            val itemHolder = TimeViewHolder(v)
            itemHolder.name = v.findViewById<View>(R.id.item_load_control_time_name_tv) as TextView
            itemHolder.img = v.findViewById<View>(R.id.item_load_control_time_select_iv) as ImageView
            return itemHolder
        }

        /**
         * Rows read as "HH:MM-HH:MM". The icon is selected only when load control is on and the
         * row's pair equals the chosen pair, so turning the switch off clears every mark on the
         * next bind.
         */
        override fun setVHData(holder_: RecyclerView.ViewHolder, data: Any, i: Int) {
            val mData = data as LoadControlTimeModel
            val holder = holder_ as TimeViewHolder
            holder.name?.text = "${showTime(mData.effectTime)}-${showTime(mData.expireTime)}"
            if (selectflag == 1) {
                holder.img!!.isSelected = mData.effectTime == selectEffectTime && mData.expireTime == selectExpireTime
            } else {
                holder.img!!.isSelected = false
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On request code 1001 it opens CaptureActivity only if the first result is granted. An
        // empty result array counts as denied and shows the camera-permission toast.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActivity(CaptureActivity::class.java)
            } else {
                showToast("请您赋予获取相机权限，否则无法扫码哦~")
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data on request code 1002 commits. A cancelled bind
        // commits nothing, and the user can press either button again.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            val socketCode = data.getStringExtra("socket_code")
            val socketProtoCol = data.getIntExtra("socket_protocol", 0)
            val socketAddr = data.getStringExtra("socket_addr")
            val socketAreaCode = data.getStringExtra("socket_areacode")
            // The name is read from the field again at this point, so edits made while
            // BindSocketActivity was open are sent. socket_addr must be a decimal integer string,
            // because toInt throws otherwise.
            applianceViewModel.commitAppliance(
                appliance_name_et!!.text.toString(),
                curLevelMode.id,
                power, site, socketCode!!, socketProtoCol, socketAddr!!.toInt(), socketAreaCode!!, selectflag, selectEffectTime,
                selectExpireTime,requireActivity()
            )
        }
    }
}
