/*
 * Shows the bill history of one metering point as swipeable pages and lets the user pay a bill
 * that is still due. initView reads the mpid and creates both view models. initData then registers
 * the observers and only after that starts the bill and pay-type loads. The pay button fills
 * PayViewModel and opens PopupPayInfo, whose SDK result arrives in keCallBack. That callback
 * starts delayed order queries, answered by the payResult observer. After a successful payment,
 * closing the popup schedules a bill reload, and billPayFlag decides how the screen closes.
 */
package com.melnonia.energytrade.ui.home.pay

import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMeterHistoryBillBinding
import com.melnonia.energytrade.databinding.ItemHistoryBillBinding
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.popup.PopupPayInfo
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.viewmodel.PayViewModel
import com.melnonia.energytrade.widget.ViewPagerAdapter
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager

class MeterHistoryBillActivity : BaseActivity() {
    private lateinit var meterViewModel: MeterViewModel
    private lateinit var payViewModel: PayViewModel
    /**
     * Stays empty until initView runs; it is reused unchanged for the first load and for every
     * delayed reload.
     */
    private var mpid = ""
    private lateinit var viewBinding : ActivityMeterHistoryBillBinding
    private var vpAdapter: ViewPagerAdapter? = null
    /**
     * Replaced on every showPayPop call; the payResult observer and the dismiss listener
     * dereference it with !!, so they rely on a popup having been shown first.
     */
    private var modePicker : PopupPayInfo? = null
    /**
     * Counts re-queries while the order is still in progress; keCallBack resets it to 0, so one
     * payment allows at most 5 re-queries, 6 queries in all.
     */
    private var retry = 0
    /**
     * Only ever tested for being greater than zero, so paying several bills behaves the same as
     * paying one.
     */
    private var billPayFlag = 0 // 只要有一次缴费了就返回时进行刷新

    override fun initViewBinding() {
        viewBinding = ActivityMeterHistoryBillBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.meter_history_bill_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Configured here because initData calls showLoading before any data arrives.
        LoadingManager.init(this)
        LoadingManager.setContentSize(20)
        LoadingManager.setLoadingSize(150)
        try {
            // A missing extra gives null, and Kotlin's nullable toString turns it into the text
            // "null" rather than throwing.
            mpid = intent.getStringExtra("mpid").toString()
        }catch (e: Exception){
            showToast(e.message)
        }

        meterViewModel = ViewModelProvider(this).get(MeterViewModel::class.java)
        payViewModel = ViewModelProvider(this).get(PayViewModel::class.java)
    }

