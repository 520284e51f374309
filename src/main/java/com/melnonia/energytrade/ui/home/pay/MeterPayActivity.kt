/*
 * Builds a payment screen that shows electric, water and gas balances and heating, property,
 * control and rent charges, lets the user choose which to pay and how much, and then runs the
 * payment. initData registers observers on MeterViewModel and PayViewModel before it starts the
 * meter-list and pay-type loads. The loaded item list therefore fills the rows, stores ids and
 * amounts in PayViewModel, and applies the preselection mask from the intent. Clicks, text
 * watchers and mode pickers change selections and amounts in PayViewModel and then call
 * calTotalPay, and the footer observes the resulting total. A PopupPayInfo carries out the
 * payment, and its callback starts polling the order status through delayQuery until the payResult
 * observer sees success, a missing order or too many unpaid answers.
 */
package com.melnonia.energytrade.ui.home.pay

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
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMeterPayBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.popup.PopupModePicker
import com.melnonia.energytrade.popup.PopupPayInfo
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.viewmodel.PayViewModel
import com.melnonia.energytrade.widget.InputFilterMinMax
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager

class MeterPayActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMeterPayBinding
    private lateinit var meterViewModel: MeterViewModel
    private lateinit var payViewModel: PayViewModel

    //  全部选中初始指示
    private var selectedInit = 0
    /**
     * Each *HasFlag becomes true only when the loaded list makes that charge's row visible. The
     * all-select click checks these flags so that rows which were never shown are not toggled.
     */
    private var electricHasFlag = false
    private var waterHasFlag = false
    private var gasHasFlag = false
    private var heatHasFlag = false
    private var propertyHasFlag = false
    private var controlHasFlag = false
    private var rentHasFlag = false

    //  0-不在交费季 1-已付款 2-待付款
    private var heatPayFlag = 0
    /**
     * The three heating amounts copied from the item are kept here so that showHeatPop can switch
     * modes without another load.
     */
    private var heatQEFee = 0.0
    private var heatYHFee = 0.0
    private var heatRSFee = 0.0
    /**
     * Each cur*Mode holds the chosen entry of its list. For property, control and rent, ids 1, 2
     * and 3 mean 12, 6 and 3 months wherever an amount is computed. For heating, id 1 pays the
     * full or discounted fee and id 2 pays heating_fee_rs.
     */
    private var curHeatMode = ModePopModel()
    private val heatList = ArrayList<ModePopModel>()
    /**
     * Each cur*MonFee is the monthly fee copied from the item. The pay value is this fee times the
     * month count of the current mode.
     */
    private var curPropertyMonFee = 0.0
    private var curPropertyMode = ModePopModel()
    private val propertyList = ArrayList<ModePopModel>()
    private var curControlMonFee = 0.0
    private var curControlMode = ModePopModel()
    private val controlList = ArrayList<ModePopModel>()
    private var curRentMonFee = 0.0
    private var curRentMode = ModePopModel()
    private val rentList = ArrayList<ModePopModel>()

    /**
     * The open payment popup is kept here so that the payResult observer can dismiss it or switch
     * it to its result view.
     */
    private var payPicker: PopupPayInfo? = null
    /**
     * This counts status answers with success_flag 0 since the last SUCCESS or UNKNOWN callback.
     * The payResult observer gives up once it reaches 5.
     */
    private var retry = 0

    /**
     * Holds the selector icons of rows that were made visible. allSelectCheck counts over it, so
     * hidden rows never affect the all-select icon.
     */
    private val itemList = ArrayList<View>()

    override fun initViewBinding() {
        viewBinding = ActivityMeterPayBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.meter_pay_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // LoadingManager is set up here, before keCallBack calls showLoading on it.
        LoadingManager.init(this)
        LoadingManager.setContentSize(20)
        LoadingManager.setLoadingSize(150)

        try {
            // The "itemType" extra defaults to 0, which preselects no row. The payItemList
            // observer reads it as a bitmask.
            selectedInit = intent.getIntExtra("itemType", 0)
        }catch (e:Exception){
            showToast(e.message)
        }

        // The same three ModePopModel objects go into the property, control and rent lists, so all
        // three lists share these instances.
        var mode = ModePopModel()
        mode.id = 1
        mode.name = "一年"
        propertyList.add(mode)
        controlList.add(mode)
        rentList.add(mode)

        mode = ModePopModel()
        mode.id = 2
        mode.name = "半年"
        propertyList.add(mode)
        controlList.add(mode)
        rentList.add(mode)

        mode = ModePopModel()
        mode.id = 3
        mode.name = "三个月"
        propertyList.add(mode)
        controlList.add(mode)
        rentList.add(mode)

        // Each period starts on its first entry (id 1), so the first property, control and rent
        // amounts cover 12 months.
        curPropertyMode = propertyList[0]
        curControlMode = controlList[0]
        curRentMode = rentList[0]

        // Heating has two modes: id 1 pays the full or discounted fee, and id 2 pays only the
        // heat-loss fee. showHeatPop applies these choices.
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

    /**
     * All observers are registered before the two loads at the end start, so results from those
     * loads reach these handlers.
     */
    override fun initData() {

        meterViewModel = ViewModelProvider(this).get(MeterViewModel::class.java)
        payViewModel = ViewModelProvider(this).get(PayViewModel::class.java)

        //list是否有数据
        meterViewModel.payItemList.observe(this) {
            // For each item, itemType decides which row it fills. Types 0, 1 and 2 fill a row only
            // when price_type is 0. Type 20 shows a row only when in_heating_flag is non-zero and
            // status is 0. Every row that is filled becomes visible, adds its selector icon to
            // itemList and stores its id in PayViewModel for the payment.
            if (it != null) {
                for (m in it) {
                    when (m.itemType) {
                        0 -> if (m.price_type == 0) {
                            electricHasFlag = true
                            itemList.add(viewBinding.itemElectricSelectorIv)
                            viewBinding.itemElectricLl.visibility = View.VISIBLE
                            // remain_money is formatted with MyUtils.getDF2DotString, and preDays
                            // is placed inside the 预计可用…天 text.
                            viewBinding.itemElectricRemainTv.text = MyUtils.getDF2DotString(m.remain_money)
                            viewBinding.itemElectricPredictTv.text = "预计可用" + m.preDays + "天"
                            payViewModel.electricMpid = m.id
                        }
                        1 -> if (m.price_type == 0) {
                            waterHasFlag = true
                            itemList.add(viewBinding.itemWaterSelectorIv)
                            viewBinding.itemWaterLl.visibility = View.VISIBLE
                            viewBinding.itemWaterRemainTv.text = MyUtils.getDF2DotString(m.remain_money)
                            viewBinding.itemWaterPredictTv.text = "预计可用" + m.preDays + "天"
                            payViewModel.waterMpid = m.id
                        }
                        2 -> if (m.price_type == 0) {
                            gasHasFlag = true
                            itemList.add(viewBinding.itemGasSelectorIv)
                            viewBinding.itemGasLl.visibility = View.VISIBLE
                            viewBinding.itemGasRemainTv.text = MyUtils.getDF2DotString(m.remain_money)
                            viewBinding.itemGasPredictTv.text = "预计可用" + m.preDays + "天"
                            payViewModel.gasMpid = m.id
                        }
                        20 -> {
                            // heatPayFlag is set for every type-20 item, even when no row is
                            // shown. This lets widgetClick explain with a toast why heating cannot
                            // be selected.
                            if (m.in_heating_flag == 0) {
                                //heat未在缴费季
                                heatPayFlag = 0
                            } else {
                                if (m.status != 0) {
                                    //heat已缴费
                                    heatPayFlag = 1
                                } else {
                                    //heat在缴费季 未交费
                                    viewBinding.itemHeatLl.visibility = View.VISIBLE
                                    heatHasFlag = true
                                    heatPayFlag = 2
                                    heatQEFee = m.heating_fee_qe
                                    heatRSFee = m.heating_fee_rs
                                    heatYHFee = m.heating_fee_yh
                                    if (heatHasFlag && heatPayFlag == 2)
                                        itemList.add(viewBinding.itemHeatSelectorIv)

                                    // When heating_fee_yh is 0.0, the full fee is charged.
                                    // Otherwise the discounted fee is charged and the difference
                                    // is shown. For example, full 2000.0 and discounted 1800.0
                                    // charge 1800.0 and show 200.0 as the saving.
                                    if (heatYHFee == 0.0) {
                                        viewBinding.itemHeatDiscountTv.visibility = View.GONE
                                        payViewModel.setHeatPayValue(heatQEFee)
                                    } else {
                                        viewBinding.itemHeatDiscountTv.visibility = View.VISIBLE
                                        viewBinding.itemHeatDiscountTv.text = "已优惠 ¥" + MyUtils.getDF2DotString(m.heating_fee_qe - m.heating_fee_yh)
                                        payViewModel.setHeatPayValue(heatYHFee)
                                    }
                                    viewBinding.itemHeatPayValueTv.text = MyUtils.getDF2DotString(payViewModel.heatPayValue)
                                    // The first four characters of heating_begdate are parsed as a
                                    // year N, and the tip reads "N 至 N+1". With an empty or short
                                    // value the tip is cleared.
                                    if (!TextUtils.isEmpty(m.heating_begdate) && m.heating_begdate.length > 2) {
                                        val beg = m.heating_begdate.substring(0..3).toInt()
                                        val end = beg + 1
                                        viewBinding.itemHeatTipTv.text = beg.toString() + " 至 " + end
                                    } else {
                                        viewBinding.itemHeatTipTv.text = ""
                                    }
                                    // The row starts with curHeatMode, which initView set to id 1,
                                    // so the label shows the full-payment mode.
                                    viewBinding.itemHeatPayTypeTv.text = curHeatMode.name
                                    payViewModel.heatHouseId = m.id
                                }
                            }
                        }
                        10 -> {
                            propertyHasFlag = true
                            itemList.add(viewBinding.itemPropertySelectorIv)
                            viewBinding.itemPropertyLl.visibility = View.VISIBLE
                            curPropertyMonFee = m.property_mon_money

                            // The property amount is the monthly fee times the months of the
                            // current mode. For example, a monthly fee of 80.5 in mode 1 gives
                            // 966.0 before it goes through MyUtils.getDF2Dot.
                            when (curPropertyMode.id) {
                                1 -> payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 12))
                                2 -> payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 6))
                                3 -> payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 3))
                            }

                            viewBinding.itemPropertyPayTypeTv.text = curPropertyMode.name
                            viewBinding.itemPropertyPayValueTv.text = MyUtils.getDF2DotString(payViewModel.propertyPayValue)
                            // Only the first ten characters of expire_date are shown after 已交至,
                            // and only when the value has at least ten. Otherwise the tip text is
                            // left unchanged.
                            if (!TextUtils.isEmpty(m.expire_date) && m.expire_date.length > 9) {
                                viewBinding.itemPropertyTipTv.text = "已交至 " + m.expire_date.substring(0..9)
                            }
                            payViewModel.propertyHouseId = m.id
                        }
                        30 -> {
                            controlHasFlag = true
                            itemList.add(viewBinding.itemControlSelectorIv)
                            viewBinding.itemControlLl.visibility = View.VISIBLE
                            // The control amount uses manager_mon_money with the same
                            // months-by-mode rule as property.
                            curControlMonFee = m.manager_mon_money
                            when (curControlMode.id) {
                                1 -> payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 12))
                                2 -> payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 6))
                                3 -> payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 3))
                            }

                            viewBinding.itemControlPayTypeTv.text = curControlMode.name
                            viewBinding.itemControlPayValueTv.text = MyUtils.getDF2DotString(payViewModel.controlPayValue)
                            if (!TextUtils.isEmpty(m.expire_date) && m.expire_date.length > 9) {
                                viewBinding.itemControlTipTv.text = "已交至 " + m.expire_date.substring(0..9)
                            }
                            payViewModel.controlHouseId = m.id
                        }
                        40 -> {
                            rentHasFlag = true
                            itemList.add(viewBinding.itemRentSelectorIv)
                            viewBinding.itemRentLl.visibility = View.VISIBLE
                            // The rent amount uses rent_mon_money with the same months-by-mode
                            // rule as property.
                            curRentMonFee = m.rent_mon_money
                            when (curRentMode.id) {
                                1 -> payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 12))
                                2 -> payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 6))
                                3 -> payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 3))
                            }
                            viewBinding.itemRentPayTypeTv.text = curRentMode.name
                            viewBinding.itemRentPayValueTv.text = MyUtils.getDF2DotString(payViewModel.rentPayValue)
                            if (!TextUtils.isEmpty(m.expire_date) && m.expire_date.length > 9) {
                                viewBinding.itemRentTipTv.text = "已交至 " + m.expire_date.substring(0..9)
                            }
                            payViewModel.rentHouseId = m.id
                        }
                    }
                }
                // selectedInit is a bitmask over the rows: bit 0 electric, 1 water, 2 gas, 3 heat,
                // 4 property, 5 control, 6 rent. For example, 5 (binary 101) selects electric and
                // gas. The bits are applied after every row is filled, so each isSelected observer
                // checks against the complete itemList.
                payViewModel.electricIsSelected.value = selectedInit % 2 == 1
                payViewModel.waterIsSelected.value = (selectedInit ushr (1)) % 2 == 1
                payViewModel.gasIsSelected.value = (selectedInit ushr (2)) % 2 == 1
                payViewModel.heatIsSelected.value = (selectedInit ushr (3)) % 2 == 1
                payViewModel.propertyIsSelected.value = (selectedInit ushr (4)) % 2 == 1
                payViewModel.controlIsSelected.value = (selectedInit ushr (5)) % 2 == 1
                payViewModel.rentIsSelected.value = (selectedInit ushr (6)) % 2 == 1

                // The total is recalculated only once, after every selection has been set.
                payViewModel.calTotalPay()
            } else {
                // A null list clears every selection, so the recalculated total has no rows
                // counted.
                payViewModel.electricIsSelected.value = false
                payViewModel.waterIsSelected.value = false
                payViewModel.gasIsSelected.value = false
                payViewModel.heatIsSelected.value = false
                payViewModel.propertyIsSelected.value = false
                payViewModel.controlIsSelected.value = false
                payViewModel.rentIsSelected.value = false

                payViewModel.calTotalPay()
            }
        }

        // Each isSelected observer copies its value onto the selector icon and then refreshes the
        // all-select icon. widgetClick toggles a row by reading that icon, so the icon and the
        // LiveData must stay in step.
        payViewModel.electricIsSelected.observe(this) {
            viewBinding.itemElectricSelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.waterIsSelected.observe(this) {
            viewBinding.itemWaterSelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.gasIsSelected.observe(this) {
            viewBinding.itemGasSelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.heatIsSelected.observe(this) {
            viewBinding.itemHeatSelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.propertyIsSelected.observe(this) {
            viewBinding.itemPropertySelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.controlIsSelected.observe(this) {
            viewBinding.itemControlSelectorIv.isSelected = it
            allSelectCheck()
        }

        payViewModel.rentIsSelected.observe(this) {
            viewBinding.itemRentSelectorIv.isSelected = it
            allSelectCheck()
        }

        // The footer shows the total computed by calTotalPay, formatted by
        // MyUtils.getDF2DotString.
        payViewModel.totalPayValue.observe(this) {
            viewBinding.payTotalValueTv.text = MyUtils.getDF2DotString(it)
        }

        // Only a null waterNo is handled here, with a failure toast. Non-null values need no
        // action in this screen.
        payViewModel.waterNo.observe(this) {
            if (it == null) {
                showToast("支付失败")
            }
        }

        // Answers to queryPayOrderByWasteno arrive here. success_flag -1 dismisses the popup and
        // stops. 0 queries again after 1.5 s until retry reaches 5. 1 hides the loading view and
        // switches the popup to its result. A null answer dismisses the popup and closes the
        // screen.
        payViewModel.payResult.observe(this) {
            if (it != null) {
                when (it.success_flag) {
                    -1 -> {
                        //未查到支付订单
                        payPicker!!.dismiss()
                        LoadingManager.dissmissLoading()
                        showToast("未查到该支付订单, 请联系客服人员")
                    }
                    0 -> {
                        //未支付成功
                        if (retry >= 5) {
                            //已重试5次
                            payPicker!!.dismiss()
                            LoadingManager.dissmissLoading()
                            showToast("支付订单查询失败")
                        } else {
                            // Trace: the callback sets retry to 0 and queries once. Each 0 answer
                            // increments retry and queries again, so at most six queries run, each
                            // after a 1.5 s delay (about 9 s in all), before failure is reported.
                            retry++
                            delayQuery(1)
                        }
                    }
                    1 -> {
                        //成功
                        LoadingManager.dissmissLoading()
                        // The popup stays open here. Closing the screen is left to the dismiss
                        // listener set in showPayPop.
                        payPicker!!.showResult()
                    }
                }
            } else {
                payPicker!!.dismiss()
                LoadingManager.dissmissLoading()
                showToast("支付订单查询失败")
                closeActivity(this)
            }
        }

        // This DIN typeface comes from assets and is applied to the customer code and the three
        // balance texts.
        val numType = Typeface.createFromAsset(assets, "fonts/DIN Alternate Bold.ttf")
        viewBinding.meterPayTitle.transparentTitleBarTitleTv.text = getString(R.string.meter_pay_title)
        // The header is filled only when SimpleCustomerModel has a current customer. The location
        // line joins substName and house_number.
        if (SimpleCustomerModel.instance.currentCustomer.value != null) {
            viewBinding.meterPayCustomerGroupNameTv.text = SimpleCustomerModel.instance.currentCustomer.value?.consumerGroupName
            viewBinding.meterPayCustomerNameTv.text =
                "(" + MyUtils.formatTrueName(SimpleCustomerModel.instance.currentCustomer.value?.name) + ")"
            viewBinding.meterPayCustomerCodeTv.text = SimpleCustomerModel.instance.currentCustomer.value?.code
            viewBinding.meterPayCustomerCodeTv.typeface = numType
            val substName = SimpleCustomerModel.instance.currentCustomer.value?.substName
            viewBinding.meterPayCustomerLocationTv.text = substName + SimpleCustomerModel.instance.currentCustomer.value?.house_number
        }
        viewBinding.itemElectricRemainTv.typeface = numType
        viewBinding.itemWaterRemainTv.typeface = numType
        viewBinding.itemGasRemainTv.typeface = numType

        // Both loads start only after every observer above is registered.
        meterViewModel.loadMeterList(this)
        payViewModel.loadPayType(this)
    }

    override fun initListener() {
        // The activity is cast to View.OnClickListener and registered on each clickable view
        // below. widgetClick switches on these same view ids.
        val listener = this as View.OnClickListener
        viewBinding.meterPayTitle.transparentTitleBarBackRl.setOnClickListener(listener)
        viewBinding.itemElectricSelectorIv.setOnClickListener(listener)
        viewBinding.itemWaterSelectorIv.setOnClickListener(listener)
        viewBinding.itemGasSelectorIv.setOnClickListener(listener)
        viewBinding.itemHeatSelectorIv.setOnClickListener(listener)
        viewBinding.itemPropertySelectorIv.setOnClickListener(listener)
        viewBinding.itemControlSelectorIv.setOnClickListener(listener)
        viewBinding.itemRentSelectorIv.setOnClickListener(listener)
        viewBinding.payAllItemSelectorIv.setOnClickListener(listener)

        viewBinding.itemElectricPayValueEt.setOnClickListener(listener)
        viewBinding.meterPayButton.setOnClickListener(listener)

        viewBinding.itemPropertyPayTypeLl.setOnClickListener(listener)
        viewBinding.itemHeatPayTypeLl.setOnClickListener(listener)
        viewBinding.itemControlPayTypeLl.setOnClickListener(listener)
        viewBinding.itemRentPayTypeLl.setOnClickListener(listener)

        //电输入限制
        viewBinding.itemElectricPayValueEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            // Typing an amount stores it and selects the electric row, and clearing the field
            // deselects the row and stores 0.0. The total is recomputed in both cases; for
            // example, typing "50" stores 50.0 with the row selected.
            override fun afterTextChanged(p0: Editable) {
                if (p0.length > 0) {
                    payViewModel.setElectricPayValue(MyUtils.getDF2Dot(p0.toString().toDouble()))
                    payViewModel.electricIsSelected.value = true
                } else {
                    payViewModel.electricIsSelected.value = false
                    payViewModel.setElectricPayValue(MyUtils.getDF2Dot(0.0))
                }
                payViewModel.calTotalPay()
            }
        })
        // Amounts in the electric field are limited by InputFilterMinMax with bounds 0 and
        // 99999.99.
        viewBinding.itemElectricPayValueEt.filters = arrayOf<InputFilter>(
            InputFilterMinMax(0f, 99999.99f)
        )

        //水输入限制
        viewBinding.itemWaterPayValueEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            // The water field follows the same rule as electric: any text sets the amount and
            // selects the row, and empty text stores 0.0 and deselects it.
            override fun afterTextChanged(p0: Editable) {
                if (p0.toString().length > 0) {
                    payViewModel.setWaterPayValue(MyUtils.getDF2Dot(p0.toString().toDouble()))
                    payViewModel.waterIsSelected.value = true
                } else {
                    payViewModel.setWaterPayValue(MyUtils.getDF2Dot(0.0))
                    payViewModel.waterIsSelected.value = false
                }
                payViewModel.calTotalPay()
            }
        })
        viewBinding.itemWaterPayValueEt.filters = arrayOf<InputFilter>(
            InputFilterMinMax(0f, 99999.99f)
        )

        //气输入限制
        viewBinding.itemGasPayValueEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable) {
                // The gas field follows the same rule as electric.
                if (p0.length > 0) {
                    payViewModel.setGasPayValue(MyUtils.getDF2Dot(p0.toString().toDouble()))
                    payViewModel.gasIsSelected.value = true
                } else {
                    payViewModel.gasIsSelected.value = false
                    payViewModel.setGasPayValue(MyUtils.getDF2Dot(0.0))
                }
                payViewModel.calTotalPay()
            }
        })
        viewBinding.itemGasPayValueEt.filters = arrayOf<InputFilter>(
            InputFilterMinMax(0f, 99999.99f)
        )

        // Enter hides the keyboard. Returning false leaves the key event unconsumed, so the field
        // still handles it.
        viewBinding.itemElectricPayValueEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }

        viewBinding.itemWaterPayValueEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }

        viewBinding.itemGasPayValueEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.transparent_title_bar_back_rl -> {
                closeActivity(this)
            }

            R.id.item_electric_selector_iv -> {
                // The row is toggled by negating the icon's current state. Its observer then
                // updates the icon and the all-select state before the total is recomputed.
                payViewModel.electricIsSelected.value = !viewBinding.itemElectricSelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_water_selector_iv -> {
                payViewModel.waterIsSelected.value = !viewBinding.itemWaterSelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_gas_selector_iv -> {
                payViewModel.gasIsSelected.value = !viewBinding.itemGasSelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_heat_selector_iv -> {
                // Heating can be toggled only when heatPayFlag is 2. Flags 0 and 1 only show a
                // toast.
                if (heatPayFlag == 0) {
                    showToast("当前不在缴暖气费的期间")
                } else if (heatPayFlag == 1) {
                    showToast("您的暖气费已缴纳")
                } else {
                    payViewModel.heatIsSelected.value = !viewBinding.itemHeatSelectorIv.isSelected
                    if (viewBinding.itemHeatPayValueTv.text.isNotEmpty()) {
                        // The heating amount shown in the row is parsed back through MyUtils.df2
                        // into the heat pay value, so the total uses exactly what the row
                        // displays.
                        payViewModel.setHeatPayValue(MyUtils.getDF2Dot(MyUtils.df2.parse(viewBinding.itemHeatPayValueTv.text.toString()).toDouble()))
                        payViewModel.calTotalPay()
                    }
                }
            }

            R.id.item_property_selector_iv -> {
                payViewModel.propertyIsSelected.value = !viewBinding.itemPropertySelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_control_selector_iv -> {
                payViewModel.controlIsSelected.value = !viewBinding.itemControlSelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.item_rent_selector_iv -> {
                payViewModel.rentIsSelected.value = !viewBinding.itemRentSelectorIv.isSelected
                payViewModel.calTotalPay()
            }

            R.id.pay_all_item_selector_iv -> {
                // The new state is the inverse of the all-select icon. Only rows whose HasFlag is
                // set are changed, so rows that were never shown keep their selection.
                val isAllSelected = !viewBinding.payAllItemSelectorIv.isSelected
                if (electricHasFlag) payViewModel.electricIsSelected.value = isAllSelected
                if (waterHasFlag) payViewModel.waterIsSelected.value = isAllSelected
                if (gasHasFlag) payViewModel.gasIsSelected.value = isAllSelected

                // Selecting all shows a toast instead of selecting heating when its flag is 0 or
                // 1. In every other case a shown heating row simply follows the new state.
                if (isAllSelected && heatHasFlag && heatPayFlag == 0) {
                    //heat未在交费时间
                    showToast("当前不在缴暖气费的期间")
                } else if (isAllSelected && heatHasFlag && heatPayFlag == 1) {
                    //heat已缴纳
                    showToast("您的暖气费已缴纳")
                } else if (heatHasFlag) {
                    //heat在缴费季，未缴
                    payViewModel.heatIsSelected.value = isAllSelected
                }

                if (propertyHasFlag) payViewModel.propertyIsSelected.value = isAllSelected
                if (controlHasFlag) payViewModel.controlIsSelected.value = isAllSelected
                if (rentHasFlag) payViewModel.rentIsSelected.value = isAllSelected

                // The total is recomputed once, after all row selections change.
                payViewModel.calTotalPay()
            }

            R.id.item_electric_pay_value_et, R.id.item_water_pay_value_et, R.id.item_gas_pay_value_et -> {
                showInputMethod()
            }

            R.id.meter_pay_button -> {
                hideSoftInput()
                // A payTypeData of 0 blocks online payment. Otherwise any non-empty message from
                // payCheck is shown instead of opening the pay popup.
                if (payViewModel.payTypeData.value == 0) {
                    showToast("该小区暂不支持在线支付")
                } else {
                    if (!TextUtils.isEmpty(payViewModel.payCheck())) {
                        showToast(payViewModel.payCheck())
                    } else
                        showPayPop()
                }
            }

            R.id.item_property_pay_type_ll -> {
                hideSoftInput()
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

            R.id.item_rent_pay_type_ll -> {
                hideSoftInput()
                showRentPop()
            }
        }
    }

    /**
     * Counts the selected icons in itemList and lights the all-select icon only when every listed
     * icon is selected. For example, with 3 rows and 2 selected it stays off. With an empty
     * itemList, 0 equals 0, so the icon turns on.
     */
    private fun allSelectCheck() {
        var flag = 0
        for (v: View in itemList) {
            if (v.isSelected) {
                flag++
            }
        }
        viewBinding.payAllItemSelectorIv.isSelected = flag == itemList.size
    }

    /**
     * Receives the payment result from PopupPayInfo and turns it into toasts or order polling.
     */
    private val keCallBack = KECallBack {
        Log.i("WXPAY", "支付完成 回调callback in payActivity")
        // The result handling is posted to the UI thread because it shows toasts and the loading
        // view.
        runOnUiThread {
            when (it.result) {
                "CANCEL" -> {
                    //点击取消按钮 用户取消支付
                    Log.i("WXPAY", "支付取消")
                    showToast(getString(R.string.pay_canceled))
                }
                "FAIL" -> {
                    //支付失败
                    Log.i("WXPAY", "支付失败原因未知")
                    showToast(getString(R.string.pay_failed_unknown_reason))
                }
                "SUCCESS" -> {
                    //支付成功
                    //查询支付状态
                    retry = 0
                    // SUCCESS and UNKNOWN both reset retry, show loading and query the order after
                    // 1.5 s. The server's answer in payResult, not this callback, decides the
                    // outcome.
                    LoadingManager.showLoading("")
                    delayQuery(1)
                    Log.i("WXPAY", "返回成功 查询订单")
                }
                "UNKNOWN" -> {
                    //支付状态未知
                    //后台查询 支付状态
                    retry = 0
                    LoadingManager.showLoading("")
                    delayQuery(1)
                    Log.i("WXPAY", "返回未知  查询订单")
                }
            }
        }
    }

    /**
     * A new popup is created on each call. The window is dimmed to alpha 0.3 and restored to 1.0
     * on dismiss, and the screen closes with closeActivity(this, -1) when the popup's payResult is
     * true.
     */
    private fun showPayPop() {
        payPicker = PopupPayInfo(payViewModel, keCallBack, this)
        payPicker?.setOnDismissListener {
            if (payPicker!!.payResult) {
                closeActivity(this, -1)
            }
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.3f
        window.attributes = lp
        payPicker?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showPropertyPop() {
        // The picker opens on the current mode. On dismiss, only a changed id recomputes the
        // amount, the periods (12, 6 or 3), the labels and the total. The window alpha is restored
        // whether or not the mode changed.
        val modePicker = PopupModePicker(propertyList, curPropertyMode, "选择类型")
        modePicker.setOnDismissListener {
            if (curPropertyMode.id != modePicker.getModeSelected().id) {
                curPropertyMode = modePicker.getModeSelected()
                when (curPropertyMode.id) {
                    1 -> {
                        payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 12))
                        payViewModel.setPropertyPeriods(12)
                    }
                    2 -> {
                        payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 6))
                        payViewModel.setPropertyPeriods(6)
                    }
                    3 -> {
                        payViewModel.setPropertyPayValue(MyUtils.getDF2Dot(curPropertyMonFee * 3))
                        payViewModel.setPropertyPeriods(3)
                    }
                }
                viewBinding.itemPropertyPayTypeTv.text = curPropertyMode.name
                viewBinding.itemPropertyPayValueTv.text = MyUtils.getDF2DotString(payViewModel.propertyPayValue)
                payViewModel.calTotalPay()
            }

            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        modePicker.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showHeatPop() {
        // Heating mode 1 charges the discounted fee when one exists, otherwise the full fee, and
        // sets pay type 2. Mode 2 hides the discount, charges heating_fee_rs and sets pay type 1.
        // The row text and total follow either way.
        val modePicker = PopupModePicker(heatList, curHeatMode, "选择类型")
        modePicker.setOnDismissListener {
            if (curHeatMode.id != modePicker.getModeSelected().id) {
                curHeatMode = modePicker.getModeSelected()

                if (curHeatMode.id == 1) {
                    if (heatYHFee == 0.0) {
                        payViewModel.setHeatPayValue(heatQEFee)
                    } else {
                        viewBinding.itemHeatDiscountTv.visibility = View.VISIBLE
                        viewBinding.itemHeatDiscountTv.text = "已优惠 ¥" + MyUtils.getDF2DotString(heatQEFee - heatYHFee)
                        payViewModel.setHeatPayValue(heatYHFee)
                    }
                    payViewModel.setHeatPayType(2)
                } else if (curHeatMode.id == 2) {
                    viewBinding.itemHeatDiscountTv.visibility = View.GONE
                    payViewModel.setHeatPayValue(heatRSFee)
                    payViewModel.setHeatPayType(1)
                }

                viewBinding.itemHeatPayValueTv.text = MyUtils.getDF2DotString(payViewModel.heatPayValue)
                viewBinding.itemHeatPayTypeTv.text = curHeatMode.name
                payViewModel.calTotalPay()
            }

            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        modePicker.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showControlPop() {
        // Same flow as showPropertyPop, applied to control fees with curControlMonFee and
        // setControlPeriods.
        val modePicker = PopupModePicker(controlList, curControlMode, "选择类型")
        modePicker.setOnDismissListener {
            if (curControlMode.id != modePicker.getModeSelected().id) {
                curControlMode = modePicker.getModeSelected()

                when (curControlMode.id) {
                    1 -> {
                        payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 12))
                        payViewModel.setControlPeriods(12)
                    }
                    2 -> {
                        payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 6))
                        payViewModel.setControlPeriods(6)
                    }
                    3 -> {
                        payViewModel.setControlPayValue(MyUtils.getDF2Dot(curControlMonFee * 3))
                        payViewModel.setControlPeriods(3)
                    }
                }
                viewBinding.itemControlPayTypeTv.text = curControlMode.name
                viewBinding.itemControlPayValueTv.text = MyUtils.getDF2DotString(payViewModel.controlPayValue)
                payViewModel.calTotalPay()
            }

            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        modePicker.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showRentPop() {
        // Same flow as showPropertyPop, applied to rent with curRentMonFee and setRentPeriods.
        val modePicker = PopupModePicker(rentList, curRentMode, "选择类型")
        modePicker.setOnDismissListener {
            if (curRentMode.id != modePicker.getModeSelected().id) {
                curRentMode = modePicker.getModeSelected()
                when (curRentMode.id) {
                    1 -> {
                        payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 12))
                        payViewModel.setRentPeriods(12)
                    }
                    2 -> {
                        payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 6))
                        payViewModel.setRentPeriods(6)
                    }
                    3 -> {
                        payViewModel.setRentPayValue(MyUtils.getDF2Dot(curRentMonFee * 3))
                        payViewModel.setRentPeriods(3)
                    }
                }

                viewBinding.itemRentPayTypeTv.text = curRentMode.name
                viewBinding.itemRentPayValueTv.text = MyUtils.getDF2DotString(payViewModel.rentPayValue)
                payViewModel.calTotalPay()
            }
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        modePicker.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Schedules queryPayOrderByWasteno after delay×1500 ms, so delay 1 waits 1500 ms. Handler()
     * binds to the calling thread's looper, and here that is always the UI thread.
     */
    private fun delayQuery(delay: Int) {
        Handler().postDelayed({
            payViewModel.queryPayOrderByWasteno(this)
        }, (delay * 1500).toLong()
        )
    }
}
