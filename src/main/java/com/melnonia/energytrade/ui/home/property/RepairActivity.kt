/*
 * A repair request form that shows the community and room of the current customer, has the repair
 * type and item picked on separate screens, and takes a typed contact name, phone and message.
 * Picks come back through onActivityResult and are held in curClass and curItem. They are matched
 * by request code: widgetClick opens the type picker with 1001 and the item picker with 1002.
 * commit checks the form and passes it to PropertyViewModel.insertRepair, and the outcome comes
 * back through the insertRepairFlag observer set up in initData.
 */
package com.melnonia.energytrade.ui.home.property

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityRepairBinding
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import ke.core.activity.BaseActivity
import ke.core.utils.BaseUtils

/**
 * 维修申请：小区和房间取自当前户号，维修类型和项目在MaintainClassActivity/MaintainItemActivity中选择
 */
class RepairActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityRepairBinding
    private lateinit var propertyViewModel: PropertyViewModel
    /**
     * The chosen repair type, null until the type picker returns RESULT_OK; the item picker
     * depends on it.
     */
    private var curClass: MaintainClassModel? = null
    /**
     * The chosen repair item, reset to null when a different type is chosen.
     */
    private var curItem: MaintainItemModel? = null

    override fun initViewBinding() {
        viewBinding = ActivityRepairBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.repair_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]
    }

    override fun initData() {
        viewBinding.repairTitle.titleBarTitleTv.text = "维修申请"
        // Both lines use !! on currentCustomer, so this screen expects a current customer to be
        // set before it opens.
        viewBinding.repairVillageTv.text =
            SimpleCustomerModel.getInstance().currentCustomer.value!!.substName
        viewBinding.repairRoomTv.text =
            SimpleCustomerModel.getInstance().currentCustomer.value!!.house_number

        // Runs on each value the view model posts: true closes the form, and any non-empty error
        // is shown as a toast whether or not the flag is true.
        propertyViewModel.insertRepairFlag.observe(this) {
            if (it == true) {
                closeActivity(this)
            }
            if (propertyViewModel.error.isNotEmpty()) {
                showToast(propertyViewModel.error)
            }
        }
    }

    override fun initListener() {
        viewBinding.repairTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.repairTypeLl.setOnClickListener(this)
        viewBinding.repairItemLl.setOnClickListener(this)
        viewBinding.repairCommitBtn.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.repair_type_ll -> openActivity(MaintainClassActivity::class.java, null, 1001)
            // The item picker is given the chosen type's id under "classid", so it stays blocked
            // with a toast until a type has been picked.
            R.id.repair_item_ll -> {
                if (curClass == null) {
                    showToast("请选择维修类型")
                } else {
                    val bl = Bundle()
                    bl.putInt("classid", curClass!!.id)
                    openActivity(MaintainItemActivity::class.java, bl, 1002)
                }
            }
            R.id.repair_commit_btn -> commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled pick leaves the earlier choice in place; the same holds for the item
            // picker below.
            1001 -> if (resultCode == Activity.RESULT_OK) {
                val model = data!!.getSerializableExtra("maintainClass") as MaintainClassModel
                // A different type clears the item, which belongs to the type chosen before.
                if (curClass == null || curClass!!.id != model.id) {
                    curItem = null
                    viewBinding.repairItemTv.text = ""
                }
                curClass = model
                viewBinding.repairTypeTv.text = model.name
            }
            1002 -> if (resultCode == Activity.RESULT_OK) {
                curItem = data!!.getSerializableExtra("maintainItem") as MaintainItemModel
                viewBinding.repairItemTv.text = curItem!!.name
            }
        }
    }

    /**
     * Checks run in this order and stop at the first gap: with type and item chosen but the name
     * empty, only the contact toast shows. The phone must also pass BaseUtils.telephoneCheck,
     * while the message may be empty.
     */
    private fun commit() {
        if (curClass == null) {
            showToast("请选择维修类型")
            return
        }
        if (curItem == null) {
            showToast("请选择维修项目")
            return
        }
        if (viewBinding.repairNameEt.text.isEmpty()) {
            showToast("请填写联系人")
            return
        }
        if (viewBinding.repairPhoneEt.text.isEmpty()) {
            showToast("请填写联系电话")
            return
        }
        if (!BaseUtils.telephoneCheck(viewBinding.repairPhoneEt.text.toString())) {
            showToast("请填写正确的手机号")
            return
        }
        propertyViewModel.insertRepair(
            this,
            curClass!!.id,
            curItem!!.id,
            viewBinding.repairNameEt.text.toString(),
            viewBinding.repairPhoneEt.text.toString(),
            viewBinding.repairMessageEt.text.toString()
        )
    }
}
