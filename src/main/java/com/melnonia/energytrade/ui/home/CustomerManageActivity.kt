/*
 * Lists the customers held in the shared SimpleCustomerModel and lets the user unbind one or open
 * an edit screen for it. initView sets up the RecyclerView with a slide-in animator. initData
 * seeds the adapter from the current customer list, then observes that list and rebuilds all rows
 * on every change. Each row's unbind button dims the window and shows UnbindCustomerPopup; on
 * dismiss the dimming is undone, and if the popup recorded a confirmation,
 * CustomerViewModel.unbindCustomer is called with the row's groupno. Tapping a row waits for the
 * animation delay, then starts UpdateGroupNameActivity with the row's group and customer details.
 */
package com.melnonia.energytrade.ui.home

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.popup.UnbindCustomerPopup
import com.melnonia.energytrade.ui.UpdateGroupNameActivity
import com.melnonia.energytrade.ui.bindcustomer.BindCustomerActivity
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import kotlinx.android.synthetic.main.activity_customer_manage.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class CustomerManageActivity : BaseActivity(R.layout.activity_customer_manage), OnItemClickListener {

    private lateinit var myAdapter: MyAdapter
    private lateinit var customerViewModel: CustomerViewModel

    // Bound to the thread that constructs the activity, which is the main thread, and used to post
    // delayed navigation.
    private val handler = Handler()
    // Serves both as the animator's add and remove duration and as the delay before opening the
    // edit screen, so navigation waits one row-animation length.
    private val transitionDelay = 300L;
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView){
        var groupName: TextView? = null
        var customerCode: TextView? = null
        var customerName: TextView? = null
        var address: TextView? = null
        var unbindBtn: Button? = null
    }

    inner class MyAdapter: BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@CustomerManageActivity).inflate(R.layout.item_manage_customer, parent, false)
            val holder = MyViewHolder(view)
            holder.groupName = view.findViewById(R.id.item_customer_group_name_tv) as TextView
            holder.customerCode = view.findViewById(R.id.item_customer_code_tv) as TextView
            holder.customerName = view.findViewById(R.id.item_customer_name_tv) as TextView
            holder.address = view.findViewById(R.id.item_customer_location_tv) as TextView
            holder.unbindBtn = view.findViewById(R.id.item_customer_unbind_button) as Button

            // Loads the font from assets for every new view holder and applies it only to the
            // customer code.
            val typeface = Typeface.createFromAsset(assets, "fonts/DIN Alternate Bold.ttf")
            holder.customerCode!!.typeface = typeface

            return holder
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val model = data as CustomerModel
            val holder = viewHolder as MyViewHolder

            holder.groupName?.text = model.consumerGroupName
            // The name is passed through MyUtils.formatTrueName and wrapped in parentheses.
            holder.customerName?.text = "(${MyUtils.formatTrueName(model.name)})"
            holder.customerCode?.text = model.code
            // The address text is substName followed directly by house_number, with no separator.
            holder.address?.text = model.substName + model.house_number
            // Setting a fresh listener on each bind replaces the earlier one, so a recycled holder
            // acts on the model it currently shows.
            holder.unbindBtn?.setOnClickListener {
                var unbindPopup = UnbindCustomerPopup(model.consumerGroupName,this@CustomerManageActivity)
                // Registered before the popup is shown, so every dismissal restores the window and
                // then reads the popup's confirmation flag.
                unbindPopup.setOnDismissListener {
                    window.attributes.alpha = 1f
                    // Reassigning the attributes object makes the window apply the changed alpha;
                    // setting the field alone does not take effect.
                    window.attributes = window.attributes
                    if (unbindPopup.unbindFlag){
                        customerViewModel.unbindCustomer(model.groupno,this@CustomerManageActivity)
                    }
                }
                // Dims the whole window to 40% opacity while the popup is open; the dismiss
                // listener sets it back to 1.
                val params: WindowManager.LayoutParams = window.attributes
                params.alpha = 0.4f
                window.attributes = params
                unbindPopup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }
        }

    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun widgetClick(v: View?) {
        when(v?.id){
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.add_customer_iv -> {
                openActivity(BindCustomerActivity::class.java)
            }
        }
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        add_customer_iv.setOnClickListener(this)
        // myAdapter is lateinit, so initView must have run before this line, or the access throws.
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.customer_manager_title)

        // The !! requires the shared list to be set before this screen opens; otherwise a
        // NullPointerException is thrown.
        val dataList = SimpleCustomerModel.instance.customerList.value!!
        addLastData(dataList)

        // LiveData delivers its current value to a newly active observer, and clearing the adapter
        // first keeps those rows from being added twice.
        SimpleCustomerModel.instance.customerList.observe(this, Observer { it ->
            it?.let {
                myAdapter.removeAll()
                addLastData(it)
            }
        })
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
        myAdapter = MyAdapter()
        customer_manager_rv.layoutManager = LinearLayoutManager(this)
        customer_manager_rv.adapter = myAdapter
        customer_manager_rv.addItemDecoration(MyItemDecoration(0,0,0,0))
        customer_manager_rv.isNestedScrollingEnabled = false
        // Rows slide in from the right when added and slide out when removed, each animation
        // lasting transitionDelay milliseconds.
        val animator = SlideInRightAnimator()
        animator.addDuration = transitionDelay
        animator.removeDuration = transitionDelay
        customer_manager_rv.itemAnimator = animator
    }

    // Appends each customer with addLast in list order; an empty list adds nothing.
    private fun addLastData(list: List<CustomerModel>){
        list.forEach {
            myAdapter.addLast(it)
        }
    }

    override fun onItemClick(view: View, data: Any?, position: Int, itemId: Long) {
        // A null item opens nothing.
        if (data == null)  return
        // Navigation waits transitionDelay, which is 300 ms. data is cast to CustomerModel inside
        // the runnable, so any other type throws only when the runnable runs.
        delayTransition(transitionDelay,Runnable {
            val model = data as CustomerModel
            val bundle = Bundle()
            // The keys GroupNo, GroupName and CustomerName carry the row's group number, group
            // name and customer name to the edit screen.
            bundle.putInt("GroupNo",model.groupno)
            bundle.putString("GroupName",model.consumerGroupName)
            bundle.putString("CustomerName",model.name)
            openActivity(UpdateGroupNameActivity::class.java,bundle)
        })
    }

    private fun delayTransition(time: Long, runnable: Runnable) {
        // Runs the runnable on the handler's thread after the given number of milliseconds.
        handler.postDelayed(runnable, time)
    }

}
