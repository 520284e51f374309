/*
 * Shows the current customer's payable utility and fee items, lets the user pick items and
 * amounts, and starts and confirms a payment. initView builds the year/half-year and
 * full/heat-loss mode lists, and initListener wires the clicks and text watchers that write cent
 * amounts and selection flags into PayViewModel. initData observes MeterViewModel's item list to
 * reveal rows and seed amounts, then mirrors PayViewModel's selection LiveData onto the selector
 * icons. Every change that affects money ends with calTotalPay(). Paying opens PopupPayInfo, whose
 * callback starts polling through delayQuery; the payResult observer retries the poll or ends the
 * flow.
 */
package com.melnonia.energytrade.ui.home

import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.pay.KEResult
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.popup.PopupPayInfo
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.viewmodel.PayViewModel
import com.melnonia.energytrade.widget.InputFilterMinMax
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import java.math.BigDecimal

/**
 * Each item row has a *HasFlag set once the row is revealed, a selection LiveData in PayViewModel
 * shown by its selector ImageView, and an amount in cents kept in PayViewModel. Clicks toggle
 * selection by reading the icon's current isSelected, so the icon state, kept in step by the
 * observers, is what the next toggle starts from.
 */
class MeterPayActivity : BaseActivity(R.layout.activity_meter_pay) {
    /**
     * Both view models are assigned in initData; the click and text handlers use payViewModel, so
     * they depend on it being set before they fire.
     */
    private lateinit var meterViewModel: MeterViewModel
    private lateinit var payViewModel: PayViewModel

    // 采暖缴费方式
    private var heatList = ArrayList<ModePopModel>()
    /**
     * Starts as the first heatList entry (id 1, full payment) from initView and changes only in
     * showHeatPop's dismiss listener.
     */
    private var curHeatMode: ModePopModel = ModePopModel()
    private var heatHasFlag = false
    /**
     * 0 when the item's in_heating_flag is 0, 1 when its status is non-zero, 2 when the heat fee
     * can be paid; the heat selector only toggles at 2 and shows a toast otherwise.
     */
    private var heatPayFlag = 0
    /**
     * Heat fees in cents copied from the item; a non-zero YH amount replaces QE as the
     * full-payment amount, and RS is charged in the heat-loss-only mode.
     */
    private var heatYHFee = 0
    private var heatQEFee = 0
    private var heatRSFee = 0

    // 物业缴费方式
    private var propertyHasFlag = false
    private var propertyList = ArrayList<ModePopModel>()
    private var curPropertyMode: ModePopModel = ModePopModel()
    /**
     * Monthly property fee in cents; the payable amount is 12 or 6 times this depending on the
     * mode, e.g. 2500 × 12 = 30000, shown as 300.00.
     */
    private var curPropertyMonFee = 0

    // 电子保修方式
    private var controlHasFlag = false
    private var controlList = ArrayList<ModePopModel>()
    private var curControlMode: ModePopModel = ModePopModel()
    /**
     * Monthly fee in cents for the control item, multiplied by 12 or 6 the same way as the
     * property fee.
     */
    private var curControlMonFee = 0

    // 电
    private var electricHasFlag = false

    // 水
    private var waterHasFlag = false

    // 气
    private var gasHasFlag = false

    /**
     * Bitmask taken from the intent extra "itemType": bit 0 electric, 1 water, 2 gas, 3 heat, 4
     * property, 5 control. For example, 5 (binary 101) preselects electric and gas; the default 0
     * preselects nothing.
     */
    private var selectedInit = 0

    /**
     * Set only by showPayPop; the payResult observer dereferences it with !!, so a result must not
     * be delivered before a popup has been created.
     */
    private var payPicker: PopupPayInfo? = null

    /**
     * Selector icons of the rows revealed by the item list; allSelectCheck compares how many of
     * them are selected against this size to drive the select-all icon.
     */
    private var itemList = ArrayList<View>()

    /**
     * Number of re-queries made after a SUCCESS or UNKNOWN callback; reset to 0 there, so one
     * initial query plus up to five retries gives six queries at most.
     */
    private var retry: Int = 0

