/*
 * Collects a vehicle application and submits it through PropertyViewModel: contact name, phone,
 * plate, brand, a color from a fixed list and optional notes. initView creates the view model and
 * the nine color options, and showColorPop lets the user pick one in a bottom popup. commit
 * validates the form before calling insertCar. initData observes insertCarFlag, so the screen
 * closes once the view model reports success, and any error text is shown as a toast.
 */
package com.melnonia.energytrade.ui.home.property

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCarBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.popup.PopupMode
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import ke.core.activity.BaseActivity
import ke.core.utils.BaseUtils

class CarActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityCarBinding
    /**
     * Created in initView and observed in initData, so initView must run before initData or the
     * lateinit access throws.
     */
    private lateinit var propertyViewModel: PropertyViewModel
    private lateinit var colorList: ArrayList<ModePopModel>
    /**
     * Stays null until a color is picked in the popup. commit refuses to submit while it is null,
     * and only its id is sent.
     */
    private var curColor: ModePopModel? = null


    override fun initViewBinding() {
        viewBinding = ActivityCarBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.car_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]
        colorList = ArrayList<ModePopModel>()
        colorList.add(
            ModePopModel().apply {
                name = "白色"
                id = 1
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "黑色"
                id = 2
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "银灰"
                id = 3
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "棕色"
                id = 4
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "红色"
                id = 5
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "蓝色"
                id = 6
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "黄色"
                id = 7
            }
        )
        colorList.add(
            ModePopModel().apply {
                name = "绿色"
                id = 8
            }
        )
        // The catch-all 其他 option gets id 99 instead of continuing the 1–8 sequence, and this id
        // is what commit sends as the color.
        colorList.add(
            ModePopModel().apply {
                name = "其他"
                id = 99
            }
        )
    }

    override fun initData() {
        viewBinding.carTitle.titleBarTitleTv.text = "车辆申请"


        //响应模型方法
        propertyViewModel.insertCarFlag.observe(this) {
            // Success and error are checked independently. A true flag closes the screen, a
            // non-empty error is toasted whether or not the flag was true, and a false flag with
            // an empty error does nothing.
            if (it) {
                closeActivity(this)
            }
            if (propertyViewModel.error.length > 0) {
                showToast(propertyViewModel.error)
            }
        }
    }

    override fun initListener() {
        viewBinding.carTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.carColorLl.setOnClickListener(this)
        viewBinding.carCommitBtn.setOnClickListener(this)
    }

    override fun widgetClick(v: View) {
        when (v.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
            R.id.car_color_ll -> {
                showColorPop()
            }
            R.id.car_commit_btn -> {
                commit()
            }
        }
    }

    private fun showColorPop() {
        val popupMode = PopupMode(colorList, "选择车辆颜色")
        popupMode.setOnDismissListener(PopupWindow.OnDismissListener {
            // Dismissing without a choice leaves the previous curColor and its label untouched.
            // Either way, the window alpha is restored to 1 here.
            if (popupMode.modeSelected != null) {
                curColor = popupMode.modeSelected
                viewBinding.carColorTv.text = curColor!!.name
            }
            val lp = getWindow().getAttributes()
            lp.alpha = 1f
            getWindow().setAttributes(lp)
        })
        val lp = getWindow().getAttributes()
        // Dims the activity window to 0.4 alpha while the popup is open, and only the dismiss
        // listener above undoes this.
        lp.alpha = 0.4f
        getWindow().setAttributes(lp)
        popupMode.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0)
    }

    private fun commit() {
        // Checks run in a fixed order and stop at the first failure with a single toast. isEmpty
        // rejects only zero-length text, so a field holding only spaces passes.
        if (viewBinding.carNameEt.text.isEmpty()) {
            showToast("请填写联系人")
            return
        }
        if (viewBinding.carPhoneEt.text.isEmpty()) {
            showToast("请填写联系电话")
            return
        }
        // Runs only after the empty check, so an empty phone gets the fill-in message rather than
        // the format message.
        if (!BaseUtils.telephoneCheck(viewBinding.carPhoneEt.text.toString())) {
            showToast("请填写正确的手机号")
            return
        }
        if (viewBinding.carCarIDEt.text.isEmpty()) {
            showToast("请填写车牌号")
            return
        }
        if (viewBinding.carPinpaiEt.text.isEmpty()) {
            showToast("请填写车品牌")
            return
        }
        if (curColor == null) {
            showToast("请选择车辆颜色")
            return
        }


        val carID: String = viewBinding.carCarIDEt.text.toString()
        val carName: String = viewBinding.carPinpaiEt.text.toString()
        val carColor: Int = curColor!!.id
        val carLinkTel: String = viewBinding.carPhoneEt.text.toString()
        val carLinkName: String = viewBinding.carNameEt.text.toString()
        // The notes field is never validated and may be sent as an empty string.
        val carLinkContent: String = viewBinding.carContentEt.text.toString()
        propertyViewModel.insertCar(
            this,
            carID,
            carName,
            carColor,
            carLinkTel,
            carLinkName,
            carLinkContent
        )
    }
}
