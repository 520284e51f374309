/*
 * Shows one meter's payment history as a list grouped under month headers. initView reads the
 * meter id and type from the launching intent, creates the view model and sets up the RecyclerView
 * with a header decoration that gets each row's month label from MyAdapter.getHeader. initData
 * shows a loading dialog, asks MeterViewModel to load the records and observes the resulting list.
 * A null list shows the empty view; otherwise the rows are handed to the adapter. initData uses
 * meterViewModel and myAdapter, which initView assigns, so initView must run first.
 */
package com.melnonia.energytrade.ui.home.pay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMeterPayRecordBinding
import com.melnonia.energytrade.databinding.ItemMeterPayRecordBinding
import com.melnonia.energytrade.databinding.ItemPayRecordMonthBinding
import com.melnonia.energytrade.model.PayRecordModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter
import com.melnonia.energytrade.widget.pinnedrecycler.decoration.PayRecordRVHeaderDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.recycler.BaseRecyclerVH

/**
 * 表计缴费记录
 */
class MeterPayRecordActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMeterPayRecordBinding
    private lateinit var meterViewModel: MeterViewModel
    /**
     * Passed with mpid to loadPayRecord; stays 0 when the intent has no "type" extra.
     */
    private var type: Int = 0

    // 表计id
    private var mpid = ""

    private lateinit var myAdapter: MyAdapter

    override fun initViewBinding() {
        viewBinding = ActivityMeterPayRecordBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.meter_pay_record_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        LoadingManager.init(this)
        LoadingManager.setContentSize(20)
        LoadingManager.setLoadingSize(150)
        // Both extras are read once; if reading fails, the message is shown as a toast and the
        // defaults stay in place.
        try {
            mpid = intent.getStringExtra("mpid").toString()
            type = intent.getIntExtra("type", 0)
        } catch (e: Exception) {
            showToast(e.message)
        }

        meterViewModel = ViewModelProvider(this)[MeterViewModel::class.java]

        myAdapter = MyAdapter(this)
        viewBinding.meterPayRecordRv.apply {
            layoutManager = LinearLayoutManager(this@MeterPayRecordActivity)
            layoutManager!!.isAutoMeasureEnabled = false
            // The decoration takes a 42dp header height converted to pixels and myAdapter, from
            // which it gets the header text for each row.
            addItemDecoration(
                PayRecordRVHeaderDecoration(this@MeterPayRecordActivity,
                    MyUtils.dp2px(this@MeterPayRecordActivity, 42f), myAdapter,
                    object : PayRecordRVHeaderDecoration.DecorationHeaderAdapter {
                        override fun onCreateHeaderView(): View {
                            val binding = ItemPayRecordMonthBinding.inflate(LayoutInflater.from(this@MeterPayRecordActivity))
                            // Stores the month TextView in the root's tag so onBindHeaderView can
                            // set its text without another lookup; the cast in onBindHeaderView
                            // relies on this tag.
                            binding.root.tag = binding.payRecordMonthTv
                            return binding.root
                        }

                        override fun onBindHeaderView(parent: View, header: String) {
                            (parent.tag as TextView).text = header
                        }
                    })
            )
            adapter = myAdapter

            // Rows slide in from the right, and both adding and removing rows take 300 ms.
            val animator = SlideInRightAnimator()
            animator.addDuration = 300
            animator.removeDuration = 300
            itemAnimator = animator
        }
    }

    override fun initData() {
        viewBinding.meterPayRecordTitle.titleBarTitleTv.text =
            getString(R.string.pay_record_title)
        // The dialog shown here is dismissed by the observer below each time the list emits.
        LoadingManager.showLoading("正在查询请稍后...")
        meterViewModel.loadPayRecord(mpid, type, this)
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        meterViewModel.getPayRecordList().observe(this) { dataList ->
            run {
                LoadingManager.dissmissLoading()
                // Only null switches to the empty view; an empty but non-null list still shows the
                // RecyclerView.
                if (dataList != null) {
                    viewBinding.loadingEmptyLl.root.visibility = View.GONE
                    viewBinding.meterPayRecordRv.visibility = View.VISIBLE
                    myAdapter.setDatas(dataList)
                } else {
                    viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                    viewBinding.meterPayRecordRv.visibility = View.GONE
                }
            }
        }
    }

    override fun initListener() {
        // The activity is the click listener, so the back tap arrives in widgetClick.
        viewBinding.meterPayRecordTitle.titleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach the row's child views.
     */
    inner class MyViewHolder(itemViewBinding: ItemMeterPayRecordBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemMeterPayRecordBinding = itemViewBinding
    }

    inner class MyAdapter(var context: Context) :
        RVHeaderAdapter<PayRecordModel>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemViewBinding =
                ItemMeterPayRecordBinding.inflate(LayoutInflater.from(context), parent, false)
            return MyViewHolder(itemViewBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = getItem(position) as PayRecordModel
            val vh = holder as MyViewHolder
            // model.type chooses the icon and label; a value other than 0, 1, 2, 10, 20, 30 or 40
            // sets neither, so the row keeps whatever icon and label its holder last displayed.
            when (model.type) {
                0 -> {
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_electric)
                    vh.binding.payRecordTypeTv.text = "电费"
                }

                1 -> {
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_water)
                    vh.binding.payRecordTypeTv.text = "自来水"
                }

                2 -> {
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_gas)
                    vh.binding.payRecordTypeTv.text = "天然气"
                }

                10 -> {
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_property)
                    vh.binding.payRecordTypeTv.text = "物业"
                }

                20 -> {
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_heat)
                    vh.binding.payRecordTypeTv.text = "供暖"
                }

                30->{
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_conctrol)
                    vh.binding.payRecordTypeTv.text = "管理费"
                }

                40->{
                    vh.binding.payRecordTypeIv.setImageResource(R.mipmap.pay_item_rent)
                    vh.binding.payRecordTypeTv.text = "租金"
                }
            }
            vh.binding.payRecordWaternoTv.text = "订单号:" + model.searial_number
            vh.binding.payRecordMoneyTv.text = MyUtils.getDF2DotString(model.pay_money)
            // Only pay_type 1, 2 and 4 set a label; other codes leave the text unchanged.
            when (model.pay_type) {
                1 -> vh.binding.payRecordPayTypeTv.text = "支付宝支付"
                2 -> vh.binding.payRecordPayTypeTv.text = "微信支付"
                4 -> vh.binding.payRecordPayTypeTv.text = "内部缴费"
            }

            // An empty pay_date clears the time text; otherwise the date is parsed with
            // ymdHmsFormatter and shown with ymdHmsFormatterCn.
            if (model.pay_date.isNotEmpty()) {
                val datetime = MyUtils.ymdHmsFormatter.parse(model.pay_date)
                vh.binding.payRecordTimeTv.text = MyUtils.ymdHmsFormatterCn.format(datetime)
            } else {
                vh.binding.payRecordTimeTv.text = ""
            }
        }

        /**
         * Returns a row's header text, made by parsing pay_date and formatting it with
         * ymFormatterCn, so records from the same month give identical strings. A null record or
         * an empty date gives "".
         */
        override fun getHeader(info: PayRecordModel?): String {
            if (info != null && info.pay_date.isNotEmpty()) {
                val datetime = MyUtils.ymdHmsFormatter.parse(info.pay_date)
                return MyUtils.ymFormatterCn.format(datetime)
            }
            return ""
        }
    }


}
