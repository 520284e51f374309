/*
 * Collects an apartment application and submits it through PropertyViewModel. A village is picked
 * in VillageActivity (request 1002), which triggers getEmptyRoom; the emptyRoom LiveData then
 * fills the room counts and enables the commit button. Sex, rental type and layout are chosen from
 * bottom PopupMode lists, and cohabitants are edited in CohabitantActivity (request 1001) and
 * shown in a grid whose delete buttons keep cohabitantList in sync. commit validates the form in a
 * fixed order, and the insertFlag observer closes the screen on success; initData relies on
 * propertyViewModel being created in initView, so that hook must run first.
 */
package com.melnonia.energytrade.ui.home.property

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityApartmentBinding
import com.melnonia.energytrade.databinding.ItemCohabitantBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.property.CohabitantModel
import com.melnonia.energytrade.model.property.VillageModel
import com.melnonia.energytrade.popup.PopupMode
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.utils.BaseUtils

//公寓（小区）
class ApartmentActivity : BaseActivity() {

    /**
     * Null until CohabitantActivity first returns a result. Both onActivityResult and the
     * adapter's delete handler write to it, and it is passed as-is (possibly null) to
     * insertApartment.
     */
    private var cohabitantList: ArrayList<CohabitantModel>? = null
    private lateinit var viewBinding: ActivityApartmentBinding
    private lateinit var propertyViewModel: PropertyViewModel
    /**
     * Set only by the request-1002 result; commit refuses to submit while it is null and sends its
     * substid.
     */
    private var curVillage: VillageModel? = null

    /**
     * Each option list is filled once in initView; the matching cur* field stays null until a
     * popup is dismissed with a selection, and its id is what commit sends.
     */
    private var sexList = arrayListOf<ModePopModel>()
    private var curSex: ModePopModel? = null

    private var typeList = arrayListOf<ModePopModel>()
    private var curType: ModePopModel? = null

    private var sizeList = arrayListOf<ModePopModel>()
    private var curSize: ModePopModel? = null

    private lateinit var myAdapter: MyAdapter

    override fun initViewBinding() {
        viewBinding = ActivityApartmentBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.apartment_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Scoped to this activity, so emptyRoom and insertFlag observers below see the same
        // instance.
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]

        //性别
        var mode = ModePopModel()
        mode.name = "男"
        mode.id = 0
        sexList.add(mode)

        mode = ModePopModel()
        mode.name = "女"
        mode.id = 1
        sexList.add(mode)

        //类型
        mode = ModePopModel()
        mode.name = "整租"
        mode.id = 0
        typeList.add(mode)

        mode = ModePopModel()
        mode.name = "合租"
        mode.id = 1
        typeList.add(mode)

        //户型
        mode = ModePopModel()
        mode.name = "一室一厅"
        mode.id = 1
        sizeList.add(mode)

        mode = ModePopModel()
        mode.name = "两室一厅"
        mode.id = 2
        sizeList.add(mode)

        mode = ModePopModel()
        mode.name = "两室两厅"
        mode.id = 3
        sizeList.add(mode)

        mode = ModePopModel()
        mode.name = "三室一厅"
        mode.id = 4
        sizeList.add(mode)

        mode = ModePopModel()
        mode.name = "三室两厅"
        mode.id = 5
        sizeList.add(mode)


        mode = ModePopModel()
        mode.name = "四室两厅"
        mode.id = 6
        sizeList.add(mode)

        mode = ModePopModel()
        mode.name = "四室三厅"
        mode.id = 7
        sizeList.add(mode)

