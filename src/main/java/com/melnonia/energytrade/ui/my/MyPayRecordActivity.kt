/*
 * Shows the signed-in user's payment history as a paged list with a pinned month header, loading
 * more pages as the user scrolls to the bottom. The activity gets a MyViewModel, asks it for page
 * 1 while a loading dialog is shown, and then reacts only through two observers: payRecordList
 * fills the adapter or shows the empty view, and loadMoreFlag turns off further paging. onLoadMore
 * raises pageNo and asks the view model for the next page. The inner adapter maps each
 * PayRecordModel's numeric type and pay_type codes to an icon and labels, and formats amounts and
 * Unix-second timestamps for display.
 */
package com.melnonia.energytrade.ui.my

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
import com.melnonia.energytrade.viewmodel.MyViewModel
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter
import com.melnonia.energytrade.widget.pinnedrecycler.decoration.PayRecordRVHeaderDecoration
import java.util.Date
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.recycler.BaseRecyclerVH
import kotlinx.android.synthetic.main.activity_my_pay_record.*
import kotlinx.android.synthetic.main.title_toolbar_common.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class MyPayRecordActivity : BaseActivity(R.layout.activity_my_pay_record),
        OnLoadMoreListener {
    /**
     * Page size sent with every request; pageNo starts at 1 and is raised by one before each
     * next-page request, so the second request asks for page 2 of 10.
     */
    private var pageSize = 10
    private var pageNo = 1
    private lateinit var myViewModel: MyViewModel

    private var myAdapter: MyAdapter? = null

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it takes effect only when
        // the window draws the system bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏文字颜色及图标为深色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        myViewModel = ViewModelProviders.of(this).get(MyViewModel::class.java)
        myAdapter = MyAdapter(this)
        // Only load-more is enabled on this layout; there is no pull-down refresh.
        my_pay_record_refresh.setEnableRefresh(false)
        my_pay_record_rv.layoutManager = LinearLayoutManager(this)
        my_pay_record_rv.layoutManager!!.isAutoMeasureEnabled = false
        // The decoration gets the adapter and a 42dp header height; the header view caches its
        // TextView in the view tag so binding can skip a findViewById lookup.
        my_pay_record_rv.addItemDecoration(PayRecordRVHeaderDecoration(this, MyUtils.dp2px(this, 42F), myAdapter!!, object : PayRecordRVHeaderDecoration.DecorationHeaderAdapter {
            override fun onCreateHeaderView(): View {
                val view = LayoutInflater.from(this@MyPayRecordActivity).inflate(R.layout.item_pay_record_month, null)
                val title = view.findViewById(R.id.pay_record_month_tv) as TextView
                view.tag = title
                return view
            }

            override fun onBindHeaderView(parent: View, header: String) {
                val title = parent.tag as TextView
                title.text = header
            }
        })
        )
        my_pay_record_rv.adapter = myAdapter
        val animator = SlideInRightAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        my_pay_record_rv.itemAnimator = animator
    }


    override fun initData() {
        title_bar_title_tv.text = getString(R.string.pay_record_title)
        // A non-null list replaces the adapter's data in full and ends the pending load-more; a
        // null value swaps the list for the empty-state view.
        myViewModel.payRecordList.observe(this, Observer { s ->
            LoadingManager.dissmissLoading()
            if (s != null) {
                loading_empty_ll.visibility=View.GONE
                my_pay_record_refresh.visibility=View.VISIBLE
                myAdapter!!.setDatas(s)
                myAdapter!!.notifyDataSetChanged()
                my_pay_record_refresh.finishLoadMore()
            }else{
                loading_empty_ll.visibility=View.VISIBLE
                my_pay_record_refresh.visibility=View.GONE
            }
        })

        // Once the view model reports no more data, the refresh layout is told there is nothing
        // left, so further load-more pulls stop.
        myViewModel.loadMoreFlag.observe(this, Observer { s ->
            if (!s) {
                my_pay_record_refresh.setNoMoreData(true)
                my_pay_record_refresh.finishLoadMore()
            }
        })
        LoadingManager.showLoading(this, "正在查询请稍后...")
        myViewModel.loadMyPayRecord(pageNo, pageSize, this)
    }

    override fun widgetClick(p0: View?) {
        when (p0?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        my_pay_record_refresh.setOnLoadMoreListener(this)
    }

    override fun onLoadMore(p0: RefreshLayout) {
        // The next page is requested only while loadMoreFlag is true.
        if (myViewModel.loadMoreFlag.value!!) {
            pageNo++
            myViewModel.loadMyPayRecord(pageNo, pageSize, this)
        }
    }

    inner class MyAdapter(var context: Context) : RVHeaderAdapter<PayRecordModel>() {

        /**
         * Each view is looked up once here and kept on the holder, so binding only sets values.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_my_pay_record, parent, false)
            val myViewHolder = MyViewHolder(view)
            myViewHolder.meterTypeIV = view.findViewById<View>(R.id.my_pay_record_type_iv) as ImageView
            myViewHolder.meterTypeTV = view.findViewById<View>(R.id.my_pay_record_type_tv) as TextView
            myViewHolder.waterNoTV = view.findViewById<View>(R.id.my_pay_record_waterno_tv) as TextView
            myViewHolder.moneyTV = view.findViewById<View>(R.id.my_pay_record_money_tv) as TextView
            myViewHolder.groupNameTV = view.findViewById<View>(R.id.my_pay_record_group_name_tv) as TextView
            myViewHolder.payTypeTV = view.findViewById<View>(R.id.my_pay_record_pay_type_tv) as TextView
            myViewHolder.payTimeTV = view.findViewById<View>(R.id.my_pay_record_time_tv) as TextView

            return myViewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val simpleModel = getItem(position)
            val meterbillModel = simpleModel as PayRecordModel
            val deviceViewHolder = holder as MyViewHolder
            // Meter type codes 0, 1 and 2 and the service codes 10, 20 and 30 each choose their
            // own icon and label.
            when (meterbillModel.type) {
                0 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_electric)
                    deviceViewHolder.meterTypeTV?.text = "电费"
                }
                1 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_water)
                    deviceViewHolder.meterTypeTV?.text = "自来水"
                }
                2 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_gas)
                    deviceViewHolder.meterTypeTV?.text = "天然气"
                }
                10 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_property)
                    deviceViewHolder.meterTypeTV?.text = "物业"
                }
                20 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_heat)
                    deviceViewHolder.meterTypeTV?.text = "供暖"
                }
                30 -> {
                    deviceViewHolder.meterTypeIV?.setImageResource(R.mipmap.pay_item_conctrol)
                    deviceViewHolder.meterTypeTV?.text = "管理费"
                }
            }
            deviceViewHolder.waterNoTV?.text = "订单号:"+meterbillModel.waterno
            // pay_money is multiplied by 0.01 before formatting, so a stored value of 1234 is
            // shown from 12.34.
            deviceViewHolder.moneyTV?.text = MyUtils.getDF2DotString(meterbillModel.pay_money.times(0.01))
            deviceViewHolder.groupNameTV?.text = MyUtils.formatTrueName(meterbillModel.customerName)
            // Pay type codes 1, 2 and 4 each pick their own payment-channel label.
            when (meterbillModel.pay_type) {
                1 -> {
                    deviceViewHolder.payTypeTV?.text = "支付宝支付"
                }
                2 -> {
                    deviceViewHolder.payTypeTV?.text = "微信支付"
                }
                4 -> {
                    deviceViewHolder.payTypeTV?.text = "内部缴费"
                }
            }

            // pay_date holds Unix seconds; multiplying by 1000 gives the milliseconds that Date
            // expects, so 1600000000 becomes 1600000000000.
            deviceViewHolder.payTimeTV?.text = MyUtils.ymdHmsFormatterCn.format(Date(
                    meterbillModel.pay_date.times(1000)))
        }

        /**
         * Formats the record's pay_date as year and month only, so all records from the same month
         * give the same header string.
         */
        override fun getHeader(info: PayRecordModel?): String {
            return MyUtils.ymFormatterCn.format(Date(
                     info!!.pay_date.times(1000)))
        }
    }
    /**
     * Fields stay null until onCreateViewHolder assigns them, which is why binding reaches them
     * through safe calls.
     */
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var meterTypeIV: ImageView? = null
        var meterTypeTV: TextView? = null
        var waterNoTV: TextView? = null

        var moneyTV: TextView? = null
        var groupNameTV: TextView? = null
        var payTypeTV: TextView? = null
        var payTimeTV: TextView? = null

    }
}
