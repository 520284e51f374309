/*
 * Shows an order's total and its per-category charges, read from integer extras on the launching
 * Intent. initData converts each extra from hundredths to a decimal amount through
 * MyUtils.getDF2Dot and always shows the total. It hides each category row whose amount comes out
 * as zero, so only charged categories appear. initView only sets up a light status bar.
 */
package com.melnonia.energytrade.ui.home

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyUtils
import ke.core.activity.BaseActivity

class OrderDetailActivity : BaseActivity(R.layout.activity_order_detail) {
    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = getString(R.string.order_detail_title)

        // Extras are whole hundredths, so 1234 becomes 12.34 before formatting; a missing extra
        // defaults to 0, which gives 0.0.
        val totalValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("total_value", 0))
        val electricValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("electric_value", 0))
        val waterValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("water_value", 0))
        val gasValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("gas_value", 0))
        val heatValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("heat_value", 0))
        val propertyValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("property_value", 0))
        val serviceValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("service_value", 0))
        val controlValue = MyUtils.getDF2Dot(0.01 * intent.getIntExtra("control_value", 0))

        // The total is shown even when it is zero, and unlike the category rows it has no 元
        // suffix.
        findViewById<TextView>(R.id.order_detail_total_tv).text = totalValue.toString()
        // Comparing with 0.00 requires getDF2Dot to return a Double. The row is hidden only when
        // that value equals zero exactly; otherwise its text shows the amount followed by 元. The
        // same rule repeats for each category below.
        if (electricValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_electric_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_electric_value_tv).text = "$electricValue 元"
        }
        if (waterValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_water_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_water_value_tv).text = "$waterValue 元"
        }
        if (gasValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_gas_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_gas_value_tv).text = "$gasValue 元"
        }
        if (heatValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_heat_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_heat_value_tv).text = "$heatValue 元"
        }
        if (propertyValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_property_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_property_value_tv).text = "$propertyValue 元"
        }
        if (serviceValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_service_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_service_value_tv).text = "$serviceValue 元"
        }
        if (controlValue == 0.00) {
            findViewById<LinearLayout>(R.id.order_detail_control_ll).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.order_detail_control_value_tv).text = "$controlValue 元"
        }
    }

    override fun initView() {
        // Light status bar (设置状态栏颜色)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
