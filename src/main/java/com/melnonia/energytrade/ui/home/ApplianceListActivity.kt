/*
 * Shows a household's appliances and its temperature and humidity meters on one screen, with a
 * two-tab pager choosing which of two RecyclerViews is visible. The pager pages are empty
 * fragments, so switching tabs only swaps list visibility and asks ApplianceViewModel to reload
 * that tab's data. LiveData observers in the view model replace each adapter's rows and show
 * toasts for bind, unbind and delete results. Rows open child activities with request codes, and
 * onActivityResult uses those codes to reload the right list or to bind a socket. The appliance
 * whose bind button was last tapped is kept in currentAppliance until the bind result returns.
 */
package com.melnonia.energytrade.ui.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.popup.PopupDeleteScene
import com.melnonia.energytrade.ui.appliance.AddApplianceActivity
import com.melnonia.energytrade.ui.appliance.AddTempAndHumActivity
import com.melnonia.energytrade.ui.appliance.BindSocketActivity
import com.melnonia.energytrade.ui.appliance.UpdateApplianceActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.EmptyFragment
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.MyItemDecoration
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
import com.melnonia.energytrade.zxing.CaptureActivity
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.activity.BaseActivity
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

import kotlinx.android.synthetic.main.activity_appliance_list.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ApplianceListActivity : BaseActivity(R.layout.activity_appliance_list) {

    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter
    private lateinit var mTitleList: ArrayList<String>
    private lateinit var navAdapter: NavAdapter
    private lateinit var myPagerAdapter: MyFragmentPagerAdapter
    private lateinit var tahAdapter: TAHAdapter

    /**
     * Holds the appliance whose bind button was last tapped, so onActivityResult for request 1002
     * knows which appliance id to bind the returned socket to.
     */
    private var currentAppliance: ApplianceModel = ApplianceModel()

    /**
     * Both lists share this creator, so each row in either list gets one full-height,
     * 240-pixel-wide remove item in its right swipe menu.
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { _, swipeRightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
                .setText("移除")
                .setTextColor(getColor(R.color.white))
                .setTextSize(14)
                .setBackgroundColor(getColor(R.color.notice))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(240)
            swipeRightMenu.addMenuItem(deleteItem)
        }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> this.closeActivity(this)
            // Page 0 is the appliance tab, so the add button opens the appliance form there and
            // the meter form on any other page.
            R.id.add_appliance_iv -> if (appliance_list_view_pager.currentItem == 0) {
                openActivity(AddApplianceActivity::class.java, null, 1001)
            } else {
                val bundle = Bundle()
                // Type 0 opens the meter form without an appliance, while tapping a meter row
                // passes type 1 together with that row's model.
                bundle.putInt("type", 0)
                openActivity(AddTempAndHumActivity::class.java, bundle, 3001)
            }
        }
    }

    /**
     * Uses myAdapter and tahAdapter, which initView creates, so this must run after initView or
     * the lateinit fields throw.
     */
    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        add_appliance_iv.setOnClickListener(this)
        myAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                view: View?,
                item: Any?,
                position: Int,
                id: Long
            ) {
                // A null item means there is no model to edit, so the click is ignored.
                if (item == null) {
                    return
                }
                item as ApplianceModel
                // Passes the row's fields one by one to the edit screen, which reports back under
                // request code 2001.
                val bundle = Bundle()
                bundle.putInt("ApplianceId", item.id)
                bundle.putString("ApplianceName", item.name)
                bundle.putInt("EnergyLevel", item.energyLabel)
                bundle.putDouble("RatePower", item.ratedPower)
                bundle.putInt("SocketId", item.socketid)
                //启停以及时间调控
                bundle.putInt("selectFlag", item.agc_flag)
                bundle.putInt("selectFlag", item.agc_flag)
                bundle.putInt("selectEffectTime", item.effect_time)
                bundle.putInt("selectExpireTime", item.expire_time)
                openActivity(UpdateApplianceActivity::class.java, bundle, 2001)
            }
        })
        tahAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                view: View?,
                item: Any?,
                position: Int,
                id: Long
            ) {
                if (item != null) {
                    item as ApplianceModel
                    openActivity(AddTempAndHumActivity::class.java, Bundle().apply {
                        putInt("type", 1)
                        // The whole model is passed as a Serializable, so the meter form gets
                        // every field of the tapped row.
                        putSerializable("appliance", item)
                    }, 3001)
                }
            }
        })
        appliance_list_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The pager fragments are empty, so this handler does the real switch: it reloads the
            // selected tab's data and shows only that tab's list.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    applianceViewModel.getApplianceList(this@ApplianceListActivity)
                    appliance_list_rv.visibility = View.VISIBLE
                    appliance_list_tempAndHum_rv.visibility = View.GONE
                } else {
                    applianceViewModel.getTempAndHumDev(this@ApplianceListActivity)
                    appliance_list_rv.visibility = View.GONE
                    appliance_list_tempAndHum_rv.visibility = View.VISIBLE
                }
            }

        })
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // From API 23 the app draws the status bar background and asks for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        applianceViewModel = ViewModelProviders.of(this).get(ApplianceViewModel::class.java)

        myAdapter = MyAdapter()
        appliance_list_rv.setSwipeMenuCreator(swipeMenuCreator)
        // adapterPosition indexes the adapter's own list, so the swiped row's model is read from
        // myAdapter and both its id and socket id go to the delete call.
        appliance_list_rv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge?.closeMenu()
            val item = myAdapter.getList()[adapterPosition] as ApplianceModel
            applianceViewModel.deleteAppliance(item.id, item.socketid,this@ApplianceListActivity)
        }
        appliance_list_rv.layoutManager = LinearLayoutManager(this)
        appliance_list_rv.adapter = myAdapter
        appliance_list_rv.addItemDecoration(
            MyItemDecoration(
                leftSpace = 0,
                rightSpace = 0,
                topSpace = 15,
                bottomSpace = 15
            )
        )
        // Nested scrolling, drag and item swipe are turned off, leaving the swipe menu as the only
        // swipe gesture on each row.
        appliance_list_rv.isNestedScrollingEnabled = false
        appliance_list_rv.isLongPressDragEnabled = false
        appliance_list_rv.isItemViewSwipeEnabled = false

        tahAdapter = TAHAdapter()
        appliance_list_tempAndHum_rv.setSwipeMenuCreator(swipeMenuCreator)
        // Meter rows are deleted by id alone, without a socket id.
        appliance_list_tempAndHum_rv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge?.closeMenu()
            val item = tahAdapter.getList()[adapterPosition] as ApplianceModel
            applianceViewModel.deleteTempAndHumDev(this@ApplianceListActivity, item.id)
        }
        appliance_list_tempAndHum_rv.layoutManager = LinearLayoutManager(this)
        appliance_list_tempAndHum_rv.adapter = tahAdapter
        appliance_list_tempAndHum_rv.addItemDecoration(
            MyItemDecoration(
                leftSpace = 0,
                rightSpace = 0,
                topSpace = 15,
                bottomSpace = 15
            )
        )
        appliance_list_tempAndHum_rv.isNestedScrollingEnabled = false
        appliance_list_tempAndHum_rv.isLongPressDragEnabled = false
        appliance_list_tempAndHum_rv.isItemViewSwipeEnabled = false

        // The slide-in animator, with 300 ms add and remove, is set only on the appliance list;
        // the meter list keeps its default animator.
        val itemAnimator = SlideInRightAnimator()
        itemAnimator.addDuration = 300
        itemAnimator.removeDuration = 300
        appliance_list_rv.itemAnimator = itemAnimator

        initIndicator()
    }

    /**
     * Two titles give two pages; the fragment count follows mTitleList.size, so adding a title
     * also adds a page and a tab.
     */
    private fun initIndicator() {
        mTitleList = ArrayList()
        navAdapter = NavAdapter()
        mTitleList.add("家电")
        mTitleList.add("计量仪")
        val fragments = ArrayList<BaseFragment>()
        repeat(mTitleList.size) {
            fragments.add(EmptyFragment())
        }
        myPagerAdapter =
            MyFragmentPagerAdapter(
                supportFragmentManager,
                fragments
            )
        appliance_list_view_pager.adapter = myPagerAdapter
        val navigator = CommonNavigator(this)
        navigator.adapter = navAdapter
        appliance_list_indicator.navigator = navigator
        // Binding the indicator to the pager keeps the tab line and the selected title in step
        // with swipes.
        ViewPagerHelper.bind(appliance_list_indicator, appliance_list_view_pager)

        // Sets the starting state for page 0, because after this visibility changes only in
        // onPageSelected.
        appliance_list_rv.visibility = View.VISIBLE
        appliance_list_tempAndHum_rv.visibility = View.GONE
    }

    /**
     * Observers are registered before the first getApplianceList call, so the first result reaches
     * the appliance list.
     */
    override fun initData() {
        title_bar_title_tv.text = getString(R.string.appliance_title)

        applianceViewModel.applianceList.observe(this, Observer {
            // A null list is ignored; otherwise the adapter is cleared and refilled, so each
            // emission fully replaces the rows.
            if (it != null) {
                myAdapter.removeAll()
                addLastData(it)
            }
        })

        applianceViewModel.tempAndHumList.observe(this, Observer {
            if (it != null) {
                tahAdapter.removeAll()
                addTAHLastData(it)
            }
        })

        applianceViewModel.socketBindFlag.observe(this, Observer {
            if (it) {
                showToast("绑定成功")
                MyApp.setUpdateFlag(true)
            } else {
                showToast("绑定失败")
            }
        })

        applianceViewModel.socketUnbindFlag.observe(this, Observer {
            if (it) {
                showToast("解绑成功")
                MyApp.setUpdateFlag(true)
            } else {
                // On a failed unbind the view model's detail text is shown if it has one, else a
                // generic failure message; the detail is then reset to an empty string so a later
                // failure without detail does not repeat an old message.
                if (applianceViewModel.socketUnbindDetail.value.isNullOrEmpty()) {
                    showToast("解绑失败")
                } else {
                    showToast(applianceViewModel.socketUnbindDetail.value)
                }
                applianceViewModel.socketUnbindDetail.value = ""
            }
        })

        applianceViewModel.applianceDeleteFlag.observe(this, Observer {
            // Success sets the app-wide update flag through MyApp; failure follows the same
            // detail-then-reset pattern as unbinding.
            if (it) {
                showToast("这个家电已从列表中移除")
                MyApp.setUpdateFlag(true)
            } else {
                if (applianceViewModel.applianceDeleteDetail.value.isNullOrEmpty()) {
                    showToast("家电移除失败")
                } else {
                    showToast(applianceViewModel.applianceDeleteDetail.value)
                }
                applianceViewModel.applianceDeleteDetail.value = ""
            }
        })

        // Same pattern as appliance deletion, but for meters and their own flag and detail fields.
        applianceViewModel.tDeleteFlag.observe(this, Observer {
            if (it) {
                showToast("这个计量仪已从列表中移除")
                MyApp.setUpdateFlag(true)
            } else {
                if (applianceViewModel.tDeleteDetail.value.isNullOrEmpty()) {
                    showToast("计量仪移除失败")
                } else {
                    showToast(applianceViewModel.tDeleteDetail.value)
                }
                applianceViewModel.tDeleteDetail.value = ""
            }
        })

        // Loads the appliance list once at start, because the pager begins on page 0 and
        // onPageSelected has not fired.
        applianceViewModel.getApplianceList(this)
    }

    /**
     * Request codes map to screens: 1001 add appliance, 1002 socket bind, 2001 edit appliance,
     * 3001 add or edit meter; only RESULT_OK results are acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //新建成功
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            applianceViewModel.getApplianceList(this)
        }
        //扫一扫成功
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The bind screen returns the socket's code, protocol, address and area code as
            // extras; the address is parsed to an Int and bound to currentAppliance's id.
            if (data != null) {
                val socketCode = data.getStringExtra("socket_code").toString()
                val socketProtocol = data.getIntExtra("socket_protocol", 0)
                val socketAddr = data.getStringExtra("socket_addr").toString()
                val socketAreaCode = data.getStringExtra("socket_areacode").toString()
                applianceViewModel.bindScoket(
                    socketCode,
                    currentAppliance.id,
                    socketProtocol,
                    socketAddr.toInt(),
                    socketAreaCode,
                    this
                )
            }
        }
        //修改家电成功
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            applianceViewModel.getApplianceList(this)
        }

        //添加温湿度成功
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            applianceViewModel.getTempAndHumDev(this)
        }
    }

    /**
     * Permission request 1001 is the camera request; when the first result is granted the scanner
     * opens under request 1002, which onActivityResult then handles as a bind.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 //扫仪器
            -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限申请
                    openActivity(CaptureActivity::class.java, null, 1002)
                } else {//拒绝权限申请
                    showToast("请您赋予获取相机权限，否则无法扫码哦~")
                }
            }
        }
    }

    /**
     * Appends each model to the end of the adapter, in the order given; callers clear the adapter
     * first.
     */
    private fun addLastData(it: ArrayList<ApplianceModel>) {
        it.forEach {
            myAdapter.addLast(it)
        }
    }

    private fun addTAHLastData(it: ArrayList<ApplianceModel>) {
        it.forEach {
            tahAdapter.addLast(it)
        }
    }

    /**
     * Splits an HHMM integer into hours and minutes, for example 930 gives hour 9 and minute 30,
     * shown as "09:30", and 1705 gives "17:05".
     */
    private fun showTime(controlTime: Int): String {
        val hour = (controlTime / 100)
        val minute = (controlTime - hour * 100)
        return "${timeFormat(hour)}:${timeFormat(minute)}"
    }

    /**
     * Pads values below 10 with one leading zero, so 5 becomes "05" while 12 stays "12".
     */
    private fun timeFormat(num: Int): String {
        val tempStr = num.toString()
        return if (num < 10) {
            "0$tempStr"
        } else tempStr
    }

    /**
     * 家电列表适配器
     *
     */
    inner class MyAdapter :
        BaseRecyclerAdapter() {
        /**
         * Looks up every child view once per holder; the DIN font is loaded from assets each time
         * a holder is created and applied to the power text.
         */
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@ApplianceListActivity)
                .inflate(R.layout.item_appliance, parent, false)
            val vh = MyViewHolder(view)
            vh.applianceName = view.findViewById(R.id.item_appliance_name_iv)
            vh.applianceType = view.findViewById(R.id.item_appliance_type_iv)
            vh.appliancePower = view.findViewById(R.id.item_appliance_power_tv)
            vh.applianceEnergyLevel = view.findViewById(R.id.item_appliance_energy_level_iv)
            vh.socketLL = view.findViewById(R.id.item_appliance_socket_ll)
            vh.socketIV = view.findViewById(R.id.item_appliance_socket_type_iv)
            vh.socketTV = view.findViewById(R.id.item_appliance_socket_type_tv)
            vh.bindBtn = view.findViewById(R.id.item_appliance_bind_btn)
            vh.unbindBtn = view.findViewById(R.id.item_appliance_unbind_btn)
            vh.applianceControl = view.findViewById(R.id.item_appliance_control_tv)
            val fontFace =
                Typeface.createFromAsset(this@ApplianceListActivity.assets, "fonts/DIN Alternate Bold.ttf")
            vh.appliancePower!!.typeface = fontFace
            return vh
        }

        /**
         * Type codes 1 to 5 and energy labels 0 to 5 choose icons; other values set no image, so
         * the holder keeps whatever it showed before.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {
            item as ApplianceModel
            viewHolder as MyViewHolder
            viewHolder.applianceName?.text = item.name
            when (item.type) {
                1 -> viewHolder.applianceType?.setImageResource(R.mipmap.appliance_type_television)//电视
                2 -> viewHolder.applianceType?.setImageResource(R.mipmap.appliance_type_air)//空调
                3 -> viewHolder.applianceType?.setImageResource(
                    R.mipmap.appliance_type_fridges
                )//冰箱
                4 -> viewHolder.applianceType?.setImageResource(R.mipmap.appliance_type_wash)//洗衣机
                5 -> viewHolder.applianceType?.setImageResource(
                    R.mipmap.appliance_type_water_heater
                )//热水器
            }
            when (item.energyLabel) {
                0 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_0)//未定义
                1 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_1)//能效等级-1
                2 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_2)//能效等级-2
                3 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_3)//能效等级-3
                4 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_4)//能效等级-4
                5 -> viewHolder.applianceEnergyLevel?.setImageResource(R.mipmap.energy_level_5)//能效等级-5
            }
            // Rated power is shown with a W suffix, for example 1500.0 gives "1500.0W".
            viewHolder.appliancePower?.text = "${item.ratedPower}W"
            // A socket id of -1 means no socket is bound, so the socket area is hidden and the
            // bind button shown instead.
            if (item.socketid == -1) {
                viewHolder.socketLL?.visibility = View.GONE
                viewHolder.bindBtn?.visibility = View.VISIBLE
            } else {
                viewHolder.socketLL?.visibility = View.VISIBLE
                viewHolder.bindBtn?.visibility = View.GONE
                //插座绑定
                when (item.STATUS) {
                    0 -> {
                        viewHolder.socketIV!!.visibility = View.VISIBLE
                        viewHolder.socketIV!!.setImageResource(R.mipmap.socket_stop)
                        viewHolder.socketTV!!.visibility = View.GONE
                    }
                    1 -> {
                        viewHolder.socketIV!!.visibility = View.VISIBLE
                        viewHolder.socketIV!!.setImageResource(R.mipmap.socket_start)
                        viewHolder.socketTV!!.visibility = View.GONE
                    }
                    2 -> {
                        viewHolder.socketIV!!.visibility = View.GONE
                        viewHolder.socketTV!!.visibility = View.VISIBLE
                        viewHolder.socketTV!!.text = "故障"
                        viewHolder.socketTV!!.setBackgroundResource(R.color.socket_fault)
                    }
                    3 -> {
                        viewHolder.socketIV!!.visibility = View.GONE
                        viewHolder.socketTV!!.visibility = View.VISIBLE
                        viewHolder.socketTV!!.text = "离线"
                        viewHolder.socketTV!!.setBackgroundResource(R.color.socket_offline)
                    }
                    4 -> {
                        viewHolder.socketIV!!.visibility = View.GONE
                        viewHolder.socketTV!!.visibility = View.GONE
                    }
                }
            }
            // With agc_flag 1 the control window is shown from the effect and expire times, for
            // example 830 and 1730 give "08:30-17:30"; otherwise a not-under-control text is
            // shown.
            if (item.agc_flag == 1) {
                viewHolder.applianceControl?.text = "调控时间：${showTime(item.effect_time)}-${showTime(item.expire_time)}"
            } else {
                viewHolder.applianceControl!!.text = "未接受调控"
            }
            // The tapped appliance is stored before the bind screen opens, because the result
            // arrives later in onActivityResult without the item.
            viewHolder.bindBtn?.setOnClickListener {
                currentAppliance = item
                openActivity(BindSocketActivity::class.java, null, 1002)
            }
            // The window is dimmed to alpha 0.4 while the confirm popup shows and restored to 1 on
            // dismiss; the unbind runs only when the popup's deleteFlag is true after it closes.
            viewHolder.unbindBtn?.setOnClickListener {
                val popupWindow =
                    PopupDeleteScene(
                        this@ApplianceListActivity,
                        "确定要解绑插座么？"
                    )
                popupWindow.setOnDismissListener {
                    val lp = window.attributes
                    lp.alpha = 1F
                    window.attributes = lp
                    if (popupWindow.deleteFlag) {
                        applianceViewModel.unbindScoket(item.socketid, this@ApplianceListActivity)
                    }
                }
                val lp = window.attributes
                lp.alpha = 0.4F
                window.attributes = lp
                popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * Child views are nullable fields filled in getViewHolder, so they stay null until that method
     * assigns them.
     */
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var applianceName: TextView? = null
        var applianceType: ImageView? = null
        var appliancePower: TextView? = null
        var applianceEnergyLevel: ImageView? = null
        var socketLL: LinearLayout? = null
        var socketIV: ImageView? = null
        var socketTV: TextView? = null
        var bindBtn: Button? = null
        var unbindBtn: Button? = null
        var applianceControl: TextView? = null
    }


    /**
     * Tab count and titles come from mTitleList, and tapping a title moves the pager to that
     * index.
     */
    inner class NavAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mTitleList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = ScaleTransitionPagerTitleView(context, 20F, 14F)
            commonPagerTitleView.normalColor = MyApp.getAppContext().getColor(R.color.home_text_hint)
            commonPagerTitleView.selectedColor =
                MyApp.getAppContext().getColor(R.color.textColorPrimary)
            commonPagerTitleView.textSize = 20F
            commonPagerTitleView.text = mTitleList[index]
            commonPagerTitleView.setOnClickListener { appliance_list_view_pager.currentItem = index }
            return commonPagerTitleView
        }

        /**
         * Draws a fixed 16 dp by 4 dp line with 2 dp rounded corners that moves under the selected
         * title, accelerating at the start and easing at the end.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.setColors(MyApp.getAppContext().getColor(R.color.colorPrimary))
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            return indicator
        }
    }

    inner class TAHViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var devName: TextView? = null
        var devType: ImageView? = null
    }

    /**
     * Meter rows show a name and a type icon: type 0 uses the temperature icon and 1 the humidity
     * icon.
     */
    inner class TAHAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@ApplianceListActivity)
                .inflate(R.layout.item_temp_and_hum, parent, false)
            val vh = TAHViewHolder(view)
            vh.devName = view.findViewById(R.id.item_temp_and_hum_name_tv)
            vh.devType = view.findViewById(R.id.item_temp_and_hum_type_iv)
            return vh
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {
            item as ApplianceModel
            viewHolder as TAHViewHolder
            viewHolder.devName?.text = item.name
            when (item.type) {
                0 -> viewHolder.devType?.setImageResource(R.mipmap.icon_scene_cond_temp)
                1 -> viewHolder.devType?.setImageResource(R.mipmap.icon_scene_cond_hum)
            }
        }
    }
}