    override fun initConfig() {
        setTitleViewID(R.id.meter_pay_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {

        // Pads the title bar by the top system-window inset so its content sits below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.meter_pay_title)) { view, insets ->
            val bars = insets.systemWindowInsets
            findViewById<View>(R.id.meter_pay_title).setPadding(
                0,
                bars.top,
                0,
                0
            )

            // Returns the insets unchanged so other views still receive them.
            insets
        }

        selectedInit = intent.getIntExtra("itemType", 0)

        // The same ModePopModel instance is added to both the property and control lists; the
        // pickers compare modes by id.
        var mode = ModePopModel()
        mode.id = 1
        mode.name = "一年"
        propertyList.add(mode)
        controlList.add(mode)
        mode = ModePopModel()
        mode.id = 2
        mode.name = "半年"
        propertyList.add(mode)
        controlList.add(mode)

        // Default modes are the first entries (id 1), so property and control amounts start at
        // twelve months' fees.
        curPropertyMode = propertyList[0]
        curControlMode = controlList[0]

        mode = ModePopModel()
        mode.id = 1
        mode.name = "全额缴纳"
        heatList.add(mode)
        mode = ModePopModel()
        mode.id = 2
        mode.name = "只交热损"
        heatList.add(mode)
        curHeatMode = heatList[0]
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.transparent_title_bar_back_rl).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        // 电、水、气、采暖、物业缴费、电子保修的切换勾选
        findViewById<ImageView>(R.id.item_electric_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.item_water_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.item_gas_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.item_heat_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.item_property_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.item_control_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }
        findViewById<ImageView>(R.id.pay_all_item_selector_iv).apply {
            setOnClickListener(this@MeterPayActivity)
        }

        // The click goes through widgetClick, which shows the input method.
        findViewById<EditText>(R.id.item_electric_pay_value_et).setOnClickListener(this)

        findViewById<Button>(R.id.meter_pay_button).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item_property_pay_type_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item_heat_pay_type_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item_control_pay_type_ll).setOnClickListener(this)