    override fun initData() {
        viewBinding.meterHistoryBillTitle.transparentTitleBarTitleTv.text = getString(R.string.history_bill_title)

        // A null list shows the empty view; a non-null list rebuilds every page. In both cases the
        // loading dialog started in initData or delayRefresh is dismissed here.
        meterViewModel.billList.observe(this) {
            if (it != null) {
                try {
                    viewBinding.loadingEmptyLl.root.visibility = View.GONE
                    viewBinding.meterHistoryBillVp.visibility = View.VISIBLE
                    val viewList = ArrayList<View>()
                    it.forEach { entity ->
                        val viewBinding = ItemHistoryBillBinding.inflate(LayoutInflater.from(this))
                        var unit = ""
                        // bill_type picks the icon, title suffix and usage unit; a value other
                        // than 0, 1 or 2 keeps the layout defaults and an empty unit.
                        when (entity.bill_type) {
                            0 -> { // 电费账单
                                viewBinding.historyBillMeterTypeIv.setImageResource(R.mipmap.pay_item_electric)
                                viewBinding.historyBillMeterTypeTv.text = entity.bill_date+"电费账单"
                                unit = "kWh"
                            }

                            1 -> { // 自来水账单
                                viewBinding.historyBillMeterTypeIv.setImageResource(R.mipmap.pay_item_water)
                                viewBinding.historyBillMeterTypeTv.text = entity.bill_date+"自来水账单"
                                unit = "吨"
                            }

                            2 -> { // 天然气账单
                                viewBinding.historyBillMeterTypeIv.setImageResource(R.mipmap.pay_item_gas)
                                viewBinding.historyBillMeterTypeTv.text = entity.bill_date+"天然气账单"
                                unit = "m³"
                            }
                        }
                        viewBinding.historyBillTotalMoneyTv.text = entity.pay_fee

                        // A bill counts as payable only when bill_mode parses to 0 and
                        // offaccount_flag is 0. An empty or other bill_mode shows the paid state
                        // without the off-account label. A non-numeric bill_mode throws in toInt
                        // and is caught by the outer catch.
                        if (entity.bill_mode.isNotEmpty() && entity.bill_mode.toInt() == 0) {
                            if (entity.offaccount_flag == 0) {
                                viewBinding.historyBillStatusTv.text = "本期应缴"
                                viewBinding.historyBillOffAccountDateTv.visibility = View.GONE
                                viewBinding.historyBillOffAccountTv.visibility = View.GONE
                                viewBinding.billMeterPayButton.visibility = View.VISIBLE
                            } else {
                                viewBinding.historyBillStatusTv.text = "本期已缴"
                                viewBinding.historyBillOffAccountDateTv.visibility = View.VISIBLE
                                viewBinding.historyBillOffAccountDateTv.text = "缴费日期 " + entity.offaccount_date
                                viewBinding.historyBillOffAccountTv.visibility = View.VISIBLE
                                viewBinding.billMeterPayButton.visibility = View.GONE
                            }
                        } else {
                            viewBinding.historyBillStatusTv.text = "本期已缴"
                            viewBinding.historyBillOffAccountDateTv.visibility = View.VISIBLE
                            viewBinding.historyBillOffAccountDateTv.text = "缴费日期 " + entity.offaccount_date
                            viewBinding.historyBillOffAccountTv.visibility = View.GONE
                            viewBinding.billMeterPayButton.visibility = View.GONE
                        }
                        // The listener captures this page's entity, so each page pays its own
                        // bill.
                        viewBinding.billMeterPayButton.setOnClickListener {
                            val type = payViewModel.payTypeData.value
                            // A payTypeData of 0 blocks online payment; null or any other value
                            // continues.
                            if (type != null && type == 0){
                                showToast("该小区暂不支持在线支付")
                            }else{
                                // Each branch marks one utility as selected, sets its amount (0.0
                                // when dl_money is empty), its mpid and the bill id, then
                                // recomputes the total before the popup reads it. An unknown
                                // bill_type returns without opening the popup.
                                when(entity.bill_type){
                                    0 -> {
                                        payViewModel.electricIsSelected.value = true
                                        if (entity.dl_money.isNotEmpty())
                                            payViewModel.setElectricPayValue(entity.dl_money.toDouble())
                                        else
                                            payViewModel.setElectricPayValue(0.0)
                                        payViewModel.setElectricMpid(entity.mpid)
                                        payViewModel.setBillId(entity.searial_number)
                                        payViewModel.calTotalPay()
                                    }
                                    1 -> {
                                        payViewModel.waterIsSelected.value = true
                                        if (entity.dl_money.isNotEmpty())
                                            payViewModel.setWaterPayValue(entity.dl_money.toDouble())
                                        else
                                            payViewModel.setWaterPayValue(0.0)
                                        payViewModel.setWaterMpid(entity.mpid)
                                        payViewModel.setBillId(entity.searial_number)
                                        payViewModel.calTotalPay()
                                    }
                                    2 -> {
                                        payViewModel.gasIsSelected.value = true
                                        if (entity.dl_money.isNotEmpty())
                                            payViewModel.setGasPayValue(entity.dl_money.toDouble())
                                        else
                                            payViewModel.setGasPayValue(0.0)
                                        payViewModel.setGasMpid(entity.mpid)
                                        payViewModel.setBillId(entity.searial_number)
                                        payViewModel.calTotalPay()
                                    }
                                    else -> return@setOnClickListener
                                }
                                showPayPop()
                            }
                        }
                        if (entity.dl_money.isNotEmpty())
                            viewBinding.historyBillMoneyTv.text = MyUtils.getDF2DotString(entity.dl_money.toDouble()) + " 元"
                        else
                            viewBinding.historyBillMoneyTv.text = "0.0元"
                        if (entity.latefee.isNotEmpty())
                            viewBinding.historyBillLateFeeTv.text = MyUtils.getDF2DotString(entity.latefee.toDouble()) + " 元"
                        else
                            viewBinding.historyBillLateFeeTv.text = "0.0元"
                        if (entity.end_bd_z.isNotEmpty())
                            viewBinding.historyBillPresentBdTv.text = MyUtils.getDF2DotString(entity.end_bd_z.toDouble())
                        else
                            viewBinding.historyBillPresentBdTv.text = "0"
                        if (entity.beg_bd_z.isNotEmpty())
                            viewBinding.historyBillPreviousBdTv.text = MyUtils.getDF2DotString(entity.beg_bd_z.toDouble())
                        else
                            viewBinding.historyBillPreviousBdTv.text = "0"
                        if (entity.dl_z.isNotEmpty())
                            // The unit from the bill_type switch is appended directly, so an
                            // unknown type shows the bare number.
                            viewBinding.historyBillCostTv.text = MyUtils.getDF2DotString(entity.dl_z.toDouble()) + unit
                        else
                            viewBinding.historyBillCostTv.text = "0" + unit
                        viewBinding.historyBillCreateDateTv.text = entity.end_date
                        viewList.add(viewBinding.root)
                    }
                    // A new adapter on each emission replaces all earlier pages, so a reload after
                    // payment shows fresh data.
                    vpAdapter = ViewPagerAdapter(viewList)
                    vpAdapter?.setPageWidth(0.9f)

                    viewBinding.meterHistoryBillVp.adapter = vpAdapter
                    // Swiping is enabled only when there are at least two bills.
                    viewBinding.meterHistoryBillVp.setScrollble(viewList.size > 1)

                }catch (e: Exception){
                    // Any failure is only logged; by then the empty view is already hidden and the
                    // pager visible, and the pages built so far are not attached.
                    Log.e("HistoryBill", "${e.message}")
                }
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.meterHistoryBillVp.visibility = View.GONE
            }
            LoadingManager.dissmissLoading()
        }

        payViewModel.waterNo.observe(this){
            // A null waterNo from PayViewModel is shown as a failed payment.
            if (it == null){
                showToast("支付失败")
            }
        }

        payViewModel.payResult.observe(this) {
            if (it != null) {
                // 1 means paid, 0 means still in progress, and -1 means the order was not found;
                // any other flag value leaves the loading dialog showing.
                when (it.success_flag) {
                    1 -> { // 支付结果 支付成功
                        LoadingManager.dissmissLoading()
                        modePicker!!.showResult()
                        billPayFlag ++
                    }

                    0 -> { // 支付结果 支付中
                        // Example: keCallBack sets retry to 0. Pending results at retry 0 to 4
                        // each raise it and query again 1500 ms later. The pending result that
                        // arrives at retry 5 gives up.
                        if (retry >= 5) {
                            modePicker!!.dismiss()
                            LoadingManager.dissmissLoading()
                            showToast("支付订单查询失败")
                        } else {
                            retry++
                            delayQuery(1)
                        }
                    }
                    -1 -> { // 支付结果 未找到支付订单号
                        modePicker!!.dismiss()
                        showToast("未查到该支付订单, 请联系客服人员")
                        LoadingManager.dissmissLoading()
                    }
                }
            } else { // 查询支付结果失败
                modePicker!!.dismiss()
                LoadingManager.dissmissLoading()
                showToast("支付订单查询失败")
            }
        }

        // Both requests start only after the observers above exist, so their results cannot be
        // missed.
        LoadingManager.showLoading("")
        meterViewModel.loadHistoryBill(mpid, this)
        payViewModel.loadPayType(this)
    }

