/*
 * Shows the breakdown of one order's charges, which arrive as Double intent extras under fixed
 * keys such as "total_value" and "electric_value". initViewBinding inflates the layout and hands
 * it to the base class, and initConfig sets the status bar and title view. initData reads every
 * extra, fills in the total and hides each charge row whose amount is zero. The only interaction
 * is the title bar's back row, which closes the screen through widgetClick.
 */
package com.melnonia.energytrade.ui.home.pay

import android.view.View
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityOrderDetailBinding
import com.melnonia.energytrade.utils.MyUtils
import ke.core.activity.BaseActivity

class OrderDetailActivity : BaseActivity() {

    /**
     * Assigned in initViewBinding. Every later hook reads it, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityOrderDetailBinding


    override fun initViewBinding() {
        viewBinding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setStatusBarDarkFont(true)
        setTitleViewID(R.id.order_detail_title)
    }

    override fun initView() {

    }

    override fun initData() {
        //设置标题
        viewBinding.orderDetailTitle.titleBarTitleTv.text = getString(R.string.order_detail_title)

        try {
            // A missing extra reads as 0.0. Each raw amount passes through MyUtils.getDF2Dot
            // before it is displayed and before the zero tests below.
            val total_value = MyUtils.getDF2Dot(intent.getDoubleExtra("total_value", 0.0))
            val electric_value = MyUtils.getDF2Dot(intent.getDoubleExtra("electric_value", 0.0))
            val water_value = MyUtils.getDF2Dot(intent.getDoubleExtra("water_value", 0.0))
            val gas_value = MyUtils.getDF2Dot(intent.getDoubleExtra("gas_value", 0.0))
            val heat_value = MyUtils.getDF2Dot(intent.getDoubleExtra("heat_value", 0.0))
            val property_value = MyUtils.getDF2Dot(intent.getDoubleExtra("property_value", 0.0))
            val service_value = MyUtils.getDF2Dot(intent.getDoubleExtra("service_value", 0.0))
            val control_value = MyUtils.getDF2Dot(intent.getDoubleExtra("control_value", 0.0))
            val rent_value = MyUtils.getDF2Dot(intent.getDoubleExtra("rent_value", 0.0))

            // The total is shown even when it is zero, and without the 元 suffix that the itemized
            // rows get.
            viewBinding.orderDetailTotalTv.text = total_value.toString()

            // Every charge follows the same rule. An amount equal to 0.0 sets its whole row to
            // GONE so it takes no space; otherwise the amount is written as, for example, "12.5
            // 元". A caller that sends only electric_value = 12.5 leaves just the electric row
            // visible.
            if (electric_value == 0.0) {
                viewBinding.orderDetailElectricLl.visibility = View.GONE
            } else {
                viewBinding.orderDetailElectricValueTv.text="$electric_value 元"
            }
            if (water_value == 0.0) {
                viewBinding.orderDetailWaterLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailWaterValueTv.text="$water_value 元"
            }
            if (gas_value == 0.0) {
                viewBinding.orderDetailGasLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailGasValueTv.text="$gas_value 元"
            }
            if (heat_value == 0.0) {
                viewBinding.orderDetailHeatLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailHeatValueTv.text="$heat_value 元"
            }
            if (property_value == 0.0) {
                viewBinding.orderDetailPropertyLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailPropertyValueTv.text="$property_value 元"
            }
            if (service_value == 0.0) {
                viewBinding.orderDetailServiceLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailServiceValueTv.text="$service_value 元"
            }
            if (control_value == 0.0) {
                viewBinding.orderDetailControlLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailControlValueTv.text="$control_value 元"
            }
            if (rent_value == 0.0) {
                viewBinding.orderDetailRentLl.visibility = View.GONE
            }else {
                viewBinding.orderDetailRentValueTv.text="$rent_value 元"
            }


        } catch (e: Exception) {
            // An exception stops the remaining rows from being set, and only its message is
            // surfaced as a toast.
            showToast(e.message)
        }
    }

    override fun initListener() {
        // The activity itself is the listener, and widgetClick matches the back row by id.
        viewBinding.orderDetailTitle.titleBarBackRl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }
}