        // Converts the typed yuan amount to cents and ties selection to whether the field has
        // text, e.g. "12.34" → 1234 and selected, while an empty field gives 0 and deselects; the
        // total is then recomputed.
        findViewById<EditText>(R.id.item_electric_pay_value_et).addTextChangedListener(object:
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // BigDecimal keeps the ×100 exact, e.g. "0.29" becomes 29 rather than a float
                    // product truncated to 28.
                    payViewModel.electricPayValue = BigDecimal(s.toString()).multiply(BigDecimal(100)).toInt()
                    payViewModel.electricIsSelected.value = true
                } else {
                    payViewModel.electricIsSelected.value = false
                    payViewModel.electricPayValue = 0
                }
                payViewModel.calTotalPay()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.item_electric_pay_value_et).apply {
            // Bounds are handed to InputFilterMinMax as floats; the upper bound 99999.99 becomes
            // 9999999 cents, which fits in an Int.
            filters = arrayOf<InputFilter>(InputFilterMinMax(0.toFloat(), 99999.99.toFloat()))
        }

        findViewById<EditText>(R.id.item_water_pay_value_et).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    payViewModel.waterPayValue = BigDecimal(s.toString()).multiply(BigDecimal(100)).toInt()
                    payViewModel.waterIsSelected.value = true
                } else {
                    // Evaluates to 0, the same as the electric and gas watchers' empty case.
                    payViewModel.waterPayValue = BigDecimal(0).multiply(BigDecimal(100)).toInt()
                    payViewModel.waterIsSelected.value = false
                }
                payViewModel.calTotalPay()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.item_water_pay_value_et).apply {
            filters = arrayOf<InputFilter>(InputFilterMinMax(0.toFloat(), 99999.99.toFloat()))
        }

        findViewById<EditText>(R.id.item_gas_pay_value_et).addTextChangedListener(object:
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    payViewModel.gasPayValue = BigDecimal(s.toString()).multiply(BigDecimal(100)).toInt()
                    payViewModel.gasIsSelected.value = true
                } else {
                    payViewModel.gasIsSelected.value = false
                    payViewModel.gasPayValue = 0
                }
                payViewModel.calTotalPay()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.item_gas_pay_value_et).apply {
            filters = arrayOf<InputFilter>(InputFilterMinMax(0.toFloat(), 99999.99.toFloat()))
        }

        // Returning false lets the EditText still handle the key after the keyboard is hidden.
        findViewById<EditText>(R.id.item_electric_pay_value_et).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }

        findViewById<EditText>(R.id.item_water_pay_value_et).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }

        findViewById<EditText>(R.id.item_gas_pay_value_et).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
    }

    override fun initData() {
        // ViewModelProviders.of(this) scopes both view models to this activity, so they outlive
        // configuration changes.
        meterViewModel = ViewModelProviders.of(this).get(MeterViewModel::class.java)
        payViewModel = ViewModelProviders.of(this).get(PayViewModel::class.java)

        // For each loaded item, the itemType branch reveals its row, registers its selector in
        // itemList, fills amounts and stores the id that PayViewModel needs for the order;
        // preselection from selectedInit is applied after the loop.
        meterViewModel.payItemList.observe(this) { list ->
            if (list != null) {
                for (item in list) {
                    when (item.itemType) {
                        0 -> {
                            // Electric, water and gas rows are revealed only for items whose
                            // price_type is 0; other price types are skipped and their rows stay
                            // hidden.
                            if (item.price_type == 0) {
                                electricHasFlag = true
                                itemList.add(findViewById(R.id.item_electric_selector_iv))
                                findViewById<LinearLayout>(R.id.item_electric_ll).apply {
                                    this.visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.item_electric_remain_tv).apply {
                                    // remain_money is in cents and shown in yuan with two
                                    // decimals, e.g. 1050 → 10.50.
                                    this.text = MyUtils.getDF2DotString(item.remain_money * 0.01)
                                }
                                // Integer division by the daily amount, e.g. 1050 / 300 = 3 days;
                                // with a zero day_money the balance is divided by 100 instead, so
                                // 1050 gives 10.
                                var daySum: Int
                                if (item.day_money != 0) {
                                    daySum = item.remain_money / item.day_money
                                } else {
                                    daySum = item.remain_money / 100
                                }
                                // A zero or negative result, such as from a negative balance, is
                                // shown as 0 days.
                                if  (daySum > 0) {
                                    findViewById<TextView>(R.id.item_electric_predict_tv).apply {
                                        this.text ="预计可用" + daySum + "天"
                                    }
                                } else {
                                    findViewById<TextView>(R.id.item_electric_predict_tv).apply {
                                        this.text ="预计可用0天"
                                    }
                                }
                                // The meter id used when the order is built.
                                payViewModel.electricMpid = item.id
                            }
                        }
                        1 -> {
                            if (item.price_type == 0) {
                                waterHasFlag = true
                                itemList.add(findViewById(R.id.item_water_selector_iv))
                                findViewById<LinearLayout>(R.id.item_water_ll).apply {
                                    this.visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.item_water_remain_tv).apply {
                                    this.text = MyUtils.getDF2DotString(item.remain_money * 0.01)
                                }
                                var daySum: Int
                                if (item.day_money != 0) {
                                    daySum = item.remain_money / item.day_money
                                } else {
                                    daySum = item.remain_money / 100
                                }
                                if  (daySum > 0) {
                                    findViewById<TextView>(R.id.item_water_predict_tv).apply {
                                        this.text ="预计可用" + daySum + "天"
                                    }
                                } else {
                                    findViewById<TextView>(R.id.item_water_predict_tv).apply {
                                        this.text ="预计可用0天"
                                    }
                                }
                                payViewModel.waterMpid = item.id
                            }
                        }
                        2 -> {
                            if (item.price_type == 0) {
                                gasHasFlag = true
                                itemList.add(findViewById(R.id.item_gas_selector_iv))
                                findViewById<LinearLayout>(R.id.item_gas_ll).apply {
                                    this.visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.item_gas_remain_tv).apply {
                                    this.text = MyUtils.getDF2DotString(item.remain_money * 0.01)
                                }
                                var daySum: Int
                                if (item.day_money != 0) {
                                    daySum = item.remain_money / item.day_money
                                } else {
                                    daySum = item.remain_money / 100
                                }
                                if  (daySum > 0) {
                                    findViewById<TextView>(R.id.item_gas_predict_tv).apply {
                                        this.text ="预计可用" + daySum + "天"
                                    }
                                } else {
                                    findViewById<TextView>(R.id.item_gas_predict_tv).apply {
                                        this.text ="预计可用0天"
                                    }
                                }
                                payViewModel.gasMpid = item.id
                            }
                        }
                        // Only the third case reveals the heat row; the other two only record
                        // heatPayFlag, which the click handlers use to explain why heat cannot be
                        // chosen.
                        20 -> {
                            if (item.in_heating_flag == 0) {
                                heatPayFlag = 0
                            } else if ( item.status != 0 ) {
                                //已缴费
                                heatPayFlag = 1
                            } else {
                                findViewById<LinearLayout>(R.id.item_heat_ll).apply {
                                    this.visibility = View.VISIBLE
                                }
                                heatHasFlag = true
                                heatPayFlag = 2
                                heatQEFee = item.heating_fee_qe
                                heatRSFee = item.heating_fee_rs
                                heatYHFee = item.heating_fee_yh
                                if (heatHasFlag && heatPayFlag == 2) {
                                    itemList.add(findViewById(R.id.item_heat_selector_iv))
                                }
                                // With no YH amount the full QE fee is charged; otherwise YH is
                                // charged and the difference is shown as a discount, e.g. QE
                                // 300000 and YH 280000 show 200.00.
                                if (heatYHFee == 0) {
                                    findViewById<TextView>(R.id.item_heat_discount_tv).visibility = View.GONE
                                    payViewModel.setHeatPayValue(heatQEFee)
                                } else {
                                    findViewById<TextView>(R.id.item_heat_discount_tv).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.item_heat_discount_tv).text = "已优惠 ¥" + MyUtils.getDF2DotString((item.heating_fee_qe - item.heating_fee_yh) * 0.01)
                                    payViewModel.setHeatPayValue(heatYHFee)
                                }
                                findViewById<TextView>(R.id.item_heat_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.getHeatPayValue() * 0.01)
                                if (!TextUtils.isEmpty(item.heating_begdate)) {
                                    // Reads the first four characters of heating_begdate as the
                                    // start year and shows that year to the next.
                                    val beginYear = item.heating_begdate.substring(0, 4).toInt()
                                    findViewById<TextView>(R.id.item_heat_pay_type_tv).text = "${beginYear} 至 ${beginYear+1}"
                                } else {
                                    findViewById<TextView>(R.id.item_heat_pay_type_tv).text = ""
                                }
                                findViewById<TextView>(R.id.item_heat_pay_type_tv).text = curHeatMode.name
                                // The house id the heat payment is made against.
                                payViewModel.heatHouseId = item.id
                            }
                        }
                        // Unlike the meter types, property items are revealed without a price_type
                        // check, and the amount follows the current mode: ×12 for id 1 and ×6 for
                        // id 2.
                        10 -> {
                            propertyHasFlag = true
                            itemList.add(findViewById(R.id.item_property_selector_iv))
                            findViewById<LinearLayout>(R.id.item_property_ll).apply {
                                this.visibility = View.VISIBLE
                            }
                            curPropertyMonFee = item.property_mon_money
                            when (curPropertyMode.id) {
                                1 -> {
                                    payViewModel.propertyPayValue = curPropertyMonFee * 12
                                }

                                2 -> {
                                    payViewModel.propertyPayValue = curPropertyMonFee * 6
                                }
                            }

                            findViewById<TextView>(R.id.item_property_pay_type_tv).text = curPropertyMode.name
                            findViewById<TextView>(R.id.item_property_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.propertyPayValue * 0.01)
                            if (!TextUtils.isEmpty(item.expire_date) && item.expire_date.length > 9) {
                                // Takes the first ten characters of expire_date as the paid-until
                                // date; a shorter value shows no tip.
                                findViewById<TextView>(R.id.item_property_tip_tv).text = "已交至 ${item.expire_date.substring(0..9)}"
                            }
                            // The house id the property payment is made against.
                            payViewModel.propertyHouseId = item.id

                        }
                        // Handled the same way as property: every type-30 item reveals the control
                        // row, with the amount taken from manager_mon_money and the current mode.
                        30 -> {
                            controlHasFlag = true
                            itemList.add(findViewById(R.id.item_control_selector_iv))
                            findViewById<LinearLayout>(R.id.item_control_ll).apply {
                                this.visibility = View.VISIBLE
                            }
                            curControlMonFee = item.manager_mon_money
                            when (curControlMode.id) {
                                1 -> {
                                    payViewModel.controlPayValue = curControlMonFee * 12
                                }

                                2 -> {
                                    payViewModel.controlPayValue = curControlMonFee * 6
                                }
                            }
                            findViewById<TextView>(R.id.item_control_pay_type_tv).text = curControlMode.name
                            findViewById<TextView>(R.id.item_control_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.controlPayValue * 0.01)

                            // Same ten-character rule as the property tip; a shorter or empty
                            // expire_date leaves the tip unchanged.
                            if (!TextUtils.isEmpty(item.expire_date) && item.expire_date.length > 9) {
                                findViewById<TextView>(R.id.item_control_tip_tv).text = "已交至 ${item.expire_date.substring(0..9)}"
                            }
                            payViewModel.controlHouseId = item.id
                        }
                    }
                }
                // 按位取出初始勾选项：电、水、气、采暖、物业、电子保修
                payViewModel.electricIsSelected.value = (selectedInit % 2 == 1)
                // ushr shifts the bit down before the parity test, e.g. selectedInit 8 gives 8
                // ushr 3 = 1, so only heat is preselected.
                payViewModel.waterIsSelected.value = (selectedInit.ushr(1) % 2 == 1)
                payViewModel.gasIsSelected.value = (selectedInit.ushr(2) % 2 == 1)
                payViewModel.heatIsSelected.value = (selectedInit.ushr(3) % 2 == 1)
                payViewModel.propertyIsSelected.value = (selectedInit.ushr(4) % 2 == 1)
                payViewModel.controlIsSelected.value = (selectedInit.ushr(5) % 2 == 1)

                // The selection setters above do not recompute on their own, so the total is
                // refreshed once after they are all applied.
                payViewModel.calTotalPay()
            } else {
                // A null list clears every selection so the total drops to whatever amounts remain
                // unselected, normally zero.
                payViewModel.electricIsSelected.value = false
                payViewModel.waterIsSelected.value = false
                payViewModel.gasIsSelected.value = false
                payViewModel.heatIsSelected.value = false
                payViewModel.propertyIsSelected.value = false
                payViewModel.controlIsSelected.value = false

                payViewModel.calTotalPay()
            }
        }

        // Each selection observer updates its icon and then re-evaluates the select-all icon, so
        // the select-all state follows both single clicks and programmatic changes.
        payViewModel.electricIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_electric_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }
        payViewModel.waterIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_water_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }
        payViewModel.gasIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_gas_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }
        payViewModel.heatIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_heat_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }
        payViewModel.propertyIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_property_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }
        payViewModel.controlIsSelected.observe(this) {
            findViewById<ImageView>(R.id.item_control_selector_iv).apply {
                this.isSelected = it
            }
            allSelectCheck()
        }

        // The total arrives in cents and is shown in yuan.
        payViewModel.totalPayValue.observe(this) {
            findViewById<TextView>(R.id.pay_total_value_tv).text = MyUtils.getDF2DotString(it * 0.01)
        }

        // A null order number from PayViewModel is reported as a payment failure; a non-null value
        // needs no action here.
        payViewModel.waterNo.observe(this) {
            if (it == null) {
                showToast("支付失败")
            }
        }

        // success_flag 1 shows the result inside the popup, 0 means the order is still pending and
        // triggers another delayed query, and -1 means the order was not found; a null result
        // closes this screen.
        payViewModel.payResult.observe(this) {
            if (it != null) {
                when (it.success_flag) {
                    1 -> {
                        LoadingManager.dissmissLoading()
                        payPicker!!.showResult()
                    }
                    0 -> {
                        // retry counts re-queries already made; once five have been done, the next
                        // pending reply ends polling with a failure toast.
                        if (retry >= 5) {
                            payPicker!!.dismiss()
                            LoadingManager.dissmissLoading()
                            showToast("支付订单查询失败")
                        } else {
                            retry++
                            delayQuery(1)
                        }

                    }
                    -1 -> {
                        payPicker!!.dismiss()
                        LoadingManager.dissmissLoading()
                        showToast("未查到该支付订单, 请联系客服人员")
                    }
                }
            } else {
                // A null result also closes the activity, unlike the -1 case, which leaves the
                // user on this screen.
                payPicker!!.dismiss()
                LoadingManager.dissmissLoading()
                showToast("支付订单查询失败")
                closeActivity(this@MeterPayActivity)

            }
        }

        // The bundled font is applied to the customer code and to the three remaining-balance
        // fields.
        val tf = Typeface.createFromAsset(assets,"fonts/DIN Alternate Bold.ttf")

        findViewById<TextView>(R.id.transparent_title_bar_title_tv).text = getString(R.string.meter_pay_title)
        // Customer details come from the shared SimpleCustomerModel; the safe calls leave a text
        // unset when no current customer is loaded.
        findViewById<TextView>(R.id.meter_pay_customer_group_name_tv).text = SimpleCustomerModel.getInstance().currentCustomer.value?.consumerGroupName
        findViewById<TextView>(R.id.meter_pay_customer_name_tv).text = "(${MyUtils.formatTrueName(SimpleCustomerModel.getInstance().currentCustomer.value?.name)})"
        findViewById<TextView>(R.id.meter_pay_customer_code_tv).text = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        findViewById<TextView>(R.id.meter_pay_customer_code_tv).typeface = tf
        findViewById<TextView>(R.id.meter_pay_customer_location_tv).text =
            SimpleCustomerModel.getInstance().currentCustomer.value?.substName + SimpleCustomerModel.getInstance().currentCustomer.value?.house_number

        findViewById<TextView>(R.id.item_electric_remain_tv).apply {
            typeface = tf
        }

        findViewById<TextView>(R.id.item_water_remain_tv).apply {
            typeface = tf
        }

        findViewById<TextView>(R.id.item_gas_remain_tv).apply {
            typeface = tf
        }

        // These loads feed payItemList and payTypeData, which drive the observers registered
        // above.
        meterViewModel.loadMeterList(this)

        payViewModel.loadPayType(this)
    }

    /**
     * Routes all registered clicks; every branch that changes a selection or amount ends with
     * calTotalPay().
     */
    override fun widgetClick(v: View?) {
        when(v?.id) {
            R.id.transparent_title_bar_back_rl -> {
                closeActivity(this)
            }
            R.id.pay_all_item_selector_iv -> {
                // The new state is the opposite of the select-all icon, and it is applied only to
                // rows whose *HasFlag shows they were revealed.
                val isSelected = !findViewById<ImageView>(R.id.pay_all_item_selector_iv).isSelected

                if (electricHasFlag) {
                    payViewModel.electricIsSelected.value = isSelected
                }
                if (waterHasFlag) {
                    payViewModel.waterIsSelected.value = isSelected
                }
                if (gasHasFlag) {
                    payViewModel.gasIsSelected.value = isSelected
                }

                // Heat selection is skipped with a toast when selecting while heat is unavailable;
                // deselecting always clears it if the heat row exists.
                if ( isSelected && heatHasFlag && heatPayFlag == 0) {
                    showToast("当前不在缴暖气费的期间")
                } else if (isSelected && heatHasFlag && heatPayFlag == 1) {
                    showToast("您的暖气费已缴纳")
                } else if (heatHasFlag) {
                    payViewModel.heatIsSelected.value = isSelected
                }

                if (propertyHasFlag) {
                    payViewModel.propertyIsSelected.value = isSelected
                }
                if (controlHasFlag) {
                    payViewModel.controlIsSelected.value = isSelected
                }
                payViewModel.calTotalPay()


            }
            R.id.item_electric_selector_iv -> {
                // Toggles by negating the icon's current state; the observer then updates the
                // icon.
                payViewModel.electricIsSelected.value =
                    !findViewById<ImageView>(R.id.item_electric_selector_iv).isSelected

                payViewModel.calTotalPay()
            }
            R.id.item_water_selector_iv -> {
                payViewModel.waterIsSelected.value =
                    !findViewById<ImageView>(R.id.item_water_selector_iv).isSelected
                payViewModel.calTotalPay()
            }
            R.id.item_gas_selector_iv -> {
                payViewModel.gasIsSelected.value =
                    !findViewById<ImageView>(R.id.item_gas_selector_iv).isSelected
                payViewModel.calTotalPay()
            }
            R.id.item_heat_selector_iv -> {
                // Heat can only be toggled when heatPayFlag is 2; states 0 and 1 show the matching
                // toast instead.
                if (heatPayFlag == 0 ) {
                    //没有可交的暖气费
                    showToast("当前不在缴暖气费的期间")
                } else if (heatPayFlag == 1 ) {
                    showToast("您的暖气费已缴纳")
                } else {
                    payViewModel.heatIsSelected.value =
                            !findViewById<ImageView>(R.id.item_heat_selector_iv).isSelected

                    // Reads the displayed yuan amount back into cents, parsed with df2, the format
                    // that wrote it.
                    payViewModel.setHeatPayValue(BigDecimal(MyUtils.df2.parse(findViewById<TextView>(R.id.item_heat_pay_value_tv).text.toString()).toString()).multiply(BigDecimal(100)).toInt())
                    // Recomputes after both the selection and the re-read heat amount are set.
                    payViewModel.calTotalPay()

                }
            }
            R.id.item_property_selector_iv -> {
                payViewModel.propertyIsSelected.value =
                    !findViewById<ImageView>(R.id.item_property_selector_iv).isSelected
                payViewModel.calTotalPay()
            }
            R.id.item_control_selector_iv -> {
                payViewModel.controlIsSelected.value =
                    !findViewById<ImageView>(R.id.item_control_selector_iv).isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_electric_pay_value_et -> {
                showInputMethod()
            }

            R.id.item_water_pay_value_et -> {
                showInputMethod()
            }

            R.id.item_gas_pay_value_et -> {
                showInputMethod()
            }

            R.id.item_property_pay_type_ll -> {
                // The soft keyboard is closed before any picker opens so the popup is not covered.
                hideSoftInput()
                // 选物业费的缴费类型
                showPropertyPop()
            }
            R.id.item_heat_pay_type_ll -> {
                hideSoftInput()
                showHeatPop()
            }
            R.id.item_control_pay_type_ll -> {
                hideSoftInput()
                showControlPop()
            }
            R.id.meter_pay_button -> {
                hideSoftInput()
                // Payment needs an online pay type (payTypeData not 0) and an empty message from
                // payCheck(); any non-empty message is shown and blocks the popup.
                if (payViewModel.payTypeData.value == 0) {
                    showToast("该小区暂不支持在线支付")
                } else if (!TextUtils.isEmpty(payViewModel.payCheck())) {
                    showToast(payViewModel.payCheck())
                } else {
                    showPayPop()
                }

            }
        }
    }

    /**
     * Counts selected icons in itemList; the select-all icon is on only when every revealed item
     * is selected. With no revealed items, 0 equals the size 0, so it is turned on.
     */
    private fun allSelectCheck() {
        var selected = 0
        for (i in itemList) {
            if (i.isSelected) selected++
        }
        if (selected == itemList.size) {
            // 设置全选
            findViewById<ImageView>(R.id.pay_all_item_selector_iv).apply {
                this.isSelected = true
            }
        } else {
            // 设置去全选
            findViewById<ImageView>(R.id.pay_all_item_selector_iv).apply {
                this.isSelected = false
            }
        }
    }

    /**
     * Queries the order by its serial number after 1500 ms × sec, e.g. 1.5 s for sec 1. The
     * Handler is created on the thread that calls this, which here is the UI thread.
     */
    private fun delayQuery(sec: Int) {
        Handler().postDelayed({
            payViewModel.queryPayOrderByWasteno(this)
        }, 1500L * sec)
    }

    /**
     * Creates a new PopupPayInfo for each attempt, dims the window to 0.3 while it shows, and
     * restores full opacity on dismiss.
     */
    private fun showPayPop() {
        payPicker = PopupPayInfo(payViewModel, keCallBack, this)
        payPicker!!.setOnDismissListener {
            // After a successful payment, dismissing the popup closes this screen and passes -1 to
            // closeActivity.
            if (payPicker!!.payResult) {
                closeActivity(this@MeterPayActivity, -1)
            }
            window.attributes = window.attributes.apply { alpha = 1F }
        }
        window.attributes = window.attributes.apply { alpha = 0.3F }
        payPicker!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Handles the payment SDK result on the UI thread: SUCCESS and UNKNOWN both reset retry, show
     * loading and start polling, because the final state is read from the order query; CANCEL and
     * FAIL only show a toast.
     */
    private val keCallBack = object: KECallBack {
        override fun done(result: KEResult) {
            Log.i("WXPAY", "支付完成 回调callback in payActivity")

            runOnUiThread {
                when (result.result) {
                    "SUCCESS" -> {  run {
                        // 主动查询订单 查6次
                        retry = 0
                        LoadingManager.showLoading(this@MeterPayActivity, "")
                        delayQuery(1)
                        Log.i("WXPAY", "返回成功 查询订单")
                    } }

                    "CANCEL" -> {   // 支付取消
                        Log.i("WXPAY", "支付取消")
                        showToast(getString(R.string.pay_canceled))
                    }

                    "FAIL" -> {     // 支付失败
                        Log.i("WXPAY", "支付失败原因未知")
                        showToast(getString(R.string.pay_failed_unknown_reason))
                    }

                    "UNKNOWN" -> {  // 主动查询订单 查6次
                        retry = 0
                        LoadingManager.showLoading(this@MeterPayActivity, "")
                        delayQuery(1)
                        Log.i("WXPAY", "返回未知  查询订单")
                    }

                }
            }
        }
    }

    /**
     * Opens the mode picker dimmed to 0.4; on dismiss, a changed mode recomputes the property
     * amount and periods (12 or 6), updates both labels and the total, and the window is always
     * restored to full opacity.
     */
    private fun showPropertyPop() {

        val generatePop = PopupModePicker(propertyList, curPropertyMode, "选择类型")
        generatePop.setOnDismissListener {
            if (curPropertyMode.id != generatePop.modeSelected.id) {
                curPropertyMode = generatePop.modeSelected
                when (curPropertyMode.id) {
                    1 -> {
                        payViewModel.propertyPayValue = curPropertyMonFee * 12
                        payViewModel.propertyPeriods = 12
                    }

                    2 -> {
                        payViewModel.propertyPayValue = curPropertyMonFee * 6
                        payViewModel.propertyPeriods = 6
                    }
                }
                findViewById<TextView>(R.id.item_property_pay_type_tv).text = curPropertyMode.name
                findViewById<TextView>(R.id.item_property_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.propertyPayValue * 0.01)
                payViewModel.calTotalPay()
            }
            window.attributes = window.attributes.apply { alpha = 1F }

        }
        window.attributes = window.attributes.apply { alpha = 0.4F }

        generatePop.showAtLocation(
            window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * A changed heat mode sets the amount and heatPayType: id 1 charges YH when it is non-zero,
     * else QE, and sets type 2; id 2 hides the discount, charges RS and sets type 1. Both labels
     * and the total are then refreshed.
     */
    private fun showHeatPop() {

        val generatePop = PopupModePicker(heatList, curHeatMode, "选择类型")
        generatePop.setOnDismissListener {
            if (curHeatMode.id != generatePop.modeSelected.id) {
                curHeatMode = generatePop.modeSelected
                when (curHeatMode.id) {
                    1 -> {
                        // 全额缴纳
                        if (heatYHFee == 0) {
                            payViewModel.setHeatPayValue(heatQEFee)
                        } else {
                            findViewById<TextView>(R.id.item_heat_discount_tv).apply {
                                visibility = View.VISIBLE
                                text = "已优惠 ¥" + MyUtils.getDF2DotString((heatQEFee - heatYHFee) * 0.01)
                            }
                            payViewModel.setHeatPayValue(heatYHFee)
                        }
                        payViewModel.heatPayType = 2
                    }

                    2 -> {
                        // 只交热损
                        findViewById<TextView>(R.id.item_heat_discount_tv).visibility = View.GONE
                        payViewModel.setHeatPayValue(heatRSFee)
                        payViewModel.heatPayType = 1
                    }
                }
                findViewById<TextView>(R.id.item_heat_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.getHeatPayValue() * 0.01)
                findViewById<TextView>(R.id.item_heat_pay_type_tv).text = curHeatMode.name
                payViewModel.calTotalPay()
            }
            window.attributes = window.attributes.apply { alpha = 1F }
        }
        window.attributes = window.attributes.apply { alpha = 0.4F }

        generatePop.showAtLocation(
            window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * Same flow as showPropertyPop but for the control item: a changed mode sets controlPayValue
     * to 12 or 6 times the monthly fee and controlPeriods to match.
     */
    private fun showControlPop() {

        val generatePop = PopupModePicker(controlList, curControlMode, "选择类型")
        generatePop.setOnDismissListener {
            if (curControlMode.id != generatePop.modeSelected.id) {
                curControlMode = generatePop.modeSelected
                when (curControlMode.id) {
                    1 -> {
                        payViewModel.controlPayValue = curControlMonFee * 12
                        payViewModel.controlPeriods = 12
                    }

                    2 -> {
                        payViewModel.controlPayValue = curControlMonFee * 6
                        payViewModel.controlPeriods = 6
                    }
                }
                findViewById<TextView>(R.id.item_control_pay_type_tv).text = curControlMode.name
                findViewById<TextView>(R.id.item_control_pay_value_tv).text = MyUtils.getDF2DotString(payViewModel.controlPayValue * 0.01)
                payViewModel.calTotalPay()
            }
            window.attributes = window.attributes.apply { alpha = 1F }
        }
        window.attributes = window.attributes.apply { alpha = 0.4F }

        generatePop.showAtLocation(
            window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

}
