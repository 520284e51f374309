/*
 * Shows one energy report card for each meter id passed in the intent (electric, water and gas),
 * and lets each card query usage for a date range of its own. initView must run before initData,
 * because initData uses the adapter and default dates that initView sets up. initData builds the
 * card list, and the observer it registers on the view model is the only place results come back.
 * Each card's search button calls getReport. The observer then swaps the returned model into the
 * list kept in its closure, so earlier results for other cards survive. The date pickers write
 * straight into the bound card model, and a search reads those dates later.
 */
package com.melnonia.energytrade.ui.home

import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.EnergyReportModel
import com.melnonia.energytrade.popup.PopupDatePicker
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.AnalysisViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import java.util.Date

import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.utils.BaseUtils

import kotlinx.android.synthetic.main.activity_energy_report.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class EnergyReportActivity : BaseActivity(R.layout.activity_energy_report) {

    override fun initConfig() {
        setTitleViewID(0)
    }

    // Meter id from the intent; the default -1, used when the extra is absent, means initData
    // builds no electric card.
    var electricMpId = -1

    // Same rule for water: -1 means no water card.
    var waterMpId = -1

    // Same rule for gas: -1 means no gas card.
    var gasMpId = -1

    override fun initView() {
        // On API 23 and above, the window draws its own status bar background with dark icons.
        // Assigning systemUiVisibility replaces any UI flags set earlier rather than adding to
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Scoped to this activity, so the same view model outlives configuration changes.
        analysisViewModel = ViewModelProviders.of(this).get(AnalysisViewModel::class.java)
        electricMpId = intent.getIntExtra("electric_mpid", -1)
        waterMpId = intent.getIntExtra("water_mpid", -1)
        gasMpId = intent.getIntExtra("gas_mpid", -1)
        typeFace = Typeface.createFromAsset(assets, "fonts/AccidentalPresidency.ttf")
        // The default range is the last 24 hours: 24*60*60*1000 = 86,400,000 ms, which fits in an
        // Int. Every card starts with these same Date objects. The pickers assign new Dates
        // instead of changing these, so editing one card never moves another.
        curStartDate = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
        curEndDate = Date(System.currentTimeMillis())
        myAdapter = MyAdapter()
        energy_report_rv.layoutManager = LinearLayoutManager(this)
        energy_report_rv.addItemDecoration(MyItemDecoration(0, 0, 0, 20))
        energy_report_rv.adapter = myAdapter
    }

    override fun initData() {
        title_bar_title_tv.text = "用能报表"
        // Cards are added in the order electric (type 0), water (1), gas (2), only for ids that
        // are present. With no ids the list stays empty and nothing is shown. The observer below
        // captures this list as the current state.
        val mylist = ArrayList<EnergyReportModel>()
        if (electricMpId != -1) {
            val model = EnergyReportModel()
            model.type = 0
            model.startDate = curStartDate
            model.endDate = curEndDate
            mylist.add(model)
        }
        if (waterMpId != -1) {
            val model = EnergyReportModel()
            model.type = 1
            model.startDate = curStartDate
            model.endDate = curEndDate
            mylist.add(model)
        }
        if (gasMpId != -1) {
            val model = EnergyReportModel()
            model.type = 2
            model.startDate = curStartDate
            model.endDate = curEndDate
            mylist.add(model)
        }
        myAdapter!!.setList(MyUtils.transListToLinkedList(mylist))
        analysisViewModel.reportModel.observe(this, Observer {
            // Dismissal is deferred through countDown with a count of 1 rather than done at once.
            // It runs before the null check, so a null result still clears the loading shown by
            // the search button.
            BaseUtils.countDown(1, object : BaseUtils.CountDownInterface{
                override fun onFinish() {
                    LoadingManager.dissmissLoading()
                }

                override fun onTick(tick: Int) {
                }

            })
            if (it != null) {
                myAdapter!!.removeAll()
//        用查询结果替换同类型的条目
                val newList = ArrayList<EnergyReportModel>()
                // Rebuilds from the list of current entries, so results queried earlier for the
                // other types are kept.
                for (model in mylist) {
                    // The returned model replaces the entry whose type matches; if no entry has
                    // that type, the result is discarded and the list keeps its current entries.
                    if (model.type == it.type) {
                        newList.add(it)
                    } else {
                        newList.add(model)
                    }
                }
                // The list is changed in place because the observer closure holds this reference.
                // Example: cards [electric, gas] and a result of type 2 give [electric, result].
                // The result object then becomes the bound card model that the pickers edit.
                mylist.clear()
                mylist.addAll(newList)
                myAdapter!!.setList(MyUtils.transListToLinkedList(newList))
            }
        })
    }

    override fun initListener() {
        // Clicks are routed to widgetClick through the activity as listener.
        title_bar_back_rl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // A null view throws here; only the back button is handled.
        when (v!!.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    // The picker opens on the card's current start date, which must be non-null. Choosing a date
    // updates the model and the label directly, without rebinding. While the popup is shown the
    // window is dimmed to alpha 0.4, and the dismiss listener restores it to 1. The new date is
    // checked against the end date only when the search button is pressed.
    private fun selectStartDate(tv: TextView, energyReportModel: EnergyReportModel) {
        val popupDP = PopupDatePicker(object : PopupDatePicker.MyOnDateSetListener {
            override fun onDateSet(date: Date) {
                energyReportModel.startDate = date
                tv.text = MyUtils.ymdFormatter.format(date)
            }

        }, energyReportModel.startDate!!)
        popupDP.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
//        定位popup位置
        popupDP.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    // Mirrors selectStartDate for the end date, with the same dimming and restore.
    private fun selectEndDate(tv: TextView, energyReportModel: EnergyReportModel) {
        val popupDP = PopupDatePicker(object : PopupDatePicker.MyOnDateSetListener {
            override fun onDateSet(date: Date) {
                energyReportModel.endDate = date
                tv.text = MyUtils.ymdFormatter.format(date)
            }

        }, energyReportModel.endDate!!)
        popupDP.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
//        定位popup位置
        popupDP.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    // Null until initView; it is applied to each card's value text.
    private var typeFace: Typeface? = null

    private var curStartDate: Date? = null

    private var curEndDate: Date? = null

    private var myAdapter: MyAdapter? = null

    // Set in initView; reading it before then throws.
    lateinit var analysisViewModel: AnalysisViewModel

    // Binds EnergyReportModel items into item_report cards. The list holds only EnergyReportModel,
    // which setVHData casts to.
    inner class MyAdapter : BaseRecyclerAdapter() {

        /**
         * The type picks the icon, labels and unit. initFlag true shows "--" for the value and the
         * start and end readings; otherwise dl, startBd and endBd are formatted. A type outside 0
         * to 2 sets no icon or labels.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, dataBean: Any?, postion: Int) {
            val energyReportModel = dataBean as EnergyReportModel
            val myVH = viewHolder as MyViewHolder
            myVH.valueTV!!.typeface = typeFace
            when (energyReportModel.type) {
                0 -> {
                    myVH.typeIV?.setImageResource(R.mipmap.pay_item_electric)
                    myVH.nameTV?.text = "用电"
                    myVH.valueTypeTV?.text = "电量 "
                    if (energyReportModel.initFlag) {
                        myVH.valueTV!!.text = "--"
                    } else {
                        myVH.valueTV!!.text = MyUtils.getDF1DotString(energyReportModel.dl)
                    }
                    myVH.valueUnitTV?.text = " kwh"
                }
                1 -> {
                    myVH.typeIV?.setImageResource(R.mipmap.pay_item_water)
                    myVH.nameTV?.text = "用水"
                    myVH.valueTypeTV?.text = "水量 "
                    if (energyReportModel.initFlag) {
                        myVH.valueTV!!.text = "--"
                    } else {
                        myVH.valueTV!!.text = MyUtils.getDF1DotString(energyReportModel.dl)
                    }
                    myVH.valueUnitTV?.text = " 吨"
                }
                2 -> {
                    myVH.typeIV?.setImageResource(R.mipmap.pay_item_gas)
                    myVH.nameTV?.text = "天然气"
                    myVH.valueTypeTV?.text = "用量 "
                    if (energyReportModel.initFlag) {
                        myVH.valueTV!!.text = "--"
                    } else {
                        myVH.valueTV!!.text = MyUtils.getDF1DotString(energyReportModel.dl)
                    }
                    myVH.valueUnitTV?.text = " m³"
                }
            }
            // Listeners are replaced on every bind. A recycled holder therefore acts on the model
            // bound to it now, not one from an earlier position.
            myVH.startDateLL?.setOnClickListener {
                selectStartDate(myVH.startDateTV!!, energyReportModel)
            }
            myVH.endDateLL?.setOnClickListener {
                selectEndDate(myVH.endDateTV!!, energyReportModel)
            }
            myVH.searchBtn?.setOnClickListener {
                // Maps the card type back to its meter id, with -1 for any other type.
                val meter = when (energyReportModel.type) {
                    0 -> {
                        electricMpId
                    }
                    1 -> {
                        waterMpId
                    }
                    2 -> {
                        gasMpId
                    }
                    else -> {
                        -1
                    }
                }
                // The start date may equal the end date. Example: a start of the 10th and an end
                // of the 9th shows the toast and sends no request.
                if (energyReportModel.startDate!!.time > energyReportModel.endDate!!.time) {
                    showToast("起始时间不能大于截止时间")
                } else {
                    // This loading indicator is dismissed only by the observer in initData, after
                    // a result is posted.
                    LoadingManager.showLoading(this@EnergyReportActivity, "正在查询请稍后...")
                    analysisViewModel.getReport(meter, energyReportModel, this@EnergyReportActivity)
                }
            }
            myVH.startDateTV!!.text = MyUtils.ymdFormatter.format(energyReportModel.startDate)
            myVH.endDateTV!!.text = MyUtils.ymdFormatter.format(energyReportModel.endDate)
            // An empty meter name, as on a card that has not been queried, shows "--".
            if (BaseUtils.isEmpty(energyReportModel.meterName)) {
                myVH.meterNameTV!!.text = "--"
            } else {
                myVH.meterNameTV!!.text = energyReportModel.meterName
            }
            if (energyReportModel.initFlag) {
                myVH.startBDTV!!.text = "--"
                myVH.endBDTV!!.text = "--"
            } else {
                myVH.startBDTV!!.text = MyUtils.getDF1DotString(energyReportModel.startBd)
                myVH.endBDTV!!.text = MyUtils.getDF1DotString(energyReportModel.endBd)
            }
        }

        /**
         * Inflated against the parent without attaching, so the list adds the view itself. Each
         * cast assumes the view type declared in item_report.
         */
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(this@EnergyReportActivity).inflate(R.layout.item_report, parent, false)
            val myVH = MyViewHolder(itemView)
            myVH.startDateLL = itemView.findViewById<View>(R.id.item_report_start_date_ll) as LinearLayout
            myVH.endDateLL = itemView.findViewById<View>(R.id.item_report_end_date_ll) as LinearLayout
            myVH.startDateTV = itemView.findViewById<View>(R.id.item_report_start_date_tv) as TextView
            myVH.endDateTV = itemView.findViewById<View>(R.id.item_report_end_date_tv) as TextView
            myVH.searchBtn = itemView.findViewById<View>(R.id.item_report_search_btn) as Button
            myVH.typeIV = itemView.findViewById<View>(R.id.item_report_type_iv) as ImageView
            myVH.nameTV = itemView.findViewById<View>(R.id.item_report_type_tv) as TextView
            myVH.valueTV = itemView.findViewById<View>(R.id.item_report_value_tv) as TextView
            myVH.valueTypeTV = itemView.findViewById<View>(R.id.item_report_value_type_tv) as TextView
            myVH.valueUnitTV = itemView.findViewById<View>(R.id.item_report_value_unit_tv) as TextView
            myVH.meterNameTV = itemView.findViewById<View>(R.id.item_report_name_tv) as TextView
            myVH.startBDTV = itemView.findViewById<View>(R.id.item_report_start_bd_tv) as TextView
            myVH.endBDTV = itemView.findViewById<View>(R.id.item_report_end_bd_tv) as TextView
            return myVH
        }

    }

    // Holds the card views. Every field is set once in getViewHolder, which is why setVHData can
    // use !! on them.
    inner class MyViewHolder : BaseRecyclerVH {
        constructor(itemView: View?) : super(itemView)

        var startDateLL: LinearLayout? = null

        var endDateLL: LinearLayout? = null

        var startDateTV: TextView? = null

        var endDateTV: TextView? = null

        var searchBtn: Button? = null

        var typeIV: ImageView? = null

        var nameTV: TextView? = null

        var valueTypeTV: TextView? = null

        var valueTV: TextView? = null

        var valueUnitTV: TextView? = null

        var meterNameTV: TextView? = null

        var startBDTV: TextView? = null

        var endBDTV: TextView? = null
    }
}
