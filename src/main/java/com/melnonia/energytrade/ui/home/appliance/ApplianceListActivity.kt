/*
 * Shows a two-tab screen that lists appliances on the first tab and temperature and humidity
 * meters on the second, and lets the user add, edit, delete, bind and unbind them. The tabs come
 * from a ViewPager of blank fragments tied to a MagicIndicator. Changing page swaps which of two
 * RecyclerViews is visible and asks ApplianceViewModel to reload that list. LiveData observers
 * rebuild the adapters and turn bind, unbind and delete results into toasts. Child screens are
 * opened with request codes 1001, 1002, 2001 and 3001, and onActivityResult refreshes the matching
 * list or performs the socket bind chosen for currentAppliance.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityApplianceListBinding
import com.melnonia.energytrade.databinding.ItemApplianceBinding
import com.melnonia.energytrade.databinding.ItemTempAndHumBinding
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.popup.PopupDeleteScene
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.EmptyFragment
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
import com.melnonia.energytrade.widget.MyItemDecoration
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.activity.BaseActivity
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ApplianceListActivity : BaseActivity() {

    private lateinit var viewBinding : ActivityApplianceListBinding

    private lateinit var applianceViewModel: ApplianceViewModel

    private lateinit var myAdapter : MyAdapter

    /**
     * Holds the appliance whose bind button was tapped last; onActivityResult reads its id when
     * the socket picker returns with request code 1002, so it must be set before that screen
     * opens.
     */
    private var currentAppliance : ApplianceModel = ApplianceModel()

    private lateinit var tahAdapter: TAHAdapter

    override fun initViewBinding() {
        viewBinding = ActivityApplianceListBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.appliance_title)
        setStatusBarDarkFont(true)
    }

    /**
     * Both adapters are created here, and initListener dereferences them, so this method has to
     * run before initListener or the lateinit access throws.
     */
    override fun initView() {

        applianceViewModel = ViewModelProvider(this).get(ApplianceViewModel::class.java)

        myAdapter = MyAdapter()
        viewBinding.applianceListRv.setSwipeMenuCreator(swipeMenuCreator)
        viewBinding.applianceListRv.setOnItemMenuClickListener(object :OnItemMenuClickListener{
            override fun onItemClick(menuBridge: SwipeMenuBridge?, adapterPosition: Int) {
                //侧滑menu菜单的点击
                menuBridge?.closeMenu()
                // The swipe menu only reports a position, so the row is looked up in the adapter's
                // untyped list and cast back; the delete outcome arrives later through the
                // applianceDeleteFlag observer.
                val appliance = myAdapter.list[adapterPosition] as ApplianceModel
                applianceViewModel.deleteAppliance(appliance.id,appliance.socketid,this@ApplianceListActivity)
            }

        })
        viewBinding.applianceListRv.layoutManager = LinearLayoutManager(this)
        viewBinding.applianceListRv.adapter = myAdapter

        viewBinding.applianceListRv.addItemDecoration(MyItemDecoration(0,0,15,15))

        viewBinding.applianceListRv.isNestedScrollingEnabled = false
        // Drag reordering and swipe-to-dismiss are turned off so a horizontal swipe only reveals
        // the menu built by swipeMenuCreator.
        viewBinding.applianceListRv.isLongPressDragEnabled = false
        viewBinding.applianceListRv.isItemViewSwipeEnabled = false


        tahAdapter = TAHAdapter()

        // Reuses the same creator, so meter rows get the same single remove button as appliance
        // rows, but deletion goes through deleteTempAndHumDev with the meter id only.
        viewBinding.applianceListTempAndHumRv.setSwipeMenuCreator(swipeMenuCreator)
        viewBinding.applianceListTempAndHumRv.setOnItemMenuClickListener(object :OnItemMenuClickListener{

            override fun onItemClick(menuBridge: SwipeMenuBridge?, adapterPosition: Int) {
                //侧滑menu菜单的点击
                menuBridge?.closeMenu()
                val tah = tahAdapter.list[adapterPosition] as ApplianceModel
                applianceViewModel.deleteTempAndHumDev(this@ApplianceListActivity,tah.id)
            }
        })
        viewBinding.applianceListTempAndHumRv.layoutManager = LinearLayoutManager(this)
        viewBinding.applianceListTempAndHumRv.adapter = tahAdapter
        viewBinding.applianceListTempAndHumRv.addItemDecoration(MyItemDecoration(0,0,15,15))
        viewBinding.applianceListTempAndHumRv.isNestedScrollingEnabled = false
        viewBinding.applianceListTempAndHumRv.isLongPressDragEnabled = false
        viewBinding.applianceListTempAndHumRv.isItemViewSwipeEnabled = false


        // The slide animation is installed only on the appliance list; each add and remove takes
        // 300 ms.
        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = 300
        slideInRightAnimator.removeDuration = 300
        viewBinding.applianceListRv.itemAnimator = slideInRightAnimator

        initIndicator()
    }

    override fun initData() {

        viewBinding.applianceTitle.titleBarTitleTv.text = getString(R.string.appliance_title)

        // A null value is ignored; any other list replaces the rows by clearing the adapter and
        // appending in the order received, so an empty list leaves the tab blank.
        applianceViewModel.applianceList.observe(this, Observer {
            it?.let {
                myAdapter.removeAll()
                addLastData(it)
            }
        })

        applianceViewModel.tempAndHumList.observe(this,Observer{
            it?.let{
                tahAdapter.removeAll()
                addTAHLastData(it)
            }
        })

        // Success shows a toast and raises the app-wide update flag through MyApp; failure shows a
        // toast only.
        applianceViewModel.socketBindFlag.observe(this, Observer {
            if(it){
                this@ApplianceListActivity.showToast("绑定成功")
                MyApp.setUpdateFlag(true)
            }
            else{
                this@ApplianceListActivity.showToast("绑定失败")
            }
        })

        applianceViewModel.socketUnbindFlag.observe(this, Observer {

            if(it){
                this@ApplianceListActivity.showToast("解绑成功")
                MyApp.setUpdateFlag(true)

            }
            else{
                // A server detail message is preferred over the generic failure text when present.
                if(applianceViewModel.socketUnbindDetail.value.isNullOrEmpty()){
                    this@ApplianceListActivity.showToast("解绑失败")
                }
                else{
                    this@ApplianceListActivity.showToast(applianceViewModel.socketUnbindDetail.value!!)
                }
                // The detail is reset after it is shown, so a later failure without its own
                // message falls back to the generic text rather than repeating this one.
                applianceViewModel.socketUnbindDetail.value = ""
            }
        })

        applianceViewModel.applianceDeleteFlag.observe(this,Observer{
            if(it){
                this@ApplianceListActivity.showToast("这个家电已从列表中移除")
                MyApp.setUpdateFlag(true)
            }
            else{
                if(applianceViewModel.applianceDeleteDetail.value.isNullOrEmpty())
                    this@ApplianceListActivity.showToast("家电移除失败")
                else
                    this@ApplianceListActivity.showToast(applianceViewModel.applianceDeleteDetail.value!!)

                applianceViewModel.applianceDeleteDetail.value = ""

            }
        })

        // Same pattern as appliance deletion, using the meter flag and its own detail field.
        applianceViewModel.tDeleteFlag.observe(this,Observer{
            if(it){
                this@ApplianceListActivity.showToast("这个计量仪已从列表中移除")
                MyApp.setUpdateFlag(true)
            }
            else{
                if(applianceViewModel.tDeleteDetail.value.isNullOrEmpty())
                    this@ApplianceListActivity.showToast("计量仪移除失败")
                else
                    this@ApplianceListActivity.showToast(applianceViewModel.tDeleteDetail.value!!)

                applianceViewModel.tDeleteDetail.value = ""
            }
        })
        // Only the appliance list is fetched at start; the meter list first loads when the second
        // page is selected or after a 3001 result.
        applianceViewModel.getApplianceList(this)
    }

    override fun initListener() {
        viewBinding.applianceTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.addApplianceIv.setOnClickListener(this)

        // Copies the tapped appliance's fields into a bundle for the edit screen; request code
        // 2001 makes a successful return reload the appliance list.
        myAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, item: Any?, position: Int, id: Long) {

                item?.let{
                    val appliance = it as ApplianceModel

                    val bundle = Bundle()
                    bundle.putInt("ApplianceId",appliance.id)
                    bundle.putString("ApplianceName",appliance.name)
                    bundle.putInt("EnergyLevel",appliance.energyLabel)
                    bundle.putDouble("RatePower",appliance.ratedPower)
                    bundle.putInt("SocketId",appliance.socketid)
                    bundle.putInt("selectFlag",appliance.agc_flag)

                    bundle.putInt("selectFlag",appliance.agc_flag)
                    bundle.putInt("selectEffectTime",appliance.effect_time)
                    bundle.putInt("selectExpireTime",appliance.expire_time)
                    openActivity(UpdateApplianceActivity::class.java,bundle,2001)
                }
            }

        })

        // Opens the meter screen with type 1 and the serialized model, while the add button passes
        // type 0 with no model; 3001 makes a successful return reload the meters.
        tahAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, item: Any?, position: Int, id: Long) {

                item?.let{
                    val tah = it as ApplianceModel

                    val bundle = Bundle()
                    bundle.putInt("type",1)
                    bundle.putSerializable("appliance",tah)
                    openActivity(AddTempAndHumActivity::class.java, bundle,3001)

                }
            }

        })

        viewBinding.applianceListViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Position 0 reloads appliances and shows their list; any other position is treated as
            // the meter tab. Each page change triggers a fresh network load.
            override fun onPageSelected(position: Int) {

                if(position == 0){
                    applianceViewModel.getApplianceList(this@ApplianceListActivity)
                    viewBinding.applianceListRv.visibility = View.VISIBLE
                    viewBinding.applianceListTempAndHumRv.visibility = View.GONE
                }
                else{
                    applianceViewModel.getTempAndHumDev(this@ApplianceListActivity)
                    viewBinding.applianceListRv.visibility = View.GONE
                    viewBinding.applianceListTempAndHumRv.visibility = View.VISIBLE
                }
            }

        })

    }

    /**
     * Clicks on the back button and the add button arrive here because initListener registered the
     * activity itself as their listener.
     */
    override fun widgetClick(v: View?) {

        when(v?.id){
            R.id.title_bar_back_rl
                -> this@ApplianceListActivity.closeActivity(this@ApplianceListActivity)
            R.id.add_appliance_iv
                ->{

                    // The add button follows the current page: page 0 opens the appliance form
                    // with 1001, otherwise the meter form opens in add mode with 3001.
                    if(viewBinding.applianceListViewPager.currentItem == 0)
                        this@ApplianceListActivity.openActivity(AddApplianceActivity::class.java, null,1001)
                    else{
                        val bundle = Bundle()
                        bundle.putInt("type",0)
                        this@ApplianceListActivity.openActivity(AddTempAndHumActivity::class.java,bundle,3001)
                    }
                }

        }
    }

    /**
     * Request codes map to actions: 1001 and 2001 reload appliances, 3001 reloads meters, 1002
     * binds a socket. Any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1001 && resultCode == RESULT_OK){
            applianceViewModel.getApplianceList(this)
        }

        if(requestCode == 1002 && resultCode == RESULT_OK){

            if(data != null){
                // Each string extra goes through a template so the result is a non-null String;
                // the address is then converted to Int for bindScoket, and the protocol falls back
                // to 0 when absent.
                val code = "${data.getStringExtra("socket_code")}"
                val protocol = data.getIntExtra("socket_protocol",0)
                val addr = "${data.getStringExtra("socket_addr")}"
                val areaCode = "${data.getStringExtra("socket_areacode")}"
                // The target appliance comes from currentAppliance, set by the row's bind button
                // before the picker was opened.
                applianceViewModel.bindScoket(code,currentAppliance.id,protocol,addr.toInt(),areaCode,this)
            }
        }

        if(requestCode == 2001 && resultCode == RESULT_OK){
            applianceViewModel.getApplianceList(this)
        }

        if(requestCode == 3001 && resultCode == RESULT_OK){
            applianceViewModel.getTempAndHumDev(this)
        }
    }

    /**
     * Permission request code 1001 is separate from activity request code 1001, since this
     * callback handles only permission results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == 1001){

            // An empty grantResults array, as happens when the request is interrupted, is treated
            // as a denial.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The scanner is opened with 1002, so its result goes through the same socket-bind
                // path as BindSocketActivity.
                this@ApplianceListActivity.openActivity(CaptureActivity::class.java,  null,1002)
            }
            else{
                this@ApplianceListActivity.showToast("请您赋予获取相机权限，否则无法扫码哦~")
            }

        }
    }

    /**
     * The lambda runs whenever a row's menu is built, not when the property is initialized, so
     * getColor and the activity context are only used once the activity is in use. Every row gets
     * exactly one right-hand item and no left menu.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int ->
        //创建侧滑删除按钮
        val itemSwipe = SwipeMenuItem(this)
        itemSwipe.text = "移除"
        itemSwipe.textColor = getColor(R.color.white)
        itemSwipe.textSize = 14
        itemSwipe.backgroundColor = getColor(R.color.notice)
        itemSwipe.height = ViewGroup.LayoutParams.MATCH_PARENT
        itemSwipe.width = 240
        //加入Menu中
        rightMenu.addMenuItem(itemSwipe)

    }

    private lateinit var myPagerAdapter : MyFragmentPagerAdapter
    private lateinit var mTitleList : ArrayList<String>
    private lateinit var navAdapter: NavAdapter
    /**
     * Creates one EmptyFragment per title so the pager has as many pages as tabs; the pages are
     * blank, and the visible content is the two RecyclerViews outside the pager.
     */
    private fun initIndicator(){

        mTitleList = ArrayList()
        navAdapter = NavAdapter()

        mTitleList.add("家电")
        mTitleList.add("计量仪")

        val fragment : ArrayList<BaseFragment> = ArrayList()

        (0 until mTitleList.size).forEach{ _ ->
            fragment.add(EmptyFragment())
        }

        myPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager,fragment)

        viewBinding.applianceListViewPager.adapter = myPagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = navAdapter

        viewBinding.applianceListIndicator.navigator = commonNavigator
        // Binding connects pager scroll and selection events to the indicator so the title
        // highlight and line follow swipes.
        ViewPagerHelper.bind(viewBinding.applianceListIndicator,viewBinding.applianceListViewPager)

        // ViewPager does not call onPageSelected for the initial page, so the page 0 visibility is
        // set here directly.
        viewBinding.applianceListRv.visibility = View.VISIBLE
        viewBinding.applianceListTempAndHumRv.visibility = View.GONE
    }

    /**
     * Supplies the tab titles and the sliding line to the CommonNavigator; the tab count is read
     * from mTitleList, which initIndicator fills before attaching this adapter.
     */
    inner class NavAdapter: CommonNavigatorAdapter(){

        override fun getCount(): Int {
            return mTitleList.size
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val scaleTransitionPagerTitleView =
                ScaleTransitionPagerTitleView(context, 20f, 14f)
            scaleTransitionPagerTitleView.normalColor = MyApp.getAppContext().getColor(R.color.home_text_hint)
            scaleTransitionPagerTitleView.selectedColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
            scaleTransitionPagerTitleView.textSize = 20f
            scaleTransitionPagerTitleView.text = mTitleList[index]
            // Tapping a title moves the pager, which fires onPageSelected and so loads and shows
            // that tab's list.
            scaleTransitionPagerTitleView.setOnClickListener {
                viewBinding.applianceListViewPager.currentItem = index
            }

            return scaleTransitionPagerTitleView
        }

        /**
         * MODE_EXACTLY makes the line use lineWidth, giving a fixed 16 dp by 4 dp bar with 2 dp
         * rounded ends whatever the title width.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            linePagerIndicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            linePagerIndicator.setColors(MyApp.getAppContext().getColor( R.color.colorPrimary))
            // The two interpolators make the line's start and end move at different rates while
            // sliding between tabs.
            linePagerIndicator.startInterpolator = AccelerateInterpolator()
            linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
            return linePagerIndicator
        }

    }

    /**
     * Appends each appliance in order through the adapter's addLast.
     */
    private fun addLastData(data: List<ApplianceModel>){

        for(appliance in data){
            myAdapter.addLast(appliance)
        }
    }

    /**
     * Does the same for the meter adapter.
     */
    private fun addTAHLastData(data: List<ApplianceModel>){

        for(appliance in data){
            tahAdapter.addLast(appliance)
        }
    }

    /**
     * 家电列表Adapter
     */
    inner class MyAdapter: BaseRecyclerAdapter() {

        /**
         * Inflates one appliance row and wraps its binding so setVHData can reach the views.
         */
        override fun getViewHolder(parent: ViewGroup, viewType : Int): RecyclerView.ViewHolder {

            val viewBinding = ItemApplianceBinding.inflate(LayoutInflater.from(this@ApplianceListActivity),parent,false)
            return MyViewHolder(viewBinding)
        }

        /**
         * Item arrives untyped from BaseRecyclerAdapter and is cast to ApplianceModel. Type values
         * 1 to 5 and energy labels 0 to 5 choose icons; for other values no image is set here.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {

            val appliance = item as ApplianceModel
            val vh = viewHolder as MyViewHolder

            vh.binding.itemApplianceNameIv.text = appliance.name

            when(appliance.type){
                1->
                    vh.binding.itemApplianceTypeIv.setImageResource(R.mipmap.appliance_type_television)
                2->
                    vh.binding.itemApplianceTypeIv.setImageResource(R.mipmap.appliance_type_air)
                3->
                    vh.binding.itemApplianceTypeIv.setImageResource(R.mipmap.appliance_type_fridges)
                4->
                    vh.binding.itemApplianceTypeIv.setImageResource(R.mipmap.appliance_type_wash)
                5->
                    vh.binding.itemApplianceTypeIv.setImageResource(R.mipmap.appliance_type_water_heater)
            }

            when(appliance.energyLabel){
                0
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_0)
                1
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_1)
                2
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_2)
                3
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_3)
                4
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_4)
                5
                ->
                    vh.binding.itemApplianceEnergyLevelIv.setImageResource(R.mipmap.energy_level_5)
            }

            // The font is loaded from the app's assets by file name.
            val typeFace = Typeface.createFromAsset(assets,"fonts/DIN Alternate Bold.ttf")
            vh.binding.itemAppliancePowerTv.typeface = typeFace
            // ratedPower is a Double, so 1500 watts is shown as 1500.0W.
            vh.binding.itemAppliancePowerTv.text = "${appliance.ratedPower}W"


            // A socketid of -1 marks an appliance with no socket: the socket section is hidden and
            // the bind button is shown instead.
            if(appliance.socketid == -1){
                vh.binding.itemApplianceSocketLl.visibility = View.GONE
                vh.binding.itemApplianceBindBtn.visibility = View.VISIBLE
            }
            else{
                vh.binding.itemApplianceSocketLl.visibility = View.VISIBLE
                vh.binding.itemApplianceBindBtn.visibility = View.GONE

                // STATUS 0 and 1 show the stop and start icons, 2 and 3 show a coloured text
                // badge, and 4 hides both icon and badge.
                when(appliance.STATUS){
                    0
                    ->{
                        vh.binding.itemApplianceSocketTypeIv.visibility = View.VISIBLE
                        vh.binding.itemApplianceSocketTypeIv.setImageResource(R.mipmap.socket_stop)
                        vh.binding.itemApplianceSocketTypeTv.visibility = View.GONE

                    }

                    1
                    ->{
                        vh.binding.itemApplianceSocketTypeIv.visibility = View.VISIBLE
                        vh.binding.itemApplianceSocketTypeIv.setImageResource(R.mipmap.socket_start)
                        vh.binding.itemApplianceSocketTypeTv.visibility = View.GONE

                    }

                    2
                    ->{
                        vh.binding.itemApplianceSocketTypeIv.visibility = View.GONE
                        vh.binding.itemApplianceSocketTypeTv.visibility = View.VISIBLE
                        vh.binding.itemApplianceSocketTypeTv.text = "故障"
                        vh.binding.itemApplianceSocketTypeTv.setBackgroundResource(R.color.socket_fault)


                    }

                    3
                    ->{
                        vh.binding.itemApplianceSocketTypeIv.visibility = View.GONE
                        vh.binding.itemApplianceSocketTypeTv.visibility = View.VISIBLE
                        vh.binding.itemApplianceSocketTypeTv.text = "离线"
                        vh.binding.itemApplianceSocketTypeTv.setBackgroundResource(R.color.socket_offline)
                    }

                    4
                    ->{
                        vh.binding.itemApplianceSocketTypeIv.visibility = View.GONE
                        vh.binding.itemApplianceSocketTypeTv.visibility = View.GONE
                    }

                }
            }

            // When agc_flag is 1, the control window is formatted by showTime; for effect_time 830
            // and expire_time 1745 the text ends in 08:30-17:45.
            if(appliance.agc_flag == 1){
                vh.binding.itemApplianceControlTv.text = "调控时间：${showTime(appliance.effect_time)}-${showTime(appliance.expire_time)}"
            }
            else{
                vh.binding.itemApplianceControlTv.text = "未接受调控"
            }


            // Remembers this row's appliance before opening the socket picker, since the result
            // callback gets no appliance id back.
            vh.binding.itemApplianceBindBtn.setOnClickListener {

                currentAppliance = appliance
                this@ApplianceListActivity.openActivity(BindSocketActivity::class.java,null,1002)
            }

            vh.binding.itemApplianceUnbindBtn.setOnClickListener {

                // The dismiss listener is registered before the popup is shown, so the screen is
                // always undimmed however the popup closes, and the unbind runs only when the
                // popup's deleteFlag is true.
                val deletePop = PopupDeleteScene(this@ApplianceListActivity,"确定要解绑插座么？")
                deletePop.setOnDismissListener(PopupWindow.OnDismissListener {
                    val attributes = window.attributes
                    attributes.alpha = 1f
                    window.attributes = attributes

                    if (deletePop.deleteFlag) {
                       applianceViewModel.unbindScoket(appliance.socketid,this@ApplianceListActivity)

                    }
                })
                // Dims the whole window to 40% opacity while the confirmation popup is open.
                val attributes = window.attributes
                attributes.alpha = 0.4f
                window.attributes = attributes
                deletePop.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }


        }

    }


    /**
     * Keeps the generated binding so setVHData can reach the row's views without lookups.
     */
    inner class MyViewHolder(viewBinding: ItemApplianceBinding) : BaseRecyclerVH (viewBinding.root){
        var binding = viewBinding
    }

    /**
     * Reads the time as an HHMM integer: 905 gives hour 9 and minute 905 - 900 = 5, formatted as
     * 09:05.
     */
    private fun showTime(controlTime: Int): String{
        val hour = controlTime / 100
        val hour_str = this@ApplianceListActivity.timeFormat(hour)
        val minute_int = controlTime - (hour * 100)
        val minute_str = this@ApplianceListActivity.timeFormat(minute_int)
        return "$hour_str:$minute_str"
    }


    /**
     * Pads values below 10 with one leading zero, so 7 becomes 07 and 12 stays 12.
     */
    private fun timeFormat(int :Int): String{
        val numStr = int.toString()
        return if(int < 10){
            "0$numStr"
        } else{
            numStr
        }
    }


    /**
     * Binds meter rows with the name and a type icon.
     */
    inner class TAHAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewBinding = ItemTempAndHumBinding.inflate(LayoutInflater.from(this@ApplianceListActivity),parent,false)
            return TAHViewHolder(viewBinding)
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {
            val appliance = item as ApplianceModel
            val vh = viewHolder as TAHViewHolder

            vh.binding.itemTempAndHumNameTv.text = appliance.name
            // Type 0 shows the temperature icon and 1 shows the humidity icon; other values set no
            // image.
            when(appliance.type){
                0
                ->
                    vh.binding.itemTempAndHumTypeIv.setImageResource(R.mipmap.icon_scene_cond_temp)

                1
                ->
                    vh.binding.itemTempAndHumTypeIv.setImageResource(R.mipmap.icon_scene_cond_hum)
            }

        }

    }

    /**
     * Holds the meter row binding in the same way MyViewHolder holds the appliance row binding.
     */
    inner class TAHViewHolder(viewBinding: ItemTempAndHumBinding) : BaseRecyclerVH (viewBinding.root){
        var binding = viewBinding
    }
}
