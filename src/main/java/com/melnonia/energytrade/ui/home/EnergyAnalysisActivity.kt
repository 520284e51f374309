/*
 * Shows one screen of yearly cost and monthly meter usage. The intent supplies up to three meter
 * ids (electric, water, gas), and each present id gets a title tab and a BarChart page in a
 * ViewPager. AnalysisViewModel LiveData results drive a cost pie chart, the current page's daily
 * bar chart, a monthly total with unit, an up/down difference, and a ranked appliance list.
 * initData reads the lists and charts that initView builds, so it relies on initView having run
 * first. The shown month lives in curDate, which initData sets and the month picker replaces. Each
 * date change, and each page change, re-issues the matching ViewModel requests, and the observers
 * read curUnit and the pager position when results arrive.
 */
package com.melnonia.energytrade.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.melnonia.energytrade.R
import com.melnonia.energytrade.popup.PopupMonthPicker
import com.melnonia.energytrade.utils.BarChartUtils
import com.melnonia.energytrade.chartUtils.ChartAxisUtil
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.AnalysisViewModel
import com.melnonia.energytrade.widget.BarChartPagerAdapter
import com.melnonia.energytrade.widget.RankItemView
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import ke.core.activity.BaseActivity

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class EnergyAnalysisActivity : BaseActivity(R.layout.activity_energy_analysis) {
    /**
     * Four parallel lists filled together in initView: index i in mTitleList, mChartList,
     * mMpTypeList and mMpIdList all describe the same ViewPager page, so an entry added to one
     * must be added to all.
     */
    private var mMpTypeList: ArrayList<Int>? = null
    private var mMpIdList: ArrayList<Int>? = null
    private var mChartList: ArrayList<BarChart>? = null
    private var myPagerAdapter: BarChartPagerAdapter? = null
    private var myAdapter: MyAdapter? = null
    private var mTitleList: ArrayList<String>? = null
    private var inflater: LayoutInflater? = null
    private lateinit var analysisViewModel: AnalysisViewModel
    /**
     * Slice colors in the same order as the five pie entries built in the pieModel observer
     * (electric, water, gas, heating, property); PieDataSet pairs colors with entries by position.
     */
    private val costPieColors:ArrayList<Int> = ArrayList()

    /**
     * Month being shown; null until initData sets it to the current time, then replaced by the
     * picker in selectDate.
     */
    private var curDate: Date? = null

    /**
     * -1 means the meter id was not in the intent; a meter left at -1 gets no tab, chart or
     * request.
     */
    private var electricMpId: Int = -1
    private var waterMpId: Int = -1
    private var gasMpId: Int = -1

    /**
     * 当前单位
     */
    private var curUnit: String = "kWh"

    /**
     * Meter id of the selected page; stays -1 when no meter was passed, which the curMpId > 0
     * checks use to skip the day-chart request.
     */
    private var curMpId: Int = -1

    /**
     * Type code of the selected page: 0 electric, 1 water, 2 gas, the same codes stored in
     * mMpTypeList.
     */
    private var curMpType: Int = -1

    /**
     * Turns curDate into four year digits followed by two month digits, so a date in the third
     * month gives a string ending in 03; this is the month key sent to the day-chart and appliance
     * requests.
     */
    private val ymFormatter = SimpleDateFormat("yyyyMM")

    override fun initConfig() {
        setTitleViewID(0)
    }

    /**
     * Handles the clicks registered in initListener. The report icon forwards all three meter ids
     * under the same keys this activity read them from, including -1 for absent meters.
     */
    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_toolbar_with_date_back_rl -> closeActivity(this)
            R.id.title_toolbar_with_date_date_ll -> selectDate()
            R.id.energy_analysis_report_iv -> {
                val bundle = Bundle()
                bundle.putInt("electric_mpid",electricMpId)
                bundle.putInt("water_mpid",waterMpId)
                bundle.putInt("gas_mpid",gasMpId)
                openActivity(EnergyReportActivity::class.java,bundle)
            }
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_toolbar_with_date_back_rl).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.title_toolbar_with_date_date_ll).setOnClickListener(this)
        findViewById<ImageView>(R.id.energy_analysis_report_iv).setOnClickListener(this)

    }

    /**
     * Builds the tab, page and chart structure that initData and the observers index into.
     */
    override fun initView() {
        // The light status bar flag only exists from API 23 (M), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR// 顶部白底
        }
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Activity-scoped ViewModel; its LiveData fields are observed in initData.
        analysisViewModel = ViewModelProviders.of(this)[AnalysisViewModel::class.java]
        electricMpId = intent.getIntExtra("electric_mpid",-1)
        waterMpId = intent.getIntExtra("water_mpid",-1)
        gasMpId = intent.getIntExtra("gas_mpid",-1)
        initTotalPieChart()
        mTitleList = ArrayList()
        mChartList = ArrayList()
        mMpIdList = ArrayList()
        mMpTypeList = ArrayList()

        // Tabs are appended in fixed order electric, water, gas, skipping absent meters, so page
        // position is not the type code: with only water and gas present, page 0 is type 1 and
        // page 1 is type 2.
        if (electricMpId!=-1){
            mTitleList?.add("电力")
            val barChart = BarChart(this)
            mChartList?.add(barChart)
            mMpTypeList?.add(0)
            mMpIdList?.add(electricMpId)
        }
        if (waterMpId!=-1){
            mTitleList?.add("自来水")
            val barChart = BarChart(this)
            mChartList?.add(barChart)
            mMpTypeList?.add(1)
            mMpIdList?.add(waterMpId)
        }
        if (gasMpId!=-1){
            mTitleList?.add("天然气")
            val barChart = BarChart(this)
            mChartList?.add(barChart)
            mMpTypeList?.add(2)
            mMpIdList?.add(gasMpId)
        }

        // Shared bar styling from BarChartUtils is applied to every chart before the pager adapter
        // receives the list.
        for (barChart in mChartList!!){
            BarChartUtils.commonInitBarChart(barChart)
            barChart.legend.isEnabled = false
        }


        myPagerAdapter = BarChartPagerAdapter(mChartList)
        findViewById<ViewPager>(R.id.energy_analysis_view_pager).adapter = myPagerAdapter
        findViewById<ViewPager>(R.id.energy_analysis_view_pager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // mMpTypeList maps the page position to a type code. That meter becomes current and
            // its day chart is requested at once for the shown month. curUnit is updated after the
            // request is issued; the total observer reads it when the result is delivered.
            override fun onPageSelected(position: Int) {
                when(mMpTypeList!![position]){
                    0->{
                        curMpId = electricMpId
                        curMpType = 0
                        val yearMonth = ymFormatter.format(curDate)
                        analysisViewModel.getMeterDayChart(curMpId,curMpType,yearMonth,this@EnergyAnalysisActivity)
                        curUnit = "kWh"
                    }
                    1->{
                        curMpId = waterMpId
                        curMpType = 1
                        val yearMonth = ymFormatter.format(curDate)
                        analysisViewModel.getMeterDayChart(curMpId,curMpType,yearMonth,this@EnergyAnalysisActivity)
                        curUnit = "吨"
                    }
                    2->{
                        curMpId = gasMpId
                        curMpType = 2
                        val yearMonth = ymFormatter.format(curDate)
                        analysisViewModel.getMeterDayChart(curMpId,curMpType,yearMonth,this@EnergyAnalysisActivity)
                        curUnit = "m³"
                    }
                }
            }

        })
        // Titles come from mTitleList through MyAdapter. ViewPagerHelper.bind forwards pager
        // scrolling and selection to the indicator, and a title click sets the pager's current
        // item.
        myAdapter = MyAdapter()

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = myAdapter
        findViewById<MagicIndicator>(R.id.energy_analysis_indicator).navigator = commonNavigator
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.energy_analysis_indicator),
            findViewById<ViewPager>(R.id.energy_analysis_view_pager));
        findViewById<ViewPager>(R.id.energy_analysis_view_pager).currentItem = 0  //MagicIndicator默认添加到第一个指示器，这个需要手动切换选中第一个
    }

    /**
     * Registers all observers first, then picks the initial meter and month, then issues the year,
     * day-chart and appliance requests.
     */
    override fun initData() {
        findViewById<TextView>(R.id.title_toolbar_with_date_title_tv).text =
            getString(R.string.energy_analysis_title)
        // Added in the same order as the pie entries below, so each slice gets its matching color.
        costPieColors.add(getColor(R.color.pie_electric))
        costPieColors.add(getColor(R.color.pie_water))
        costPieColors.add(getColor(R.color.pie_gas))
        costPieColors.add(getColor(R.color.pie_heat))
        costPieColors.add(getColor(R.color.pie_property))
        // The breakdown is shown only when the five amounts sum above zero; a null model or a zero
        // total shows the no-data text and hides the cost block. Each slice value is the amount
        // times 0.01 passed through getDF1Dot, except property money, which is passed unscaled.
        // The raw amount is kept as the entry's data. Example: elec 12345 becomes 123.45 before
        // getDF1Dot formats it.
        analysisViewModel.pieModel.observe(this) { pieModel ->
            val allMoney: Double =
                if (pieModel != null) pieModel.elec + pieModel.water + pieModel.gas + pieModel.heatingMoney + pieModel.propertyMoney else 0.0
            if (pieModel != null && allMoney > 0.0) {
                findViewById<LinearLayout>(R.id.total_cost_ll).visibility = View.VISIBLE
                findViewById<TextView>(R.id.energy_analysis_year_money_no_data).visibility =
                    View.GONE
                val entries = ArrayList<PieEntry>()
                entries.add(
                    PieEntry(
                        MyUtils.getDF1Dot(pieModel.elec * 0.01).toFloat(),
                        "电费",
                        pieModel.elec
                    )
                )
                entries.add(
                    PieEntry(
                        MyUtils.getDF1Dot(pieModel.water * 0.01).toFloat(),
                        "自来水",
                        pieModel.water
                    )
                )
                entries.add(
                    PieEntry(
                        MyUtils.getDF1Dot(pieModel.gas * 0.01).toFloat(),
                        "天然气",
                        pieModel.gas
                    )
                )
                entries.add(
                    PieEntry(
                        MyUtils.getDF1Dot(pieModel.heatingMoney * 0.01).toFloat(),
                        "暖气费",
                        pieModel.heatingMoney
                    )
                )
                entries.add(
                    PieEntry(
                        MyUtils.getDF1Dot(pieModel.propertyMoney).toFloat(),
                        "物业费",
                        pieModel.propertyMoney
                    )
                )
                // The text labels use the same scaling as the slices, including the unscaled
                // property amount, so labels and slices show matching numbers.
                findViewById<TextView>(R.id.energy_analysis_electric_tv).text =
                    "¥ " + MyUtils.getDF1DotString(pieModel.elec * 0.01)
                findViewById<TextView>(R.id.energy_analysis_water_tv).text =
                    "¥ " + MyUtils.getDF1DotString(pieModel.water * 0.01)
                findViewById<TextView>(R.id.energy_analysis_gas_tv).text =
                    "¥ " + MyUtils.getDF1DotString(pieModel.gas * 0.01)
                findViewById<TextView>(R.id.energy_analysis_heat_tv).text =
                    "¥ " + MyUtils.getDF1DotString(pieModel.heatingMoney * 0.01)
                findViewById<TextView>(R.id.energy_analysis_property_tv).text =
                    "¥ " + MyUtils.getDF1DotString(pieModel.propertyMoney)

                // Called only on the branch where the total is positive, so the pie never gets
                // all-zero slices.
                setTotalPieChartData(entries)
            } else {
                noPieData()
                findViewById<LinearLayout>(R.id.total_cost_ll).visibility = View.GONE
            }
        }

        // A day-chart result is drawn into the chart at the ViewPager's current position at the
        // moment the value is delivered; a null result puts that same chart into its no-data
        // state.
        analysisViewModel.barChartList.observe(this) {
            if (it != null){
                val chart = mChartList?.get(findViewById<ViewPager>(R.id.energy_analysis_view_pager).currentItem)
                setBarData(chart!!,it)
            }else{
                BarChartUtils.noChartData(mChartList?.get(findViewById<ViewPager>(R.id.energy_analysis_view_pager).currentItem)!!)
            }
        }

        // numberWithUnit splits the total into display parts, with the number read from index 0
        // and the unit from index 1. It uses curUnit, which the selected page set. A null total
        // leaves the previous text in place.
        analysisViewModel.total.observe(this) {
            if (it != null){
                val s = MyUtils.numberWithUnit(it,curUnit)
                findViewById<TextView>(R.id.energy_analysis_item_month_cost).text = s[0]
                findViewById<TextView>(R.id.energy_analysis_item_month_unit).text = s[1]
            }
        }

        // The sign picks the arrow, with zero counting as up, and the text shows only the
        // magnitude: -3.25 shows the down arrow and 3.25 formatted to one decimal.
        analysisViewModel.diff.observe(this) {
            if (it != null){
                if (it>=0){
                    findViewById<ImageView>(R.id.energy_analysis_item_month_compare_iv).setImageResource(R.mipmap.energy_analysis_arrow_up)
                }else{
                    findViewById<ImageView>(R.id.energy_analysis_item_month_compare_iv).setImageResource(R.mipmap.energy_analysis_arrow_down)
                }
                findViewById<TextView>(R.id.energy_analysis_item_month_compare).text = MyUtils.getDF1DotString(abs(it))
            }
        }

        // The appliance list is rebuilt from scratch on every non-empty result. removeAllViews
        // keeps rows from piling up across month changes. A null or empty list shows the no-data
        // text instead.
        analysisViewModel.applianceChartList.observe(this){
            if (it != null && it.size > 0){
                findViewById<TextView>(R.id.energy_analysis_electric_no_data).visibility = View.GONE
                findViewById<LinearLayout>(R.id.energy_analysis_electric_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.energy_analysis_electric_ll).removeAllViews()

                // Bar lengths are relative to the first item's dl, so the list is taken to be
                // ordered largest first. Example: dl 20 with a first-item dl of 40 gives a
                // half-length bar.
                val maxDl = it[0].dl
                it.forEach { applianceModel ->
                    val view = inflater!!.inflate(R.layout.item_appliance_energy, null)
                    val hold = ViewHold()
                    hold.typeIV = view.findViewById(R.id.item_appliance_type_iv)
                    hold.nameTV = view.findViewById(R.id.item_appliance_name_tv)
                    hold.dlTV = view.findViewById(R.id.item_appliance_dl_tv)
                    hold.line = view.findViewById(R.id.item_appliance_line)
                    val lineDrawable = hold.line!!.background as GradientDrawable
                    // Types 0 to 5 set the icon and the bar color. Any other type keeps the icon
                    // and background color that come from the row layout.
                    when(applianceModel.applianceType){
                        0->{
                            hold.typeIV?.setImageResource(R.mipmap.item_maintain_other)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_0))
                        }
                        1->{
                            hold.typeIV?.setImageResource(R.mipmap.appliance_type_television)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_1))
                        }
                        2->{
                            hold.typeIV?.setImageResource(R.mipmap.appliance_type_air)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_2))
                        }
                        3->{
                            hold.typeIV?.setImageResource(R.mipmap.appliance_type_fridges)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_3))
                        }
                        4->{
                            hold.typeIV?.setImageResource(R.mipmap.appliance_type_wash)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_4))
                        }
                        5->{
                            hold.typeIV?.setImageResource(R.mipmap.appliance_type_water_heater)
                            lineDrawable.setColor(getColor(R.color.appliance_analysis_5))
                        }
                    }
                    hold.nameTV?.text = applianceModel.applianceName
                    hold.dlTV?.text = MyUtils.getDF2DotString(applianceModel.dl) + " kWh"
                    // Scales X from 0 to 1 with Y fixed at 1, using the default top-left pivot, so
                    // each bar grows rightward from its left edge over 1.5 seconds.
                    val animation = ScaleAnimation(0f, 1f, 1f, 1f)
                    animation.duration = 1500
                    animation.interpolator = AccelerateInterpolator()
                    // The percent is set before the animation starts, so the bar grows toward its
                    // final relative length.
                    hold.line!!.setPercent((applianceModel.dl / maxDl).toFloat())
                    hold.line!!.startAnimation(animation)
                    findViewById<LinearLayout>(R.id.energy_analysis_electric_ll).addView(view)
                }

            }else{
                findViewById<TextView>(R.id.energy_analysis_electric_no_data).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.energy_analysis_electric_ll).visibility = View.GONE
            }
        }

        // The first page's meter becomes current. With no meters at all, the bar chart section is
        // hidden and curMpId stays -1, which skips the day-chart request below.
        if (mMpIdList!!.isNotEmpty()){
            curMpId = mMpIdList!![0]
            curMpType = mMpTypeList!![0]
        }else{
            findViewById<LinearLayout>(R.id.energy_analysis_bar_chart_ll).visibility = View.GONE
        }
        curDate = Date(System.currentTimeMillis())
        findViewById<TextView>(R.id.title_toolbar_with_date_date_tv).text = MyUtils.ymFormatter.format(curDate)

        // Consumption stats are requested per year; the day chart and appliance data are requested
        // per month.
        val year = MyUtils.yFormatter.format(curDate)
        analysisViewModel.getConsumeStat(year,this)
        if (curMpId>0){
            val yearMonth = ymFormatter.format(curDate)
            analysisViewModel.getMeterDayChart(curMpId,curMpType,yearMonth,this)
        }
        val yearMonth = ymFormatter.format(curDate)
        analysisViewModel.getApplianceMonData(yearMonth,this)


        // Date.month is zero-based, hence the +1 for the displayed month number.
        findViewById<TextView>(R.id.energy_analysis_item_month_title).text = "${curDate?.month!! +1}月总消耗"
    }

    /**
     * One-time pie styling: a white 40-unit hole, no rotation, no tap highlighting, and no legend
     * or slice labels. The empty no-data text keeps the chart blank before the first result
     * arrives.
     */
    private fun initTotalPieChart() {
        findViewById<PieChart>(R.id.total_cost_pie_chart).setNoDataText("")
        findViewById<PieChart>(R.id.total_cost_pie_chart).setNoDataTextColor(getColor(R.color.colorPrimary))
        findViewById<PieChart>(R.id.total_cost_pie_chart).setUsePercentValues(false)
        findViewById<PieChart>(R.id.total_cost_pie_chart).getDescription().isEnabled = false
        findViewById<PieChart>(R.id.total_cost_pie_chart).setDragDecelerationFrictionCoef(0.95f)
        findViewById<PieChart>(R.id.total_cost_pie_chart).setDrawHoleEnabled(true)//设置饼状图是否是空心
        findViewById<PieChart>(R.id.total_cost_pie_chart).setHoleColor(Color.WHITE)
        findViewById<PieChart>(R.id.total_cost_pie_chart).setHoleRadius(40f)
        findViewById<PieChart>(R.id.total_cost_pie_chart).setTransparentCircleRadius(40f)
        findViewById<PieChart>(R.id.total_cost_pie_chart).setDrawSliceText(false)
        //图例显示
        findViewById<PieChart>(R.id.total_cost_pie_chart).legend.isEnabled = false
        findViewById<PieChart>(R.id.total_cost_pie_chart).isRotationEnabled = false
        findViewById<PieChart>(R.id.total_cost_pie_chart).isHighlightPerTapEnabled = false
    }

    /**
     * Builds a fresh data set on every call, with no slice gap, colors from costPieColors, and
     * percent-formatted values drawn in the R.color.transparent resource. The chart is then
     * animated along Y.
     */
    private fun setTotalPieChartData(pieEntry: ArrayList<PieEntry>) {
        val dataSet = PieDataSet(pieEntry, "")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(0f)
        dataSet.setColors(costPieColors)
        val pieData = PieData(dataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(getColor(R.color.transparent))
        findViewById<PieChart>(R.id.total_cost_pie_chart).setData(pieData)
        findViewById<PieChart>(R.id.total_cost_pie_chart).animateY(1600)
        findViewById<PieChart>(R.id.total_cost_pie_chart).invalidate()

    }

    /**
     * Clears the chart and sets the no-data message 100 ms later through a Handler on the calling
     * thread's looper, rather than immediately.
     */
    private fun noPieData() {
        Handler().postDelayed( {
            findViewById<PieChart>(R.id.total_cost_pie_chart).clear()
            findViewById<PieChart>(R.id.total_cost_pie_chart).setNoDataText("未能为您查询到数据")
            findViewById<PieChart>(R.id.total_cost_pie_chart).invalidate()
        }, 100)

    }

    /**
     * Draws one meter's daily values. Entry x is the day index starting at 1, so the x axis runs
     * from 0.5 to size + 0.5, leaving half a bar at each end: 30 values span 0.5 to 30.5.
     */
    private fun setBarData(barChart: BarChart,datas: ArrayList<Double>) {
        val xAxis = barChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.axisMinimum = 0.5f
        xAxis.axisMaximum = datas.size.toFloat() + 0.5f
        xAxis.setLabelCount(datas.size-1,false)
        //BarDataSet是精确确定数据的类。
        val entries: ArrayList<BarEntry> = ArrayList()
        if (datas == null || datas.size == 0) {
            BarChartUtils.noChartData(barChart)
        } else {
            // Both extremes start at 0, so the computed range always includes zero; all-positive
            // data keep minY at 0.
            var maxY = 0.0
            var minY = 0.0
            for (j in datas.indices) {
                if (null != datas[j]) {
                    val value: Double = datas!![j]
                    //BarEntry实例包含条目的所有信息
                    val barEntry = BarEntry((j + 1).toFloat(), datas!![j].toFloat(), datas!![j])
                    if (value > maxY) {
                        maxY = value
                    }
                    if (value < minY) {
                        minY = value
                    }
                    entries.add(barEntry)
                }
            }

            // gfGetMaxMin's result is read as maximum at index 0, minimum at 1 and step at 2. The
            // label count is the number of steps plus one: max 100, min 0 and step 20 give 6
            // labels, forced evenly spaced by the true flag.
            val minMax: DoubleArray = ChartAxisUtil.gfGetMaxMin(maxY, minY, false)
            barChart.axisLeft.axisMinimum = minMax[1].toFloat()
            barChart.axisLeft.axisMaximum = minMax[0].toFloat()
            val intervalNum: Double = (minMax[0] - minMax[1]) / minMax[2]
            barChart.axisLeft.setLabelCount(intervalNum.toInt() + 1, true)

            val set1: BarDataSet
            // If the chart already has data, its first set is reused and only its values change,
            // so the styling from the first build persists. Otherwise a new set is created and
            // styled.
            if (barChart.data != null && barChart.data.dataSetCount > 0) {
                set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
                set1.setValues(entries)
                barChart.data.notifyDataChanged()
                barChart.notifyDataSetChanged()
            } else {
                set1 = BarDataSet(entries, "")
                //这里设置数据的显示颜色，如果不设置，默认会取几个固定的颜色。
                set1.setValueTextColor(resources.getColor(R.color.textColorPrimary))
                set1.setDrawIcons(false)
                set1.setColors(resources.getColor(R.color.bar_chart_color))
                val dataSets = java.util.ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setDrawValues(false)
                // A width of 0.9 on a one-unit x spacing leaves a small gap between neighbouring
                // days.
                data.setBarWidth(0.9f)
                barChart.setData(data)
            }
            // Runs on both the reuse and the new-set paths, so every refresh replays the
            // animation.
            barChart.animateXY(1500, 1500)
        }

    }

    /**
     * 选择日期，年月
     */
    private fun selectDate(){
        // Picking a month repeats initData's requests for the new date and updates the date and
        // month title text. The selected meter is kept, and the day chart is skipped when no meter
        // exists.
        val popup = PopupMonthPicker(object : PopupMonthPicker.MyOnDateSetListener {
            override fun onDateSet(date: Date) {
                curDate = date
                findViewById<TextView>(R.id.title_toolbar_with_date_date_tv).text = MyUtils.ymFormatter.format(curDate)
                findViewById<TextView>(R.id.energy_analysis_item_month_title).text = "${curDate?.month!! +1}月总消耗"
                val year = MyUtils.yFormatter.format(curDate)
                analysisViewModel.getConsumeStat(year,this@EnergyAnalysisActivity)
                if (curMpId>0){
                    val yearMonth = ymFormatter.format(curDate)
                    analysisViewModel.getMeterDayChart(curMpId,curMpType,yearMonth,this@EnergyAnalysisActivity)
                }
                val yearMonth = ymFormatter.format(curDate)
                analysisViewModel.getApplianceMonData(yearMonth,this@EnergyAnalysisActivity)
            }
        }, curDate!!)
        // The window is dimmed to 0.4 alpha while the popup is shown, and the dismiss listener
        // restores full opacity.
        popup.setOnDismissListener {
            val wl = window.attributes
            wl.alpha = 1f
            window.attributes = wl
        }
        val wl = window.attributes
        wl.alpha = 0.4f
        window.attributes = wl
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Gives MagicIndicator one title per mTitleList entry. Tapping a title moves the pager, and
     * the bound indicator follows it.
     */
    inner class MyAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mTitleList?.size ?: 0
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView: IPagerTitleView =
                ScaleTransitionPagerTitleView(context,18.0f, 14.0f)

            (simplePagerTitleView as ScaleTransitionPagerTitleView).setNormalColor(MyApp.getAppContext().getColor(R.color.home_text_hint))
            // Colors come from the app context, not the navigator's context; normal and selected
            // colors differ so the selected tab stands out.
            simplePagerTitleView.setSelectedColor(MyApp.getAppContext().getColor(R.color.textColorPrimary))
            simplePagerTitleView.setTextSize(18f)
            simplePagerTitleView.setText(mTitleList?.get(index))
            simplePagerTitleView.setOnClickListener { view ->
                findViewById<ViewPager>(R.id.energy_analysis_view_pager).currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator: LinePagerIndicator? = LinePagerIndicator(context)
            indicator?.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator?.setLineHeight(UIUtil.dip2px(context, 4.0).toFloat())
            indicator?.setLineWidth(UIUtil.dip2px(context, 16.0).toFloat())
            indicator?.setRoundRadius(UIUtil.dip2px(context, 4.0).toFloat())
            indicator?.setColors(MyApp.getAppContext().getColor(R.color.colorPrimary))
            indicator?.setStartInterpolator(AccelerateInterpolator())
            indicator?.setEndInterpolator(DecelerateInterpolator(2.0f))
            return indicator
        }

    }

    /**
     * Holds the views of one inflated appliance row only while that row is filled in; it is not
     * kept once the row is added to the list.
     */
    inner class ViewHold {
        var typeIV: ImageView? = null
        var nameTV: TextView? = null
        var dlTV: TextView? = null
        var line: RankItemView? = null
    }
}