    override fun initListener() {
        viewBinding.meterHistoryBillTitle.transparentTitleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.transparent_title_bar_back_rl -> {
                // After any payment, closeActivity is called with -1 instead of finishing
                // directly. The same rule is repeated in onBackPressed so that both exits behave
                // alike.
                if (billPayFlag > 0){
                    closeActivity(this, -1)
                }else
                    this.finish()
            }
        }
    }

    override fun onBackPressed() {
        if (billPayFlag > 0){
            closeActivity(this, -1)
        }else
            finish()
    }

    private fun showPayPop() {
        // keCallBack is handed to the popup so that the payment SDK's result comes back to this
        // activity.
        modePicker = PopupPayInfo(payViewModel, keCallBack, this)
        modePicker!!.setOnDismissListener {
            // Only a popup reporting payResult true triggers a reload; the window dim is undone on
            // every dismissal.
            if (modePicker!!.payResult) {
                LoadingManager.showLoading("")
                delayRefresh(3) // 延迟后请求数据, 避免未及时获取到更新的账单信息
            }

            val attributes = window.attributes
            attributes.alpha = 1f
            window.attributes = attributes
        }

        // Dims the activity to 0.3 alpha while the popup is open; the dismiss listener restores it
        // to 1.
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.alpha = 0.3f
        window.attributes = attributes

        modePicker!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun delayQuery(delayMillis: Int) {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // for both callers. The delay is 1500 ms times the argument, so delayQuery(1) waits 1500
        // ms.
        Handler().postDelayed({
            payViewModel.queryPayOrderByWasteno(this)
        }, (1500 * delayMillis).toLong())
    }

    private fun delayRefresh(delayMillis: Int) {
        // delayRefresh(3) from the dismiss listener waits 4500 ms before reloading.
        Handler().postDelayed({
            meterViewModel.loadHistoryBill(mpid, this)
        }, (1500 * delayMillis).toLong())
    }

    /**
     * SUCCESS and UNKNOWN both reset retry and poll the order status, so the payResult observer
     * decides the outcome. FAIL and CANCEL only show a message, and any other result string is
     * ignored.
     */
    private val keCallBack = KECallBack {
        Log.i("WXPAY", "支付完成 回调callback in payActivity")
        // Switches to the main thread so the toasts, the LoadingManager calls and the Handler
        // created in delayQuery run on the main Looper.
        runOnUiThread {
            when (it.result) {
                "SUCCESS" -> {
                    retry = 0
                    LoadingManager.showLoading("")
                    delayQuery(1)
                    Log.i("WXPAY", "返回成功 查询订单")
                }

                "FAIL" -> {
                    Log.i("WXPAY", "支付失败原因未知")
                    showToast(getString(R.string.pay_failed_unknown_reason))
                    LoadingManager.dissmissLoading()
                }

                "CANCEL" -> {
                    Log.i("WXPAY", "支付取消")
                    showToast(getString(R.string.pay_canceled))
                    LoadingManager.dissmissLoading()
                }

                "UNKNOWN" -> {
                    retry = 0
                    LoadingManager.showLoading("")
                    delayQuery(1)
                    Log.i("WXPAY", "返回未知  查询订单")
                }
            }
        }
    }
}
