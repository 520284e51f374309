/*
 * Shows the payment records for one meter in a list grouped under month headers that stay pinned
 * at the top. initView reads the meter id and type from the launching intent, then sets up the
 * adapter, the header decoration and the row animator. initData asks MeterViewModel to load the
 * records and observes payRecordList, which swaps between the list and the empty layout. MyAdapter
 * binds each PayRecordModel row, and its getHeader supplies the month text the decoration draws.
 * initData uses the lateinit fields set in initView, so initView must run first.
 */
package com.melnonia.energytrade.ui.home

import android.content.Context
import android.os.Build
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
import com.melnonia.energytrade.model.PayRecordModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter
import com.melnonia.energytrade.widget.pinnedrecycler.decoration.PayRecordRVHeaderDecoration
import java.util.Date
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.recycler.BaseRecyclerVH
import kotlinx.android.synthetic.main.activity_meter_pay_record.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class MeterPayRecordActivity : BaseActivity(R.layout.activity_meter_pay_record) {

    private lateinit var meterViewModel : MeterViewModel
    private lateinit var myAdapter: MyAdapter
    private var type: Int = 0
    // Key passed with type to loadPayRecord; it is read from the intent in initView.
    private var mpid: String = ""

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags((WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS))
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // If the extra is absent, Kotlin's toString on null gives the text "null", not an empty
        // string.
        mpid = intent.getStringExtra("mpid").toString()
        // Falls back to 0 when the caller passed no type.
        type = intent.getIntExtra("type", 0)
        meterViewModel = ViewModelProviders.of(this).get(MeterViewModel::class.java)
        myAdapter = MyAdapter(this)
        meter_pay_record_rv.layoutManager = LinearLayoutManager(this)
        meter_pay_record_rv.layoutManager!!.isAutoMeasureEnabled = false
        // The decoration gets the header height, 42dp converted to pixels, and the adapter, whose
        // getHeader gives each row's month label.
        meter_pay_record_rv.addItemDecoration(PayRecordRVHeaderDecoration(this,
            MyUtils.dp2px(this, 42.0f), myAdapter, object : PayRecordRVHeaderDecoration.DecorationHeaderAdapter {
                override fun onCreateHeaderView(): View {
                    val view = LayoutInflater.from(this@MeterPayRecordActivity).inflate(R.layout.item_pay_record_month, null)
                    val monthTV = view.findViewById(R.id.pay_record_month_tv) as TextView
                    // Keeps the TextView in the tag so onBindHeaderView can reach it without
                    // another findViewById; the two methods must agree on this.
                    view.tag = monthTV
                    return view
                }

                override fun onBindHeaderView(parent: View, header: String) {
                    val monthTV = parent.tag as TextView
                    monthTV.text = header
                }

            }))
        meter_pay_record_rv.adapter = myAdapter
        meter_pay_record_rv.itemAnimator = SlideInRightAnimator().apply {
            addDuration = 300
            removeDuration = 300
        }
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.pay_record_title)
        // The dialog opens before the request and closes in the observer on any value, null
        // included.
        LoadingManager.showLoading(this, "正在查询请稍后...")
        meterViewModel.loadPayRecord(mpid, type, this)

        // Registered after the load call; LiveData still delivers the latest value to a new active
        // observer, so a result set before this line is not lost.
        meterViewModel.payRecordList.observe(this, Observer {
            LoadingManager.dissmissLoading()
            // Only null shows the empty layout; an empty non-null list keeps the RecyclerView
            // visible with no rows.
            if (it != null) {
                loading_empty_ll.visibility = View.GONE
                meter_pay_record_rv.visibility = View.VISIBLE
                // setDatas replaces the rows, and notifyDataSetChanged then rebinds every visible
                // row and header.
                myAdapter.setDatas(it)
                myAdapter.notifyDataSetChanged()
            } else {
                loading_empty_ll.visibility = View.VISIBLE
                meter_pay_record_rv.visibility = View.GONE
            }
        })
    }

    override fun widgetClick(view: View?) {
        when(view?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    override fun initListener() {
        // The activity is the listener, so the click goes to widgetClick, which matches on the
        // view id.
        title_bar_back_rl.setOnClickListener(this)
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var meterTypeIV: ImageView? = null
        var meterTypeTV: TextView? = null
        var waterNoTV: TextView? = null
        var moneyTV: TextView? = null
        var payTypeTV: TextView? = null
        var payTimeTV: TextView? = null
    }

    inner class MyAdapter(var context: Context) : RVHeaderAdapter<PayRecordModel>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_meter_pay_record, parent, false)
            val holder = MyViewHolder(view)
            holder.meterTypeIV = view.findViewById(R.id.pay_record_type_iv) as ImageView
            holder.meterTypeTV = view.findViewById(R.id.pay_record_type_tv) as TextView
            holder.waterNoTV = view.findViewById(R.id.pay_record_waterno_tv) as TextView
            holder.moneyTV = view.findViewById(R.id.pay_record_money_tv) as TextView
            holder.payTypeTV = view.findViewById(R.id.pay_record_pay_type_tv) as TextView
            holder.payTimeTV = view.findViewById(R.id.pay_record_time_tv) as TextView
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The adapter holds only PayRecordModel items, and onCreateViewHolder only makes
            // MyViewHolder, so both casts match.
            val model = getItem(position) as PayRecordModel
            val myHolder = holder as MyViewHolder
            // Type codes map to icon and label: 0 electricity, 1 water, 2 gas, 10 property, 20
            // heating, 30 management fee.
            when (model.type) {
                0 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_electric)
                    myHolder.meterTypeTV?.text = "电费"
                }
                1 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_water)
                    myHolder.meterTypeTV?.text = "自来水"
                }
                2 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_gas)
                    myHolder.meterTypeTV?.text = "天然气"
                }
                10 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_property)
                    myHolder.meterTypeTV?.text = "物业"
                }
                20 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_heat)
                    myHolder.meterTypeTV?.text = "供暖"
                }
                30 -> {
                    myHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_conctrol)
                    myHolder.meterTypeTV?.text = "管理费"
                }
            }

            myHolder.waterNoTV?.text = "订单号:" + model.waterno
            // Amount is stored in cents
            myHolder.moneyTV?.text = MyUtils.getDF2DotString(model.pay_money.toDouble() * 0.01)
            // Pay type codes: 1 Alipay, 2 WeChat Pay, 4 internal payment.
            when(model.pay_type) {
                1 -> {
                    myHolder.payTypeTV?.text = "支付宝支付"
                }
                2 -> {
                    myHolder.payTypeTV?.text = "微信支付"
                }
                4 -> {
                    myHolder.payTypeTV?.text = "内部缴费"
                }
            }
            // pay_date holds seconds, while Date takes milliseconds; multiplying by 1000L does the
            // math as Long, so a large seconds value such as 1600000000 becomes 1600000000000
            // without Int overflow.
            myHolder.payTimeTV?.text = MyUtils.ymdHmsFormatterCn.format(Date(model.pay_date *1000L))
        }

        override fun getHeader(info: PayRecordModel?): String {
            // Gives a year-month string, so all rows from the same month share one header; a null
            // item throws here because of the !!.
            return MyUtils.ymFormatterCn.format(Date(info!!.pay_date *1000L))
        }

    }

}
