/*
 * A menu screen that opens one of four property request screens (apartment, car, repair, retreat)
 * or closes itself. Each row and the title-bar back button register this activity as their click
 * listener, so every tap goes to widgetClick, which picks the action by the tapped view's id.
 */
package com.melnonia.energytrade.ui.home.property

import android.view.View
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityPropertyBinding
import ke.core.activity.BaseActivity

/**
 * 物业服务：公寓申请、车辆申请、维修申请、退宿申请的入口
 */
class PropertyActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityPropertyBinding

    override fun initViewBinding() {
        viewBinding = ActivityPropertyBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.property_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
    }

    override fun initData() {
        // The title text is set in code on the shared title bar included as property_title, the
        // same view given to setTitleViewID.
        viewBinding.propertyTitle.titleBarTitleTv.text = "物业服务"
    }

    override fun initListener() {
        viewBinding.propertyTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.propertyApartmentLl.setOnClickListener(this)
        viewBinding.propertyCarLl.setOnClickListener(this)
        viewBinding.propertyRepairLl.setOnClickListener(this)
        viewBinding.propertyRetreatLl.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        // A tap on a view whose id is not listed here does nothing.
        when (view!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.property_apartment_ll -> openActivity(ApartmentActivity::class.java)
            R.id.property_car_ll -> openActivity(CarActivity::class.java)
            R.id.property_repair_ll -> openActivity(RepairActivity::class.java)
            R.id.property_retreat_ll -> openActivity(RetreatActivity::class.java)
        }
    }
}