        myAdapter = MyAdapter()
        // Cohabitants are laid out three per row.
        viewBinding.apartmentCohabitRv.layoutManager = GridLayoutManager(this, 3)
        viewBinding.apartmentCohabitRv.adapter = myAdapter
    }

    override fun initData() {
        viewBinding.apartmentTitle.titleBarTitleTv.text = "公寓申请"
        val roomMode = propertyViewModel.emptyRoom
        // Fires after getEmptyRoom is called from onActivityResult; a null value resets all counts
        // to 0.
        roomMode.observe(this) {
            if (it != null) {
                viewBinding.apartmentVillageTotalTv.text = "${it.applyHouse}"
                viewBinding.apartmentVillageAvailableTv.text = it.noRent.toString()
                viewBinding.apartmentVillageCotenancyTv.text = it.shareHouse.toString()
                // Submitting is allowed only when applyHouse is positive, e.g. applyHouse 0 keeps
                // the button disabled even with a village chosen.
                viewBinding.apartmentCommitBtn.isEnabled = it.applyHouse > 0
            } else {
                viewBinding.apartmentVillageTotalTv.text = "0"
                viewBinding.apartmentVillageAvailableTv.text = "0"
                viewBinding.apartmentVillageCotenancyTv.text = "0"
                viewBinding.apartmentCommitBtn.isEnabled = false
            }
        }

        propertyViewModel.insertFlag.observe(this) {
            if (it) {
                closeActivity(this@ApartmentActivity)
            }
            // The error toast is checked on every emission, so it also shows when insertFlag is
            // true and the screen is closing.
            if (propertyViewModel.error.isNotEmpty()) showToast(propertyViewModel.error)
        }
    }

    override fun initListener() {
        viewBinding.apartmentTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.apartmentVillageLl.setOnClickListener(this)
        viewBinding.apartmentSexLl.setOnClickListener(this)
        viewBinding.apartmentTypeLl.setOnClickListener(this)
        viewBinding.apartmentSizeLl.setOnClickListener(this)
        viewBinding.apartmentCohabitLl.setOnClickListener(this)
        viewBinding.apartmentCommitBtn.setOnClickListener(this)
    }

    override fun widgetClick(view: View?) {
        // view is force-unwrapped, so a null view throws here.
        when (view!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
            // Request codes 1001 and 1002 must match the branches in onActivityResult.
            R.id.apartment_village_ll -> openActivity(VillageActivity::class.java, null, 1002)
            R.id.apartment_sex_ll -> showSexPop()
            R.id.apartment_type_ll -> showTypePop()
            R.id.apartment_size_ll -> {
                if (sizeList.isEmpty()) showToast("暂无可选户型") else showSizePop()
            }
            R.id.apartment_cohabit_ll -> {
                // An existing list is passed so CohabitantActivity opens with the current entries
                // for editing.
                if (cohabitantList.isNullOrEmpty()) {
                    openActivity(CohabitantActivity::class.java, null, 1001)
                } else {
                    val bl = Bundle()
                    bl.putSerializable("cohabitant", cohabitantList)
                    openActivity(CohabitantActivity::class.java, bl, 1001)
                }
            }
            R.id.apartment_commit_btn -> commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> if (resultCode == Activity.RESULT_OK) {
                // The returned list replaces the whole previous list rather than merging with it.
                cohabitantList = data!!.getSerializableExtra("cohabitant") as ArrayList<CohabitantModel>
                if (cohabitantList!!.isEmpty()) {
                    viewBinding.apartmentCohabitTv.text = "添加同住人"
                    viewBinding.apartmentCohabitRv.visibility = View.GONE
                } else {
                    viewBinding.apartmentCohabitTv.text = "${cohabitantList!!.size}人"
                    viewBinding.apartmentCohabitRv.visibility = View.VISIBLE
                    // The adapter receives a converted copy from BaseUtils, which is why the
                    // delete handler copies entries back into cohabitantList.
                    myAdapter.setList(BaseUtils.transListToLinkedList(cohabitantList))
                }
            }
            1002 -> if (resultCode == Activity.RESULT_OK) {
                curVillage = data!!.getSerializableExtra("village") as VillageModel
                viewBinding.apartmentVillageTv.text = curVillage!!.substname
                // Only starts the request; the counts arrive later through the emptyRoom observer.
                propertyViewModel.getEmptyRoom(this, curVillage!!.substid)
            }
        }
    }

    /**
     * Keeps the item binding so setVHData can reach its views.
     */
    inner class MyViewHolder(itemViewBinding: ItemCohabitantBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemCohabitantBinding.inflate(LayoutInflater.from(this@ApartmentActivity), parent, false)
            return MyViewHolder(binding)
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val mode = data as CohabitantModel
            val vh = viewHolder as MyViewHolder
            val sex = if (mode.person_sex == 0) "男" else "女"
            vh.binding.itemCohabitantTv.text = mode.person_name + "," + sex
            // Deleting uses the position captured when this row was bound; notifyDataSetChanged
            // rebinds every row so later rows get fresh positions. cohabitantList is then rebuilt
            // from the adapter's list, so both hold the same entries, and an empty result hides
            // the grid and resets the label.
            vh.binding.itemCohabitantIv.setOnClickListener {
                removeObject(position)
                notifyDataSetChanged()
                cohabitantList!!.clear()
                for (t in list) {
                    cohabitantList!!.add(t as CohabitantModel)
                }
                if (cohabitantList!!.size > 0) {
                    viewBinding.apartmentCohabitRv.visibility = View.VISIBLE
                    viewBinding.apartmentCohabitTv.text = "${cohabitantList!!.size}人"
                } else {
                    viewBinding.apartmentCohabitTv.text = "添加同住人"
                    viewBinding.apartmentCohabitRv.visibility = View.GONE
                }
            }
        }
    }


    private fun showSexPop() {

        // Each popup follows the same pattern: dim the window to alpha 0.4 before showing, read
        // modeSelected on dismiss, then restore alpha 1. Dismissing without a pick keeps the
        // previous choice.
        val sexPop = PopupMode(sexList, "选择性别")
        sexPop.setOnDismissListener {
            if (sexPop.modeSelected != null) {
                curSex = sexPop.modeSelected
                viewBinding.apartmentSexTv.text = curSex!!.name
            }
            val lp = this.window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        val lp = this.window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        sexPop.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showTypePop() {

        val typePop = PopupMode(typeList, "选择租住方式")
        typePop.setOnDismissListener {
            if (typePop.modeSelected != null) {
                curType = typePop.modeSelected
                viewBinding.apartmentTypeTv.text = curType!!.name

                // Whole-rent hides the cohabitant row and grid; switching back shows the row but
                // the grid only if cohabitants already exist.
                if (curType!!.id == 0) {
                    viewBinding.apartmentCohabitLl.visibility = View.GONE
                    viewBinding.apartmentCohabitRv.visibility = View.GONE
                } else {
                    viewBinding.apartmentCohabitLl.visibility = View.VISIBLE
                    viewBinding.apartmentCohabitRv.visibility = if (cohabitantList.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

            }
            val lp = this.window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        val lp = this.window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        typePop.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showSizePop() {
        val sizePop = PopupMode(sizeList, "选择户型")
        sizePop.setOnDismissListener {
            if (sizePop.modeSelected != null) {
                curSize = sizePop.modeSelected
                viewBinding.apartmentSizeTv.text = curSize!!.name
            }
            val lp = this.window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        val lp = this.window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        sizePop.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: village, sex, type,
     * size, name, phone present, phone format, ID number. The message field is optional.
     */
    private fun commit() {

        if (curVillage == null) {
            showToast("请选择小区")
            return
        }

        if (curSex == null) {
            showToast("请选择性别")
            return
        }

        if (curType == null) {
            showToast("请选择租住方式")
            return
        }

        if (curSize == null) {
            showToast("请选择户型")
            return
        }

        if (viewBinding.apartmentNameEt.text.isEmpty()) {
            showToast("请填写姓名")
            return
        }

        if (viewBinding.apartmentPhoneEt.text.isEmpty()) {
            showToast("请填写手机号")
            return
        }

        // Runs only after the empty check, so an empty phone gets the fill-in message rather than
        // the format message.
        if (!BaseUtils.telephoneCheck(viewBinding.apartmentPhoneEt.text.toString())) {
            showToast("请填写正确的手机号")
            return
        }

        if (viewBinding.apartmentCardIDEt.text.isEmpty()) {
            showToast("请填写身份证号")
            return
        }

        // For type id 0 the list is emptied in place, so no earlier cohabitants are submitted; a
        // null list stays null.
        if (curType!!.id == 0) cohabitantList?.clear()

        // Arguments go in this order: village id, size id, type id, name, sex id, phone, ID
        // number, message, cohabitants.
        propertyViewModel.insertApartment(this,
            curVillage!!.substid, curSize!!.id, curType!!.id, viewBinding.apartmentNameEt.text.toString(),
                curSex!!.id, viewBinding.apartmentPhoneEt.text.toString(), viewBinding.apartmentCardIDEt.text.toString(),
            viewBinding.apartmentMessageEt.text.toString(), cohabitantList)
    }

}
