/*
 * Runs a move-out application screen for the house of the current customer. The screen shows the
 * house's cohabitants and lets the applicant choose which of them leave as well. initData reads
 * the customer from SimpleCustomerModel, asks PropertyViewModel for the cohabitants, and fills
 * MyAdapter from the LiveData it observes. Each row has a selectFlag: 0 means not chosen, 1 means
 * chosen, and 2 means the row matches the typed ID. The ID text watcher sets 2, onItemClick
 * toggles between 0 and 1, setVHData renders the flag, and commit sends the rows marked 1. commit
 * ends in deleteApartment, and the deleteFlag observer closes the screen when the result is true.
 */
package com.melnonia.energytrade.ui.home.property

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityRetreatBinding
import com.melnonia.energytrade.databinding.ItemRetreatBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.property.CohabitantModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.popup.PopupMode
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import ke.core.utils.BaseUtils

/**
 * 退宿申请
 */
class RetreatActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityRetreatBinding
    private lateinit var propertyViewModel: PropertyViewModel
    /**
     * Created in initView; initListener and the observers use it with !!, so initView has to run
     * before them.
     */
    private var myAdapter: MyAdapter? = null
    /**
     * Filled in initView with two entries whose ids are 0 and 1; the chosen entry's id is what
     * commit passes as sex.
     */
    private var sexList: ArrayList<ModePopModel>? = null
    /**
     * Stays null until the popup is dismissed with a selection, and commit refuses to submit while
     * it is null.
     */
    private var curSex: ModePopModel? = null
    /**
     * True only while the typed ID equals some row's person_idcard; it gates both row toggling and
     * submission.
     */
    private var hasMain = false
    /**
     * Rebuilt from scratch on every commit, so rows chosen in an earlier attempt are not carried
     * over.
     */
    private var cohabitantList: ArrayList<CohabitantModel>? = null

    override fun initViewBinding() {
        viewBinding = ActivityRetreatBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.retreat_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Scoped to this activity, so both observers in initData watch the same instance that
        // commit calls.
        propertyViewModel = ViewModelProvider(this).get(PropertyViewModel::class.java)
        myAdapter = MyAdapter()
        viewBinding.retreatRv.layoutManager = LinearLayoutManager(this)
        viewBinding.retreatRv.addItemDecoration(MyItemDecoration(0,0,0,3))
        viewBinding.retreatRv.adapter = myAdapter
        // List order decides the popup order: the entry with id 0 comes first, then the entry with
        // id 1.
        sexList = ArrayList()
        val model1 = ModePopModel()
        model1.name = "男"
        model1.id = 0
        sexList!!.add(model1)
        val model2 = ModePopModel()
        model2.name = "女"
        model2.id = 1
        sexList!!.add(model2)
    }

    override fun initData() {
        viewBinding.retreatTitle.titleBarTitleTv.text = "退宿申请"
        // Needs currentCustomer to hold a value here, because !! throws if the LiveData is still
        // empty.
        viewBinding.retreatVillageTv.text =
            SimpleCustomerModel.getInstance().currentCustomer.value!!.substName
        viewBinding.retreatRoomTv.text =
            SimpleCustomerModel.getInstance().currentCustomer.value!!.house_number
        // The result does not come back from this call; it arrives through the cohabitantList
        // LiveData observed just below.
        propertyViewModel.getCohabitant(
            this,
            SimpleCustomerModel.getInstance().currentCustomer.value!!.houseid
        )
        // A null or empty result hides the header and the list and shows the view model's error
        // text, if there is any.
        propertyViewModel.cohabitantList.observe(this) {
            if (it == null || it.isEmpty()) {
                viewBinding.retreatCohabitantTv.visibility = View.GONE
                viewBinding.retreatRv.visibility = View.GONE
                if (propertyViewModel.error.isNotEmpty()) {
                    showToast(propertyViewModel.error)
                }
            } else {
                viewBinding.retreatCohabitantTv.visibility = View.VISIBLE
                viewBinding.retreatRv.visibility = View.VISIBLE
                // The models are handed over as they arrive, so any selectFlag they already carry
                // is shown as it is.
                myAdapter!!.list = BaseUtils.transListToLinkedList(it)
            }
        }
        // The error toast is checked separately from the flag, so it appears whether or not the
        // deletion succeeded.
        propertyViewModel.deleteFlag.observe(this) {
            if (it){
                closeActivity(this)
            }
            if (propertyViewModel.error.isNotEmpty()) {
                showToast(propertyViewModel.error)
            }
        }
    }

    override fun initListener() {
        viewBinding.retreatTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.retreatSexLl.setOnClickListener(this)
        viewBinding.retreatCommitBtn.setOnClickListener(this)
        myAdapter!!.setOnItemClickListener(this)

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and are left empty.
        viewBinding.retreatCardIDEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Matching only runs once the text is exactly 18 characters long. A match sets
            // selectFlag to 2, which locks that row from toggling, and sets hasMain. Editing the
            // ID clears hasMain and puts any matched row back to 0 before matching again.
            override fun afterTextChanged(s: Editable?) {
                hasMain = false
                if (!myAdapter!!.list.isNullOrEmpty()){
                    for (item in myAdapter!!.list){
                        item as CohabitantModel
                        if (item.selectFlag == 2){
                            item.selectFlag = 0
                        }
                    }
                    myAdapter!!.notifyDataSetChanged()
                }
                // A full 18-digit ID marks the matching resident as the main applicant
                if (s.toString().length==18){
                    for (item in myAdapter!!.list){
                        item as CohabitantModel
                        if (item.person_idcard == s.toString()){
                            item.selectFlag = 2
                            hasMain = true
                        }
                    }
                    myAdapter!!.notifyDataSetChanged()
                }
            }

        })
    }

    override fun widgetClick(view: View) {
        when (view.id) {
            R.id.retreat_commit_btn -> {
                commit()
            }
            R.id.retreat_sex_ll -> {
                showSexPop()
            }
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    /**
     * A row can be toggled only after name, phone and ID are filled in, the phone passes
     * telephoneCheck, and the ID matches a resident. For example, a row goes from 0 to 1 and back
     * to 0 on each tap, but a row at 2, the applicant, ignores taps.
     */
    override fun onItemClick(p0: View?, item: Any, p2: Int, p3: Long) {
        if (viewBinding.retreatNameEt.text.isEmpty()
            || viewBinding.retreatPhoneEt.text.isEmpty()
            || viewBinding.retreatCardIDEt.text.isEmpty()
        ){
            showToast("请填写申请人信息")
            return
        }
        if (!BaseUtils.telephoneCheck(viewBinding.retreatPhoneEt.text.toString())) {
            showToast("请填写正确的手机号")
            return
        }
        if (!hasMain){
            showToast("填写信息与入住信息不符，请检查后重新提交")
            return
        }
        // The cast holds because the adapter is only ever given CohabitantModel items from the
        // observer.
        val m = item as CohabitantModel
        if (m.selectFlag < 2){
            if (m.selectFlag == 0){
                m.selectFlag = 1
            }else{
                m.selectFlag = 0
            }
            myAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 性别
     */
    private fun showSexPop() {
        // PopupMode shows sexList under the given title, and after it closes its selection is read
        // from modeSelected.
        val mode = PopupMode(sexList!!, "选择性别")
        // The window dim is undone whether or not a choice was made; dismissing with no choice
        // keeps the previous curSex.
        mode.setOnDismissListener {
            if (mode.modeSelected != null) {
                curSex = mode.modeSelected
                viewBinding.retreatSexTv.text = curSex!!.name
            }
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        // Dims the window to 40% opacity while the popup is showing, and the dismiss listener
        // above restores full opacity.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        mode.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 提交申请
     */
    private fun commit() {
        // The checks run in order and stop at the first failure, so only one toast is shown per
        // tap.
        if (viewBinding.retreatNameEt.text.isEmpty()) {
            showToast("请填写申请人姓名")
            return
        }
        if (curSex == null) {
            showToast("请选择申请人性别")
            return
        }
        if (viewBinding.retreatPhoneEt.text.isEmpty()) {
            showToast("请填写申请人手机号")
            return
        }
        if (!BaseUtils.telephoneCheck(viewBinding.retreatPhoneEt.text.toString())) {
            showToast("请填写正确的手机号")
            return
        }
        if (viewBinding.retreatCardIDEt.text.isEmpty()) {
            showToast("请填写申请人身份证号")
            return
        }
        // A match is required only when there are cohabitants; with an empty list the request goes
        // out with an empty cohabitantList.
        if (!myAdapter!!.list.isNullOrEmpty()){
            if (!hasMain){
                showToast("填写信息与入住信息不符，请检查后重新提交")
                return
            }
        }
        // Only rows marked 1 are sent. For example, flags [2, 1, 0] send just the second row; the
        // applicant's own row and the unchosen row are left out.
        cohabitantList = ArrayList()
        for (item in myAdapter!!.list){
            item as CohabitantModel
            if (item.selectFlag==1){
                cohabitantList!!.add(item)
            }
        }
        val name = viewBinding.retreatNameEt.text.toString()
        val sex = curSex!!.id
        val phone = viewBinding.retreatPhoneEt.text.toString()
        val cardID = viewBinding.retreatCardIDEt.text.toString()
        // The outcome comes back through deleteFlag, whose observer closes the activity when it is
        // true.
        propertyViewModel.deleteApartment(this,name,sex,phone,cardID, cohabitantList!!)
    }

    /**
     * Binds each CohabitantModel to a row and maps its selectFlag to enabled, selected and colour
     * states.
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(
            viewGroup: ViewGroup,
            p1: Int
        ): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemRetreatBinding.inflate(
                    LayoutInflater.from(this@RetreatActivity)
                    ,viewGroup
                    ,false)
            )
        }

        override fun setVHData(
            p0: RecyclerView.ViewHolder,
            p1: Any,
            position: Int
        ) {
            p1 as CohabitantModel
            p0 as MyViewHolder
            p0.binding.itemRetreatName.text = p1.person_name
            p0.binding.itemRetreatPhone.text = p1.person_telephone
            // Flags 0 and 1 keep the checkbox enabled and selected only at 1; flag 2 disables it
            // and greys the text to mark the applicant.
            if (p1.selectFlag<2){
                p0.binding.itemRetreatIv.isEnabled = true
                p0.binding.itemRetreatIv.isSelected = p1.selectFlag == 1
                p0.binding.itemRetreatName.setTextColor(resources.getColor(R.color.textColorPrimary))
                p0.binding.itemRetreatPhone.setTextColor(resources.getColor(R.color.textColorPrimary))
            }else {
                p0.binding.itemRetreatIv.isEnabled = false
                p0.binding.itemRetreatName.setTextColor(resources.getColor(R.color.textColorPrimaryHintHard))
                p0.binding.itemRetreatPhone.setTextColor(resources.getColor(R.color.textColorPrimaryHintHard))
            }
        }
    }

    inner class MyViewHolder(itemViewBinding: ItemRetreatBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        /**
         * Kept on the holder so setVHData can reach the row's views without looking them up again.
         */
        var binding = itemViewBinding
    }
}
