/*
 * Shows a meter's historical bills as swipeable pages and lets the user pay an unpaid bill from
 * its page. initView reads the meter id and creates the two view models, and initData registers
 * the observers before it starts loading bills and pay types. The bill-list observer builds one
 * page per bill, and each page's pay button fills PayViewModel before opening PopupPayInfo. After
 * the payment SDK calls keCallBack, the activity polls the order status through delayQuery until
 * the payResult observer sees success, a final failure or the retry limit.
 */
package com.melnonia.energytrade.ui.home

import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.melnonia.energytrade.R
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.pay.KEResult
import com.melnonia.energytrade.popup.PopupPayInfo
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.viewmodel.PayViewModel
import com.melnonia.energytrade.widget.ViewPagerAdapter
import java.util.Date
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager

class MeterHistoryBillActivity : BaseActivity(R.layout.activity_meter_history_bill) {
    /**
     * Meter id taken from the intent extra "mpid" and passed to every history-bill load; if the
     * extra is absent, toString on null gives the text "null".
     */
    private var mpid: String = ""
    private lateinit var meterViewModel: MeterViewModel
    private lateinit var payViewModel: PayViewModel
    private var vpAdapter: ViewPagerAdapter? = null
    private var modePicker: PopupPayInfo? = null
    /**
     * Number of re-queries already made for a pending order. Reset to 0 on each SUCCESS or UNKNOWN
     * SDK result, so one payment allows one initial query plus at most five re-queries.
     */
    private var retry = 0
    /**
     * Counts payments confirmed as successful; a nonzero value makes the back button call
     * closeActivity instead of finish.
     */
    private var billPayFlag = 0

