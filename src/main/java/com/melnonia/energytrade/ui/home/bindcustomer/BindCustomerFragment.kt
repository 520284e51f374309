/*
 * Binds the current user to a household owner already chosen in an activity-scoped
 * CustomerViewModel, after the owner's phone is verified by an SMS code. The screen shows the
 * owner's details and requests a code for the owner's phone. Once six characters are typed, the
 * code is checked, and a correct code enables the bind button. PropertyViewModel looks up the
 * house, copies its rent fields back into the shared search result and loads the house's
 * cohabitants. When rent_state and rent_type are both 1, a switch shows that list and one
 * cohabitant must be picked before binding. initData dereferences searchCustomer.value with !!, so
 * a customer must already be set when it runs.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentBindCustomerBinding
import com.melnonia.energytrade.databinding.ItemFastNameBinding
import com.melnonia.energytrade.databinding.ItemRetreatBinding
import com.melnonia.energytrade.model.property.CohabitantModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import ke.core.utils.BaseUtils
import java.util.LinkedList

/**
 * Description: 绑定户主界面
 */
class BindCustomerFragment : BaseFragment() {
    private lateinit var viewBinding: FragmentBindCustomerBinding
    /**
     * Scoped to the activity, so it holds the owner found on the earlier search screen; the other
     * two view models are scoped to this fragment.
     */
    private lateinit var customerViewModel: CustomerViewModel     //  点击户主搜索查到的信息ViewModel
    private lateinit var messageViewModel: MessageViewModel       //  获取短信
    private lateinit var propertyViewModel: PropertyViewModel     //  档案信息
    private lateinit var mTimeCount: TimeCount    //  倒计时
    /**
     * An empty string means no phone is known; the SMS button and the code watcher both skip their
     * requests on empty.
     */
    private lateinit var mobileMem: String        //  户主电话
    private lateinit var customerName: String     //  户主姓名
    private lateinit var myAdapter: MyAdapter     // 把户主姓名设置到备注框
    private lateinit var cohabitantAdapter: CohabitantAdapter     // 房客信息选择列表
    /**
     * -1 means no cohabitant is selected, and that value is passed unchanged to bindCustomer when
     * no selection is required.
     */
    private var selectCohabitantId = -1  // 选择房客时 房客Id
    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentBindCustomerBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        customerViewModel = ViewModelProvider(requireActivity())[CustomerViewModel::class.java]
        messageViewModel = androidx.lifecycle.ViewModelProvider(this)[MessageViewModel::class.java]
        propertyViewModel = androidx.lifecycle.ViewModelProvider(this)[PropertyViewModel::class.java]
        // 60000 ms total with a tick every 1000 ms, so the get-code label counts down about sixty
        // seconds before it is re-enabled.
        mTimeCount = TimeCount(60000, 1000)
        viewBinding.bindCustomerFastNameRv.layoutManager = GridLayoutManager(requireActivity(), 3)
        myAdapter = MyAdapter()
        viewBinding.bindCustomerFastNameRv.adapter = myAdapter
        viewBinding.bindCustomerFastNameRv.addItemDecoration(MyItemDecoration(24, 24, 24, 24))
        viewBinding.bindCustomerCohabitantRv.layoutManager = LinearLayoutManager(requireActivity())
        cohabitantAdapter = CohabitantAdapter()
        viewBinding.bindCustomerCohabitantRv.adapter = cohabitantAdapter
        viewBinding.bindCustomerFastNameRv.addItemDecoration(MyItemDecoration(0, 0, 0, 10))
        // Stays disabled until messageViewModel reports a correct code.
        viewBinding.bindCustomerButton.isEnabled = false
    }

    override fun initData() {
        customerViewModel.searchCustomer.observe(this) {
            if (it != null) {
                viewBinding.bindCustomerNameTv.text = "(" + MyUtils.formatTrueName(it.name) + ")"
                viewBinding.bindCustomerCodeTv.text = it.code
                viewBinding.bindCustomerMobileTv.text = it.telephone
                viewBinding.bindCustomerLocationTv.text = it.substName + it.house_number
                mobileMem = it.telephone
                customerName = it.name
                // Names longer than three characters get the first quick label alone. A
                // two-character name gets the formatted name plus the suffix instead.
                if (customerName.length > 3) {
                    viewBinding.bindCustomerGroupNameEt.setText("家")
                } else {
                    viewBinding.bindCustomerGroupNameEt.setText(
                        MyUtils.formatTrueName(customerName) + "的家"
                    )
                }
            } else {
                // Clearing both fields makes the later isNotEmpty guards skip SMS requests and
                // label prefixes.
                mobileMem = ""
                customerName = ""
            }
        }
        messageViewModel.checkFlag.observe(this) {
            // Cancelled on either result, so a pending tick cannot overwrite the result text set
            // below.
            mTimeCount.cancel()
            if (it) {
                viewBinding.bindCustomerGetMessageTv.text = getString(R.string.message_correct)
                viewBinding.bindCustomerButton.isEnabled = true
                // The cohabitant switch appears only for rent_state 1 with rent_type 1. The bind
                // button enforces a selection under the same pair of values.
                if (customerViewModel.searchCustomer.value!!.rent_state == 1) {
                    if (customerViewModel.searchCustomer.value!!.rent_type == 1) {
                        viewBinding.bindCustomerSwitch.visibility = View.VISIBLE
                    }else viewBinding.bindCustomerSwitch.visibility = View.GONE
                }else viewBinding.bindCustomerSwitch.visibility = View.GONE
            } else {
                // A wrong code re-enables the get-code view so the user can request a new one.
                showToast(getString(R.string.message_error))
                viewBinding.bindCustomerGetMessageTv.text = getString(R.string.get_message_again)
                viewBinding.bindCustomerGetMessageTv.isEnabled = true
                viewBinding.bindCustomerGetMessageTv.isClickable = true
                viewBinding.bindCustomerSwitch.visibility = View.GONE
            }
        }
        val list: MutableList<String> = ArrayList()
        list.add("家")
        list.add("商铺")
        list.add("出租屋")
        list.add("办公室")
        list.add("公司")
        list.add("宿舍")
        // The base adapter takes a LinkedList<Any?>, hence the cast after conversion.
        myAdapter.setList(MyUtils.transListToLinkedList(list) as LinkedList<Any?>)
        viewBinding.bindCustomerSwitch.isChecked = false
        // The result arrives through houseInfo, which triggers the cohabitant request.
        propertyViewModel.getHouseId(
            requireContext(),
            customerViewModel.searchCustomer.value!!.substid,
            customerViewModel.searchCustomer.value!!.id
        )
        propertyViewModel.houseInfo.observe(this) {
            if (it != null) {
                // Cohabitants are keyed by the house id, so they can only be requested after the
                // house lookup succeeds.
                propertyViewModel.getCohabitant(requireContext(),
                    it.id)
                // Writes the house fields into the shared search object, which the rent_state and
                // rent_type checks elsewhere in this fragment read.
                customerViewModel.searchCustomer.value!!.houseid = it.id
                customerViewModel.searchCustomer.value!!.room_type = it.roomType
                customerViewModel.searchCustomer.value!!.rent_type = it.rentType
                customerViewModel.searchCustomer.value!!.pay_type = it.payType
                customerViewModel.searchCustomer.value!!.rent_state = it.rentState
            }
        }
        propertyViewModel.cohabitantList.observe(this) {
            if (it == null || it.isEmpty()) {
                // On a null or empty list, only a non-empty error is shown, and the adapter keeps
                // whatever list it had.
                if (propertyViewModel.error.isNotEmpty()){
                    showToast(propertyViewModel.error)
                }
            } else {
                cohabitantAdapter.setList(BaseUtils.transListToLinkedList(it))
            }
        }
    }

    override fun initListener() {
        viewBinding.bindCustomerGetMessageTv.setOnClickListener(this)
        viewBinding.groupNameClearIv.setOnClickListener(this)
        viewBinding.bindCustomerButton.setOnClickListener(this)
        viewBinding.bindCustomerMessageEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Checks only when the text is exactly six characters long, so every edit that
                // lands on six characters sends another check.
                if (mobileMem.isNotEmpty() && s.length == 6) {
                    val code = viewBinding.bindCustomerMessageEt.text.toString()
                    messageViewModel.checkMessage(mobileMem, code, requireActivity())
                }
            }
        })
        viewBinding.bindCustomerGroupNameEt.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            // Returning false lets the EditText still handle the key after the keyboard is hidden.
            false
        })
        myAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
                val name = item as String
                // Applies the same length rule as the initial label. For a three-character name
                // and the second label, the text becomes the formatted name, the joining character
                // and the label.
                if (customerName.isNotEmpty()) {
                    if (customerName.length > 3) {
                        viewBinding.bindCustomerGroupNameEt.setText(name)
                    } else {
                        viewBinding.bindCustomerGroupNameEt.setText(
                            MyUtils.formatTrueName(customerName) + "的" + name
                        )
                    }
                } else {
                    viewBinding.bindCustomerGroupNameEt.setText(name)
                }
                hideSoftInput()
            }
        })
        // Only visibility changes here; a selection made earlier stays in selectCohabitantId while
        // the list is hidden.
        viewBinding.bindCustomerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                viewBinding.bindCustomerCohabitantRv.visibility = View.VISIBLE
            } else {
                viewBinding.bindCustomerCohabitantRv.visibility = View.GONE
            }
        }
        // Single-choice toggle. Tapping an unselected item selects it and clears every other item.
        // Tapping the selected item again clears it and resets the id to -1.
        cohabitantAdapter.setOnItemClickListener { view, item, position, id ->
            val model = item as CohabitantModel
            for (data in cohabitantAdapter.list) {
                val selectModel = data as CohabitantModel
                if (selectModel.id == model.id) {
                    if (selectModel.selectFlag == 0) {
                        selectModel.selectFlag = 1
                    } else selectModel.selectFlag = 0
                    if (selectModel.selectFlag ==1){
                        selectCohabitantId = selectModel.id
                    }else
                    selectCohabitantId = -1
                }else{
                    selectModel.selectFlag = 0
                }

            }
            // A full refresh is used because one tap can change the flags of several rows.
            cohabitantAdapter.notifyDataSetChanged()
        }
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.bind_customer_get_message_tv -> {
                if (mobileMem.isNotEmpty()) {
                    // The timer is started before the request, and its ticks disable this view
                    // while the countdown runs.
                    mTimeCount.start()
                    messageViewModel.getCheckCode(mobileMem, requireActivity())
                }else showToast("未查询到档案中户主手机号信息，请联系物业管理中心")
            }
            R.id.group_name_clear_iv -> {
                viewBinding.bindCustomerGroupNameEt.setText("")
            }
            R.id.bind_customer_button -> {
                // An empty remark name is rejected before the cohabitant rule is checked.
                if(TextUtils.isEmpty(viewBinding.bindCustomerGroupNameEt.text.toString())){
                    showToast("请输入备注名")
                    return
                }
                // Reads the rent fields that the houseInfo observer copied into the search result.
                if (customerViewModel.searchCustomer.value!!.rent_state == 1) {
                    if (customerViewModel.searchCustomer.value!!.rent_type == 1) {
                        if (selectCohabitantId == -1){
                            showToast("请选择房客")
                            return
                        }
                    }
                }
                customerViewModel.bindCustomer(
                    viewBinding.bindCustomerGroupNameEt.text.toString(),
                    selectCohabitantId,
                    requireActivity()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from touching the views after the fragment is destroyed.
        mTimeCount.cancel()
    }

    inner class MyViewHolder(itemViewBinding: ItemFastNameBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemFastNameBinding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflated without attaching to the parent, because RecyclerView adds the row itself.
            val viewBinding =ItemFastNameBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                ),parent,false
            )
            return  MyViewHolder(viewBinding)
        }

        override fun setVHData(vh: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val viewHolder = vh as MyViewHolder
            val name = data as String
            // Each row shows one quick label; the click listener receives the same string as the
            // item.
            viewHolder.binding.itemFastNameTv.text = name
        }
    }

    inner class CohabitantViewHolder(itemViewBinding: ItemRetreatBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemRetreatBinding = itemViewBinding
    }

    inner class CohabitantAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return  CohabitantViewHolder(ItemRetreatBinding.inflate(LayoutInflater.from(requireContext()), parent, false))
        }

        override fun setVHData(vh: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val model = data as CohabitantModel
            val viewHolder = vh as CohabitantViewHolder
            viewHolder.binding.itemRetreatName.text = model.person_name
            viewHolder.binding.itemRetreatPhone.text = model.person_telephone
            // The selected state drives the row's check icon from selectFlag, which is rebuilt on
            // every refresh.
            viewHolder.binding.itemRetreatIv.isSelected = model.selectFlag == 1
        }
    }

    /**
     * An inner class, so the callbacks can reach viewBinding and resources of the enclosing
     * fragment.
     */
    inner class TimeCount( //               在ui主线程中调用
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick disables the view again, which keeps it locked for the whole countdown.
            viewBinding.bindCustomerGetMessageTv.isClickable = false
            viewBinding.bindCustomerGetMessageTv.isEnabled = false
            // Integer division of the remaining time, for example 59500 ms, shows "59s".
            viewBinding.bindCustomerGetMessageTv.text =
                (millisUntilFinished / 1000).toString() + "s" // 倒计时
        }

        override fun onFinish() {
            // At the end of the countdown, the view becomes clickable again with the retry text.
            viewBinding.bindCustomerGetMessageTv.text = resources.getString(R.string.get_message_again)
            viewBinding.bindCustomerGetMessageTv.isEnabled = true
            viewBinding.bindCustomerGetMessageTv.isClickable = true
        }
    }
}
