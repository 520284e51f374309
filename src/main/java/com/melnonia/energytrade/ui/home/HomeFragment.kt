/*
 * Drives the home screen from LiveData: observers on the shared customer singleton and on three
 * view models redraw each section. User actions either open other screens or call into the view
 * models. When the current customer changes, loadCustomerData requests that customer's meters,
 * notices, alarms and scenes; a null customer clears each section instead. The meter list becomes
 * one pager page per pay item, and selectPayItem publishes the item under the visible page through
 * the activity-scoped MeterViewModel, where widgetClick reads it back. The observers in initData
 * use the view models and adapters created in initView, so initView has to run first.
 */
package com.melnonia.energytrade.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentHomeBinding
import com.melnonia.energytrade.databinding.ItemHomeAlarmBinding
import com.melnonia.energytrade.model.HomeAdvModel
import com.melnonia.energytrade.model.PayItemModel
import com.melnonia.energytrade.model.TaskProblemModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.popup.DoScenePopup
import com.melnonia.energytrade.popup.HomeOweFeePopup
import com.melnonia.energytrade.ui.bindcustomer.BindCustomerActivity
import com.melnonia.energytrade.ui.CustomerListActivity
import com.melnonia.energytrade.ui.home.property.PropertyActivity
import com.melnonia.energytrade.ui.home.scene.AddSceneActivity
import com.melnonia.energytrade.ui.home.scene.SceneActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.MyItemDecoration
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 首页：当前客户、表计分页、广告、公告、告警与常用场景
 */
class HomeFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentHomeBinding
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var meterViewModel: MeterViewModel
    private lateinit var sceneViewModel: SceneViewModel
    private lateinit var alarmAdapter: AlarmAdapter
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var navAdapter: NavAdapter
    /**
     * The last scene popup opened, kept so doFlag updates can reach it; null until a scene slot is
     * tapped.
     */
    private var doPicker: DoScenePopup? = null

    /**
     * Pay items behind the pager, in page order. showPayItems replaces the list, and NavAdapter,
     * selectPayItem and the energy analysis click all read it.
     */
    private var payItemList = ArrayList<PayItemModel>()
    /**
     * Kept only to tell whether the owe-fee popup is still on screen.
     */
    private var oweFeePopup: HomeOweFeePopup? = null

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // inflater!! throws if the base class passes a null inflater.
        viewBinding = FragmentHomeBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // customerViewModel and sceneViewModel come from this fragment's own store and live only
        // as long as it does.
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
        // 与MeterItemFragment共用Activity范围的MeterViewModel，当前表计经currentPayItem传给各页
        meterViewModel = ViewModelProviders.of(requireActivity()).get(MeterViewModel::class.java)
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)

        alarmAdapter = AlarmAdapter()
        viewBinding.homeAiAlarmRv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.homeAiAlarmRv.addItemDecoration(MyItemDecoration(0, 0, 0, 3))
        viewBinding.homeAiAlarmRv.adapter = alarmAdapter

        //表计分页及标题栏
        navAdapter = NavAdapter()
        // The navigator draws one title per pay item from navAdapter. ViewPagerHelper.bind
        // forwards pager scrolling and selection to the indicator so its line follows the page.
        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = navAdapter
        viewBinding.homeMeterIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding.homeMeterIndicator, viewBinding.homeMeterViewPager)
    }

    override fun initData() {
        //有无绑定客户
        SimpleCustomerModel.instance.noCustomerFlag.observe(viewLifecycleOwner) {
            if (it == true) {
                viewBinding.homeTopNoCustomerLl.visibility = View.VISIBLE
                viewBinding.homeTopLl.visibility = View.GONE
            } else if (it == false) {
                viewBinding.homeTopNoCustomerLl.visibility = View.GONE
                viewBinding.homeTopLl.visibility = View.VISIBLE
            }
        }
        //当前客户变化时重新加载该客户的数据
        SimpleCustomerModel.instance.currentCustomer.observe(viewLifecycleOwner) {
            // The label shows the name and code separated by a space. A null customer empties
            // every customer section: showPayItems(null) leaves no pages and publishes a null pay
            // item, and the notice, alarm and scene observers below treat null as empty.
            if (it != null) {
                viewBinding.homeCustomerInfoTv.text = "${it.name} ${it.code}"
                loadCustomerData()
            } else {
                viewBinding.homeCustomerInfoTv.text = ""
                showPayItems(null)
                customerViewModel.noticeList.value = null
                customerViewModel.problemList.value = null
                sceneViewModel.mySceneList.value = null
            }
        }
        SimpleCustomerModel.instance.customerList.observe(viewLifecycleOwner) {
            // Any emission of the customer list ends the pull-to-refresh animation, whatever the
            // list holds.
            viewBinding.homeRefresh.finishRefresh()
        }

        meterViewModel.payItemList.observe(viewLifecycleOwner) {
            // Every emission rebuilds the pager; a null list leaves no pages.
            showPayItems(it)
            //欠费或余额不足时提醒
            if (it != null && MyApp.getOweFeeFlag() && (meterViewModel.oweFlag > 0 || meterViewModel.preFlag > 0)) {
                // The reminder opens only for a non-null list, when MyApp.getOweFeeFlag() is true
                // and oweFlag or preFlag is above zero. showOweFeePopup skips it if one is already
                // visible.
                showOweFeePopup()
            }
        }

        customerViewModel.advList.observe(viewLifecycleOwner) {
            // A null list becomes an empty banner; every emission sets a new AdvAdapter.
            viewBinding.fragmentHomeAdvBanner.setAdapter(AdvAdapter(it ?: ArrayList()))
        }
        // Each notice is reduced to its content text; a null list is passed to the switcher as
        // null, not as an empty list.
        customerViewModel.noticeList.observe(viewLifecycleOwner) { list ->
            viewBinding.homeNoticeSwitcher.setData(list?.map { it.content })
        }
        customerViewModel.problemList.observe(viewLifecycleOwner) {
            // The adapter is emptied first, so a null or empty list leaves no alarms shown.
            alarmAdapter.removeAll()
            if (it != null && it.size > 0) {
                alarmAdapter.setList(MyUtils.transListToLinkedList(it))
            }
        }
        sceneViewModel.mySceneList.observe(viewLifecycleOwner) {
            // Three fixed slots: slot i shows scene i when the list has that index, and is
            // otherwise hidden and blanked. A list of two fills slots one and two and hides slot
            // three; scenes past the third never appear. widgetClick relies on this when it
            // indexes the list by slot.
            val sceneLl = arrayOf(viewBinding.homeScene1Ll, viewBinding.homeScene2Ll, viewBinding.homeScene3Ll)
            val sceneTv = arrayOf(viewBinding.homeScene1Tv, viewBinding.homeScene2Tv, viewBinding.homeScene3Tv)
            for (i in sceneLl.indices) {
                if (it != null && i < it.size) {
                    sceneLl[i].visibility = View.VISIBLE
                    sceneTv[i].text = it[i].name
                } else {
                    sceneLl[i].visibility = View.GONE
                    sceneTv[i].text = ""
                }
            }
        }
        // Forwards the execution state to the open scene popup, if there is one.
        sceneViewModel.doFlag.observe(viewLifecycleOwner) { doPicker?.updateTv(it) }

        // Starts the customer list and banner loads; the customer's own data follows when the
        // currentCustomer observer fires.
        customerViewModel.getCustomerList(requireActivity())
        customerViewModel.getAdv(requireActivity())
    }

    override fun initListener() {
        // A refresh reloads the customer list and banner, and reloads the customer's data only
        // when a customer is selected.
        viewBinding.homeRefresh.setOnRefreshListener {
            customerViewModel.getCustomerList(requireActivity())
            customerViewModel.getAdv(requireActivity())
            if (SimpleCustomerModel.instance.currentCustomer.value != null) {
                loadCustomerData()
            }
        }
        // Each page change republishes the pay item at that position as currentPayItem.
        viewBinding.homeMeterViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPayItem(position)
            }
        })
        // This fragment is the click listener for every view below.
        viewBinding.homeBindCustomerBtn.setOnClickListener(this)
        viewBinding.homeCustomerInfoLl.setOnClickListener(this)
        viewBinding.homeCustomerManageLl.setOnClickListener(this)
        viewBinding.homePayButton.setOnClickListener(this)
        viewBinding.homeMeterPayRecordLl.setOnClickListener(this)
        viewBinding.homeMeterHistoryBillLl.setOnClickListener(this)
        viewBinding.homeApplianceLl.setOnClickListener(this)
        viewBinding.homeEnergyAnalysisLl.setOnClickListener(this)
        viewBinding.homePropertyLl.setOnClickListener(this)
        viewBinding.homeNoticeLl.setOnClickListener(this)
        viewBinding.homeTaskProblemLl.setOnClickListener(this)
        viewBinding.homeTaskProblemDetailsTv.setOnClickListener(this)
        viewBinding.homeSceneLl.setOnClickListener(this)
        viewBinding.homeAddSceneMoreIv.setOnClickListener(this)
        viewBinding.homeScene1Ll.setOnClickListener(this)
        viewBinding.homeScene2Ll.setOnClickListener(this)
        viewBinding.homeScene3Ll.setOnClickListener(this)
        viewBinding.homeAddSceneLl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // Read once before the dispatch. It is null when there are no pay items; then the record
        // and history clicks do nothing and the pay click sends 0.
        val currentItem = meterViewModel.currentPayItem.value
        when (v?.id) {
            //绑定客户
            R.id.home_bind_customer_btn -> openActivity(BindCustomerActivity::class.java)
            //切换客户
            R.id.home_customer_info_ll -> openActivity(CustomerListActivity::class.java)
            //客户管理
            R.id.home_customer_manage_ll -> openActivity(CustomerManageActivity::class.java)
            //缴费，预选当前费项
            R.id.home_pay_button, R.id.fragment_meter_item_pay_button -> {
                val bundle = Bundle()
                // The item is sent as its bit from itemFlag, not as its raw type: a type 20 item
                // goes as 8, a type 0 item as 1. Request code 3001 is matched in onActivityResult
                // to reload the meters. The fragment_meter_item ids share these branches with the
                // home ones.
                bundle.putInt("itemType", if (currentItem == null) 0 else itemFlag(currentItem.itemType))
                openActivity(MeterPayActivity::class.java, bundle, 3001)
            }
            //缴费记录
            R.id.home_meter_pay_record_ll, R.id.fragment_meter_item_pay_record_ll -> currentItem?.let {
                val bundle = Bundle()
                // mpid is sent as text, while type goes as the raw item type.
                bundle.putString("mpid", it.id.toString())
                bundle.putInt("type", it.itemType)
                openActivity(MeterPayRecordActivity::class.java, bundle)
            }
            //历史账单
            R.id.home_meter_history_bill_ll, R.id.fragment_meter_item_history_bill_ll -> currentItem?.let {
                val bundle = Bundle()
                bundle.putString("mpid", it.id.toString())
                openActivity(MeterHistoryBillActivity::class.java, bundle)
            }
            //电器
            R.id.home_appliance_ll -> openActivity(ApplianceListActivity::class.java)
            //用能分析，-1表示没有该表计
            R.id.home_energy_analysis_ll -> {
                val bundle = Bundle()
                // Each id is that of the first pay item of that type. With items of types 1 and
                // 10, the bundle holds -1 for electric, the water item's id, and -1 for gas.
                bundle.putInt("electric_mpid", payItemList.firstOrNull { it.itemType == 0 }?.id ?: -1)
                bundle.putInt("water_mpid", payItemList.firstOrNull { it.itemType == 1 }?.id ?: -1)
                bundle.putInt("gas_mpid", payItemList.firstOrNull { it.itemType == 2 }?.id ?: -1)
                openActivity(EnergyAnalysisActivity::class.java, bundle)
            }
            //物业服务
            R.id.home_property_ll -> openActivity(PropertyActivity::class.java)
            //公告
            R.id.home_notice_ll -> openActivity(NoticeListActivity::class.java)
            //告警
            R.id.home_task_problem_ll, R.id.home_task_problem_details_tv ->
                openActivity(AlarmDetailsActivity::class.java)
            //场景
            R.id.home_scene_ll, R.id.home_add_scene_more_iv ->
                openActivity(SceneActivity::class.java)
            //场景快捷执行：手动场景执行一次，自动场景切换启用
            R.id.home_scene1_ll, R.id.home_scene2_ll, R.id.home_scene3_ll -> {
                // indexOf maps slots one to three onto list indexes 0 to 2. A slot is visible only
                // when the list has that index, so the lookup stays in range. Manual scenes
                // (scene_mode 0) always send 0; an automatic scene with useflag 1 sends 0 and one
                // with useflag 0 sends 1.
                val scene = sceneViewModel.mySceneList.value!![listOf(R.id.home_scene1_ll, R.id.home_scene2_ll, R.id.home_scene3_ll).indexOf(v!!.id)]
                val useflag = if (scene.scene_mode == 0 || scene.useflag == 1) 0 else 1
                sceneViewModel.doScene(requireActivity(), scene.scene_mode, useflag, scene.id)
                // A new popup replaces doPicker on each tap and is told whether the scene is being
                // enabled. Closing it reloads the scene list so the slots show the new state.
                doPicker = DoScenePopup(requireActivity(), scene.name, scene.scene_mode, useflag == 1)
                doPicker!!.setOnDismissListener { sceneViewModel.loadMyScene(requireActivity(), 2) }
                doPicker!!.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
            }
            //新建场景
            R.id.home_add_scene_ll -> {
                val bundle = Bundle()
                bundle.putInt("type", 0)
                // Request code 101 is matched in onActivityResult, which reloads the scenes when
                // this screen returns RESULT_OK.
                openActivity(AddSceneActivity::class.java, bundle, 101)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //缴费成功后刷新表计
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            meterViewModel.loadMeterList(requireActivity())
        }
        //场景有变动
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            sceneViewModel.loadMyScene(requireActivity(), 2)
        }
    }

    /**
     * 当前客户的表计与费项、公告、告警、常用场景
     */
    private fun loadCustomerData() {
        // Each result comes back through the matching observer registered in initData, not through
        // a return value.
        meterViewModel.loadMeterList(requireActivity())
        customerViewModel.getNoticeList(requireActivity())
        customerViewModel.getAlarmList(requireActivity())
        sceneViewModel.loadMyScene(requireActivity(), 2)
    }

    /**
     * 每个费项一页MeterItemFragment，标题与分页一一对应
     */
    private fun showPayItems(list: ArrayList<PayItemModel>?) {
        // A null list becomes an empty one. Every call builds a new adapter with fresh
        // MeterItemFragment pages, so no page from the previous list survives.
        payItemList = list ?: ArrayList()
        val fragmentList = ArrayList<BaseFragment>()
        payItemList.forEach { _ -> fragmentList.add(MeterItemFragment()) }
        viewBinding.homeMeterViewPager.adapter = MyFragmentPagerAdapter(childFragmentManager, fragmentList)
        commonNavigator.adapter = navAdapter
        // The indicator is moved to 0 and page 0's item is published directly instead of waiting
        // for a page change event; with no items, currentPayItem becomes null.
        viewBinding.homeMeterIndicator.onPageSelected(0)
        selectPayItem(0)
    }

    private fun selectPayItem(position: Int) {
        // getOrNull turns an out-of-range position, including any position in an empty list, into
        // a null item.
        val item = payItemList.getOrNull(position)
        meterViewModel.currentPayItem.value = item
    }

    private fun showOweFeePopup() {
        // Prevents stacking: a new pay item list arriving while the popup is up opens nothing.
        if (oweFeePopup?.isShowing == true) {
            return
        }
        oweFeePopup = HomeOweFeePopup(meterViewModel.oweFlag, meterViewModel.preFlag, this)
        oweFeePopup!!.showAtLocation(requireActivity().window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * 费项在欠费/预警标志中的位：电水气为2的表类型次方，采暖8，物业16，管理32
     */
    private fun itemFlag(itemType: Int): Int {
        return when (itemType) {
            // Water (type 1) gives 1 shl 1 = 2, and gas (type 2) gives 4. Unknown types give 0,
            // which matches no bit.
            0, 1, 2 -> 1 shl itemType
            20 -> 8
            10 -> 16
            30 -> 32
            else -> 0
        }
    }

    /**
     * Page title for a pay item type: electric, water and gas meter, heating, property fee and
     * management fee. Unknown types give an empty title.
     */
    private fun itemName(itemType: Int): String {
        return when (itemType) {
            0 -> "电表"
            1 -> "水表"
            2 -> "燃气表"
            20 -> "暖气"
            10 -> "物业费"
            30 -> "管理费"
            else -> ""
        }
    }

    inner class NavAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // Read live, so the count follows the latest list given to showPayItems.
            return payItemList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ScaleTransitionPagerTitleView(context, 16f, 14f)
            titleView.setNormalColor(Color.parseColor("#999999"))
            titleView.setSelectedColor(Color.parseColor("#070707"))
            // index matches the pager page because titles and pages both come from payItemList in
            // the same order; tapping a title moves the pager there.
            titleView.text = itemName(payItemList[index].itemType)
            titleView.setOnClickListener {
                viewBinding.homeMeterViewPager.currentItem = index
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp instead of the title's
            // width; its ends are rounded with the 4dp radius.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            linePagerIndicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.setColors(Color.parseColor("#070707"))
            linePagerIndicator.startInterpolator = AccelerateInterpolator()
            linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
            return linePagerIndicator
        }
    }

    inner class AdvAdapter(list: List<HomeAdvModel>) : BannerImageAdapter<HomeAdvModel>(list) {
        override fun onBindView(holder: BannerImageHolder, data: HomeAdvModel, position: Int, size: Int) {
            // Glide loads each banner's imageurl into the holder's image view, scoped to the item
            // view.
            Glide.with(holder.itemView).load(data.imageurl).into(holder.imageView)
        }
    }

    inner class AlarmViewHolder(val binding: ItemHomeAlarmBinding) : BaseRecyclerVH(binding.root)

    inner class AlarmAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Uses requireContext(), so the fragment must be attached when rows are created.
            return AlarmViewHolder(ItemHomeAlarmBinding.inflate(LayoutInflater.from(requireContext()), parent, false))
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            // Every row must hold a TaskProblemModel; the casts throw otherwise.
            val model = data as TaskProblemModel
            val holder = viewHolder as AlarmViewHolder
            when (model.problemType) {
                0 -> holder.binding.alarmItemTypeTv.text = "超限告警"
                1 -> holder.binding.alarmItemTypeTv.text = "用能异常"
            }
            holder.binding.alarmItemContentTv.text = model.content
            // Keeps characters 0 to 9 of createDate, so it must be at least ten characters long.
            // For "2020-01-02T03:04:05" that gives "2020-01-02".
            holder.binding.alarmItemTimeTv.text = model.createDate.substring(0..9)
        }
    }
}