    override fun initConfig() {
        setTitleViewID(R.id.meter_history_bill_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Pads the title bar by the top system inset so that it sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.meter_history_bill_title)) { v, insets ->
            val the = insets.systemWindowInsets
            findViewById<View>(R.id.meter_history_bill_title).setPadding(0, the.top, 0, 0)
            insets
        }
        mpid = intent.getStringExtra("mpid").toString()
        meterViewModel = ViewModelProviders.of(this).get(MeterViewModel::class.java)
        payViewModel = ViewModelProviders.of(this).get(PayViewModel::class.java)
    }

    override fun initData() {
        val vpTitle = findViewById<TextView>(R.id.transparent_title_bar_title_tv)
        vpTitle.text = getString(R.string.history_bill_title)
        // Rebuilds every page each time the list is emitted, including the reload after a payment.
        // A null list shows the empty layout. The loading dialog is dismissed on both branches,
        // and also after a caught exception.
        meterViewModel.billList.observe(this, Observer { list ->
            if (list != null) {
                try {
                    findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                    findViewById<ViewPager>(R.id.meter_history_bill_vp).visibility = View.VISIBLE
                    val views = ArrayList<View>()
                    for (billInfo in list) {
                        // Each bill gets its own inflated page. It has no parent because the
                        // ViewPagerAdapter receives the finished views as a list.
                        val view = LayoutInflater.from(this).inflate(R.layout.item_history_bill, null)
                        val meterTypeIv = view.findViewById<ImageView>(R.id.history_bill_meter_type_iv)
                        val meterTypeTv = view.findViewById<TextView>(R.id.history_bill_meter_type_tv)
                        val totalMoneyTv = view.findViewById<TextView>(R.id.history_bill_total_money_tv)
                        val statusTv = view.findViewById<TextView>(R.id.history_bill_status_tv)
                        val offAccountDateTv = view.findViewById<TextView>(R.id.history_bill_off_account_date_tv)
                        val moneyTv = view.findViewById<TextView>(R.id.history_bill_money_tv)
                        val lateFeeTv = view.findViewById<TextView>(R.id.history_bill_late_fee_tv)
                        val presentBdTv = view.findViewById<TextView>(R.id.history_bill_present_bd_tv)
                        val previousBdTv = view.findViewById<TextView>(R.id.history_bill_previous_bd_tv)
                        val costTv = view.findViewById<TextView>(R.id.history_bill_cost_tv)
                        val createDateTv = view.findViewById<TextView>(R.id.history_bill_create_date_tv)
                        val offAccountTv = view.findViewById<TextView>(R.id.history_bill_off_account_tv)
                        val payButton = view.findViewById<Button>(R.id.bill_meter_pay_button)
                        var unit = ""
                        // Type 0, 1 and 2 choose the electricity, water or gas icon, title suffix
                        // and usage unit. Any other type leaves the template's defaults and an
                        // empty unit.
                        when (billInfo.type) {
                            0 -> {
                                meterTypeIv.setImageResource(R.mipmap.pay_item_electric)
                                // create_date is in seconds and is multiplied by 1000 for Date,
                                // which expects milliseconds.
                                meterTypeTv.text = MyUtils.ymFormatterCn.format(Date(billInfo.create_date * 1000)) + "电费账单"
                                unit = "kWh"
                            }
                            1 -> {
                                meterTypeIv.setImageResource(R.mipmap.pay_item_water)
                                meterTypeTv.text = MyUtils.ymFormatterCn.format(Date(billInfo.create_date * 1000)) + "自来水账单"
                                unit = "吨"
                            }
                            2 -> {
                                meterTypeIv.setImageResource(R.mipmap.pay_item_gas)
                                meterTypeTv.text = MyUtils.ymFormatterCn.format(Date(billInfo.create_date * 1000)) + "天然气账单"
                                unit = "m³"
                            }
                        }
                        // Amounts are stored in hundredths. For example, money 12345 and latefee
                        // 55 give 12400 / 100.0, which displays as "124.0" with no fixed decimal
                        // formatting.
                        totalMoneyTv.text = ((billInfo.money + billInfo.latefee).toDouble() / 100).toString()
                        // offaccount_flag 0 means unpaid, so the pay button shows and the
                        // payment-date views are hidden. Any other value is treated as paid.
                        if (billInfo.offaccount_flag == 0) {
                            statusTv.text = "本期应缴"
                            offAccountDateTv.visibility = View.GONE
                            offAccountTv.visibility = View.GONE
                            payButton.visibility = View.VISIBLE
                        } else {
                            statusTv.text = "本期已缴"
                            offAccountDateTv.visibility = View.VISIBLE
                            offAccountDateTv.text = "缴费日期 " + billInfo.offaccount_date
                            offAccountTv.visibility = View.VISIBLE
                            payButton.visibility = View.GONE
                        }
                        payButton.setOnClickListener {
                            // Online payment is blocked only when the pay type is exactly 0. A
                            // null value (pay types not yet loaded) is not equal to 0, so it
                            // passes this check.
                            if (payViewModel.payTypeData.value != 0) {
                                when (billInfo.type) {
                                    0 -> {
                                        payViewModel.electricIsSelected.value = true
                                        // The amount due is loaded into the view model as money
                                        // plus late fee, in hundredths. calTotalPay then
                                        // recomputes the total that the popup reads.
                                        payViewModel.electricPayValue = billInfo.money + billInfo.latefee
                                        payViewModel.electricMpid = billInfo.mpid
                                        payViewModel.billId = billInfo.id
                                        payViewModel.calTotalPay()
                                    }
                                    1 -> {
                                        payViewModel.waterIsSelected.value = true
                                        payViewModel.waterPayValue = billInfo.money + billInfo.latefee
                                        payViewModel.waterMpid = billInfo.mpid
                                        payViewModel.billId = billInfo.id
                                        payViewModel.calTotalPay()
                                    }
                                    2 -> {
                                        payViewModel.gasIsSelected.value = true
                                        payViewModel.gasPayValue = billInfo.money + billInfo.latefee
                                        payViewModel.gasMpid = billInfo.mpid
                                        payViewModel.billId = billInfo.id
                                        payViewModel.calTotalPay()
                                    }
                                    else -> return@setOnClickListener
                                }
                                showPayPop()
                            } else {
                                showToast("该小区暂不支持在线支付")
                            }
                        }
                        // The money and late fee are scaled by 0.01 to whole units, so 12345
                        // becomes 123.45. The meter readings and usage are shown unscaled.
                        moneyTv.text = MyUtils.getDF2DotString(billInfo.money * 0.01) + " 元"
                        lateFeeTv.text = MyUtils.getDF2DotString(billInfo.latefee * 0.01) + " 元"
                        presentBdTv.text = MyUtils.getDF2DotString(billInfo.present_bd_z)
                        previousBdTv.text = MyUtils.getDF2DotString(billInfo.previous_bd_z)
                        costTv.text = MyUtils.getDF2DotString(billInfo.present_dl_z) + unit
                        createDateTv.text = MyUtils.ymdFormatterCn.format(Date(billInfo.create_date * 1000))
                        views.add(view)
                    }
                    // Each page takes 0.9 of the pager width.
                    vpAdapter = ViewPagerAdapter(views)
                    vpAdapter?.setPageWidth(0.9F)
                    val vpBill = findViewById<ViewPager>(R.id.meter_history_bill_vp)
                    vpBill.adapter = vpAdapter
                } catch (e: Exception) {
                    Log.e("HistoryBill", e.message.toString())
                }
            } else {
                findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                findViewById<ViewPager>(R.id.meter_history_bill_vp).visibility = View.GONE
            }
            LoadingManager.dissmissLoading()
        })

        // A null order number from the pay view model means the order could not be created, so a
        // failure toast is shown.
        payViewModel.waterNo.observe(this, Observer {
            if (it == null) {
                showToast("支付失败")
            }
        })

        // This handles each order-status query. modePicker is dereferenced with !!, so a result is
        // expected only after showPayPop has created the popup.
        payViewModel.payResult.observe(this, Observer {
            if (it != null) {
                when (it.success_flag) {
                    // On success the popup switches to its result view, and billPayFlag records
                    // the payment for the back-button path.
                    1 -> {
                        LoadingManager.dissmissLoading()
                        modePicker!!.showResult()
                        billPayFlag += 1
                    }
                    0 -> {
                        // Order still pending: poll again, up to 5 times
                        if (retry < 5) {
                            retry += 1
                            delayQuery(1)
                        } else {
                            modePicker!!.dismiss()
                            LoadingManager.dissmissLoading()
                            showToast("支付订单查询失败")
                        }
                    }
                    -1 -> {
                        modePicker!!.dismiss()
                        showToast("未查到该支付订单, 请联系客服人员")
                        LoadingManager.dissmissLoading()
                    }
                }
            } else {
                modePicker!!.dismiss()
                LoadingManager.dissmissLoading()
                showToast("支付订单查询失败")
            }
        })

        // This loading dialog is dismissed by the billList observer once the first list arrives,
        // whether it is null or not.
        LoadingManager.showLoading(this, "")
        meterViewModel.loadHistoryBill(mpid, this)
        payViewModel.loadPayType(this)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.transparent_title_bar_back_rl -> {
                // After at least one successful payment, the screen closes through closeActivity
                // with -1 instead of a plain finish.
                if (billPayFlag > 0) {
                    closeActivity(this, -1)
                } else finish()
            }
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.transparent_title_bar_back_rl).setOnClickListener(this)
    }

    /**
     * The SDK result is handled inside runOnUiThread because it touches the loading dialog, toasts
     * and a main-looper Handler. SUCCESS and UNKNOWN both start polling the order status from a
     * fresh retry count. FAIL and CANCEL only report the result and drop the loading dialog.
     */
    private val keCallBack = KECallBack { keResult: KEResult ->
        Log.i("WXPAY", "支付完成 回调callback in payActivity")
        runOnUiThread {
            when (keResult.result) {
                "SUCCESS" -> {
                    retry = 0
                    LoadingManager.showLoading(this, "")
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
                    LoadingManager.showLoading(this, "")
                    delayQuery(1)
                    Log.i("WXPAY", "返回未知  查询订单")
                }
            }
        }
    }

    private fun showPayPop() {
        // A new popup is created on every pay click, and it reads the amounts and ids just set on
        // payViewModel.
        modePicker = PopupPayInfo(payViewModel, keCallBack, this@MeterHistoryBillActivity)
        modePicker!!.setOnDismissListener {
            // If the popup reports a completed payment, bills are reloaded after 1.5 s so the paid
            // bill shows its new status. That reload's observer dismisses the loading dialog.
            if (modePicker!!.payResult) {
                LoadingManager.showLoading(this, "")
                delayRefresh(1)
            }
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1.0F
            window.attributes = lp
        }
        val lp: WindowManager.LayoutParams = window.attributes
        // The window is dimmed to 0.3 alpha while the popup is open, and the dismiss listener
        // above restores it to 1.0.
        lp.alpha = 0.3F
        window.attributes = lp
        modePicker!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun delayQuery(sec: Int) {
        // The Handler is bound to the calling thread's looper, which is the main thread here. The
        // delay is sec × 1500 ms, so delayQuery(1) waits 1.5 s before querying the order through
        // PayViewModel.
        val handler = Handler()
        handler.postDelayed({
            payViewModel.queryPayOrderByWasteno(this)
        }, (sec * 1500).toLong())
    }

    private fun delayRefresh(sec: Int) {
        val handler = Handler()
        handler.postDelayed({
            // The same sec × 1500 ms delay is used here. The loaded list arrives through the
            // billList observer, which rebuilds all the pages.
            meterViewModel.loadHistoryBill(mpid, this)
        }, (sec * 1500).toLong())
    }
}
