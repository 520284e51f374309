/*
 * Presents the order's total and customer in a payment popup and lets the user choose between
 * Alipay and WeChat before paying. The total is read from PayViewModel in hundredths and scaled
 * for display. Which method rows appear depends on two bits of payTypeData. The pay button sends
 * the chosen type to PayViewModel.pay with the KECallBack. The details row opens
 * OrderDetailActivity with the amounts of the selected items. showResult swaps the content for a
 * result panel whose button closes the popup, and it marks payResult.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.ui.home.OrderDetailActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.PayViewModel

import ke.core.activity.BaseActivity

/**
 * mContext serves as the activity for toasts, for the payment call and for opening the order
 * detail screen.
 */
class PopupPayInfo(
    private val payViewModel: PayViewModel,
    private val keCallBack: KECallBack,
    private val mContext: BaseActivity
) : PopupWindow(MyApp.getAppContext()), View.OnClickListener {

    private val mView: View =
        (MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popup_pay_info, null)
            .apply {
                contentView = this
            }
    /**
     * Stays false until showResult runs, so a reader can tell whether the result panel was
     * reached.
     */
    var payResult = false
    /**
     * 0 means no method chosen, 1 Alipay and 2 WeChat. It stays 0 until a method row is tapped,
     * and the pay button refuses to proceed until then.
     */
    private var payType = 0
    private var aliPaySelector: ImageView?=null
    private var wechatSelector: ImageView?=null
    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        setBackgroundDrawable(
            ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p))
        )
        initView()
    }


    fun initView() {
        // totalPayValue must already hold a value when the popup is built, or this dereference
        // throws.
        val value = payViewModel.totalPayValue.value!!
        // The stored amount is in hundredths, so 12345 becomes 123.45 before formatting. The same
        // string feeds the header, the centre text and the button label.
        val totalPayValue = MyUtils.getDF2DotString(value * 0.01)
        mView.findViewById<ImageView>(R.id.popup_pay_close_iv).setOnClickListener(this@PopupPayInfo)
        mView.findViewById<TextView>(R.id.popup_pay_top_value_tv).text =
            "$totalPayValue 元"

        val value1 = SimpleCustomerModel.getInstance().currentCustomer.value
        // Shows the customer's group name followed by the formatted name in parentheses.
        mView.findViewById<TextView>(R.id.pay_order_customer_tv).text =
            StringBuilder().append(value1?.consumerGroupName)
                .append('(')
                .append(MyUtils.formatTrueName(SimpleCustomerModel.getInstance().currentCustomer.value?.name))
                .append(')')
                .toString()

        mView.findViewById<TextView>(R.id.popup_pay_info_center_value_tv).text =
            totalPayValue
        mView.findViewById<Button>(R.id.popup_pay_button).text =
            "确认支付${totalPayValue}元"
        mView.findViewById<Button>(R.id.popup_pay_button).setOnClickListener(this@PopupPayInfo)
        mView.findViewById<LinearLayout>(R.id.pay_order_details_ll).setOnClickListener(this@PopupPayInfo)

        val aliPayLayout = mView.findViewById<LinearLayout>(R.id.popup_alipay_ll)
        aliPaySelector = mView.findViewById(R.id.ali_pay_selector_iv)
        val wechatPayLayout = mView.findViewById<LinearLayout>(R.id.popup_wechat_ll)
        wechatSelector = mView.findViewById(R.id.wechat_pay_selector_iv)

        aliPayLayout.setOnClickListener(this)
        wechatPayLayout.setOnClickListener(this)

        // Bit 0 of payTypeData enables Alipay: 3 (binary 11) shows both rows, 1 shows only Alipay
        // and 2 shows only WeChat.
        if (payViewModel.payTypeData.value!! % 2 == 1) {
            aliPayLayout.visibility = View.VISIBLE
        } else {
            aliPayLayout.visibility = View.GONE
        }
        // Shifting right by one moves bit 1, the WeChat flag, into the tested position.
        if ((payViewModel.payTypeData.value!! ushr 1) % 2 == 1) {
            wechatPayLayout.visibility = View.VISIBLE
        } else {
            wechatPayLayout.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.popup_pay_button -> {
                // Stops payment with a toast while no method is selected.
                if (payType == 0) {
                    MyUtils.showToast(
                        mContext, "请选择支付方式",
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                // The popup stays open; the outcome is delivered through keCallBack.
                payViewModel.pay(payType, keCallBack, mContext)
            }

            // This button exists in the result panel, and its listener is attached only in
            // showResult.
            R.id.popup_pay_info_result_button -> {
                dismiss()
            }

            R.id.pay_order_details_ll -> {
                val bundle = Bundle()
                // Each utility amount is added only when its flag is true; a null flag counts as
                // unselected. The service amount and the total are always added.
                if (payViewModel.electricIsSelected.value != null && payViewModel.electricIsSelected.value!!) {
                    bundle.putInt("electric_value", payViewModel.electricPayValue)
                }
                if (payViewModel.waterIsSelected.value != null && payViewModel.waterIsSelected.value!!) {
                    bundle.putInt("water_value", payViewModel.waterPayValue)
                }
                if (payViewModel.gasIsSelected.value != null && payViewModel.gasIsSelected.value!!) {
                    bundle.putInt("gas_value", payViewModel.gasPayValue)
                }
                if (payViewModel.heatIsSelected.value != null && payViewModel.heatIsSelected.value!!) {
                    bundle.putInt("heat_value", payViewModel.heatPayValue)
                }
                if (payViewModel.propertyIsSelected.value != null && payViewModel.propertyIsSelected.value!!) {
                    bundle.putInt("property_value", payViewModel.propertyPayValue)
                }
                if (payViewModel.controlIsSelected.value != null && payViewModel.controlIsSelected.value!!) {
                    bundle.putInt("control_value", payViewModel.controlPayValue)
                }
                bundle.putInt("service_value", payViewModel.servicePayValue)
                val value = payViewModel.totalPayValue.value!!
                bundle.putInt("total_value", value)

                // Opens on top while the popup remains showing.
                mContext.openActivity(
                    OrderDetailActivity::class.java,
                    bundle
                )
            }

            R.id.popup_pay_close_iv -> {
                dismiss()
            }
            // The two method rows act as a single choice: selecting one clears the other's
            // selected state and sets payType.
            R.id.popup_alipay_ll -> {
                aliPaySelector?.isSelected =true
                wechatSelector?.isSelected =false
                payType = 1
            }
            R.id.popup_wechat_ll -> {
                aliPaySelector?.isSelected =false
                wechatSelector?.isSelected = true
                payType = 2
            }
        }
    }

    fun showResult() {
        // Hiding the close icon together with the detail panel leaves the result button as the
        // only control on screen.
        mView.findViewById<LinearLayout>(R.id.popup_pay_info_detail_ll).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.popup_pay_info_result_ll).visibility = View.VISIBLE
        mView.findViewById<ImageView>(R.id.popup_pay_close_iv).visibility = View.GONE
        mView.findViewById<Button>(R.id.popup_pay_info_result_button).setOnClickListener(this)
        payResult = true
    }

}
