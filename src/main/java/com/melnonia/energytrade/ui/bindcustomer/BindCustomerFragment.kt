/*
 * Binds a looked-up customer under a chosen group name once a verification code for the customer's
 * telephone has been checked. The activity-scoped CustomerViewModel supplies the customer through
 * searchCustomer, whose observer fills the details, stores the telephone and name, and pre-fills
 * the group name. Tapping the get-code view starts a 60-second TimeCount and asks MessageViewModel
 * for a code. Six typed characters trigger checkMessage, and its checkFlag result stops the
 * countdown and enables the bind button only on success. A grid of preset labels rewrites the
 * group name on tap, and the bind button sends a non-empty group name to bindCustomer.
 */
package com.melnonia.energytrade.ui.bindcustomer

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.viewmodel.MessageViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import kotlinx.android.synthetic.main.fragment_bind_customer.*

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class BindCustomerFragment : BaseFragment(R.layout.fragment_bind_customer), OnItemClickListener {

    /**
     * Created in initView and used by initListener, so initView has to run first or reading this
     * lateinit field throws.
     */
    private lateinit var myAdapter: MyAdapter
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var messageViewModel: MessageViewModel
    /**
     * Both are set only by the searchCustomer observer; an empty string there means the search
     * returned no customer, which blocks code requests and drops the name prefix from preset
     * labels.
     */
    private lateinit var mobileMem: String
    private lateinit var customerName: String

    private lateinit var mTimeCount: TimeCount

    override fun initListener() {
        bind_customer_get_message_tv.setOnClickListener(this)
        group_name_clear_iv.setOnClickListener(this)
        bind_customer_button.setOnClickListener(this)

        bind_customer_message_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // verify as soon as a full 6-digit code has been entered
                if (mobileMem.isNotEmpty() && s.length == 6) {
                    val code = bind_customer_message_et.text.toString()
                    messageViewModel.checkMessage(mobileMem, code, requireActivity())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Hides the keyboard on Enter but returns false, so the key event is not consumed and the
        // field still handles it.
        bind_customer_group_name_et.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {

        customerViewModel.searchCustomer.observe(this, Observer {
            it?.let {
                bind_customer_name_tv.text = "(" + MyUtils.formatTrueName(it.name) + ")"
                bind_customer_code_tv.text = it.code
                bind_customer_mobile_tv.text = it.telephone
                bind_customer_location_tv.text = it.substName + it.house_number
                mobileMem = it.telephone
                customerName = it.name
                // Names longer than three characters get only the default label, and shorter ones
                // get the formatted name prefixed; onItemClick applies the same rule to tapped
                // labels.
                if (customerName.length > 3) {
                    bind_customer_group_name_et.setText("家")
                } else {
                    bind_customer_group_name_et.setText(
                            MyUtils.formatTrueName(customerName) + "的家")
                }
            } ?: run {
                mobileMem = ""
                customerName = ""
            }
        })

        // Cancels the countdown on any result; on a wrong code the view is re-enabled here and
        // the text reads "get again".
        messageViewModel.checkFlag.observe(this, Observer {
            mTimeCount.cancel()
            if (it) {
                bind_customer_get_message_tv.text = getString(R.string.message_correct)
                bind_customer_button.isEnabled = true
            } else {
                showToast(getString(R.string.message_error))
                bind_customer_get_message_tv.text = getString(R.string.get_message_again)
                bind_customer_get_message_tv.isEnabled = true
                bind_customer_get_message_tv.isClickable = true
            }
        })

        // Preset group-name labels for the grid, laid out three per row by the GridLayoutManager
        // set in initView.
        val list = ArrayList<String>()
        list.add("家")
        list.add("商铺")
        list.add("出租屋")
        list.add("办公室")
        list.add("公司")
        list.add("宿舍")

        myAdapter.setList(MyUtils.transListToLinkedList(list));
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.bind_customer_button -> {
                // An empty group name is rejected with a toast and no bind request is sent.
                if (TextUtils.isEmpty(bind_customer_group_name_et.text.toString())) {
                    showToast("请输入备注名")
                    return
                }
                val groupName = bind_customer_group_name_et.text.toString()
                customerViewModel.bindCustomer(groupName, requireActivity())
            }
            R.id.bind_customer_get_message_tv -> {
                if (mobileMem.isEmpty()) {
                    showToast("未查询到档案中户主手机号信息，请联系物业管理中心")
                } else {
                    // The countdown starts before the request, so the view is disabled from the
                    // first tick and repeat taps are blocked until the timer finishes or checkFlag
                    // cancels it.
                    mTimeCount.start()
                    messageViewModel.getCheckCode(mobileMem, requireActivity())
                }
            }
            R.id.group_name_clear_iv -> {
                bind_customer_group_name_et.setText("")
            }
        }
    }

    override fun initView() {
        // Activity scope shares this CustomerViewModel, and its searchCustomer result, with other
        // fragments of the same activity, while MessageViewModel is scoped to this fragment alone.
        customerViewModel = ViewModelProviders.of(requireActivity()).get(CustomerViewModel::class.java)
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)

        // 60000 ms in total with a 1000 ms interval gives roughly sixty ticks.
        mTimeCount = TimeCount(60000, 1000)

        bind_customer_fast_name_rv.layoutManager = GridLayoutManager(requireActivity(), 3)
        myAdapter = MyAdapter()
        bind_customer_fast_name_rv.adapter = myAdapter
        bind_customer_fast_name_rv.addItemDecoration(MyItemDecoration(24, 24, 24, 24))

        // The button stays disabled until checkFlag reports a correct code.
        bind_customer_button.isEnabled = false

    }

    override fun onItemClick(itemView: View?, data: Any?, position: Int, id: Long) {
        data as String

        // Example: with a two-character customer name and a tapped label, the field becomes the
        // formatted name, the joining character, then the label; with no customer, or a name over
        // three characters, it becomes the label alone.
        if (customerName.isNotEmpty()) {
            if (customerName.length > 3) {
                bind_customer_group_name_et.setText(data)
            } else {
                bind_customer_group_name_et.setText(MyUtils.formatTrueName(customerName) + "的" + data)
            }
        } else {
            bind_customer_group_name_et.setText(data)
        }

        hideSoftInput()
    }

    /**
     * Binds each label String to the TextView of item_fast_name; the holder stores that view when
     * it is created, so setVHData needs no lookup.
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_fast_name, parent, false)

            val holder = MyViewHolder(view)
            holder.name = view.findViewById(R.id.item_fast_name_tv)
            return holder
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            holder as MyViewHolder
            data as String

            holder.name!!.text = data
        }

    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
    }

    /**
     * Drives the get-code view: each tick disables it and shows the whole seconds left, and
     * finishing re-enables it with the retry text.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            bind_customer_get_message_tv!!.text = resources.getString(R.string.get_message_again)
            bind_customer_get_message_tv!!.isEnabled = true
            bind_customer_get_message_tv!!.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            bind_customer_get_message_tv!!.isClickable = false
            bind_customer_get_message_tv!!.isEnabled = false
            // Integer division drops the remainder, so 45300 ms left shows as 45s.
            bind_customer_get_message_tv!!.text = (millisUntilFinished / 1000).toString() + "s"

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so that no further ticks reach the get-code view after the fragment is
        // destroyed.
        mTimeCount.cancel()
    }
}
