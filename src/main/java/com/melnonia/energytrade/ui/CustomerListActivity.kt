/*
 * Shows the customers held in the shared SimpleCustomerModel as a list and lets the user pick one.
 * initView builds the adapter and sets up the RecyclerView. initListener and initData both use
 * that adapter, so initView must run first or the lateinit access throws. initData copies the
 * current customer list into the adapter once, and MyAdapter inflates and fills one MyViewHolder
 * per row. A row tap stores the chosen customer back into the same shared model, sets RESULT_OK
 * and closes the screen after the same 300 ms used for the slide-in animations.
 */
package com.melnonia.energytrade.ui

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import kotlinx.android.synthetic.main.activity_customer_list.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class CustomerListActivity: BaseActivity(R.layout.activity_customer_list), OnItemClickListener {

    // Created together with the activity, so posted runnables run on the looper of the thread that
    // constructed it, which is the main thread for an activity.
    private val handler = Handler()
    // In milliseconds. It sets the item animator's add and remove durations and also the delay
    // before closing after a tap, so changing it changes both.
    private val transitionDelay = 300L

    private lateinit var customerViewModel: CustomerViewModel
    // Assigned in initView; initListener and initData read it, so they depend on initView having
    // run first.
    private lateinit var myAdapter: MyAdapter

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun widgetClick(view: View?) {
        when( view?.id ){
            R.id.title_bar_back_rl ->{
                closeActivity(this)
            }
        }
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.customer_list)

        // Reading the LiveData value takes a one-time snapshot, so customers posted later are not
        // added to this list. A null value leaves the list empty.
        if (SimpleCustomerModel.instance.customerList.value != null) {
            val customers = SimpleCustomerModel.instance.customerList.value
            addLastData(customers!!)
        }
    }

    override fun initView() {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)

        myAdapter = MyAdapter()
        customer_list_rv.layoutManager = LinearLayoutManager(this)
        customer_list_rv.adapter = myAdapter
        customer_list_rv.addItemDecoration(MyItemDecoration(0, 0, 0, 0))
        val animator = SlideInRightAnimator()
        animator.addDuration = transitionDelay
        animator.removeDuration = transitionDelay
        customer_list_rv.itemAnimator = animator
    }

    inner class MyAdapter: BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the row itself.
            val itemView = LayoutInflater.from(this@CustomerListActivity).inflate(R.layout.item_list_customer, parent, false)
            val vh = MyViewHolder(itemView)
            vh.groupName = itemView.findViewById<View>(R.id.item_customer_group_name_tv) as TextView
            vh.customerCode = itemView.findViewById<View>(R.id.item_customer_code_tv) as TextView
            vh.customerName = itemView.findViewById<View>(R.id.item_customer_name_tv) as TextView
            vh.address = itemView.findViewById<View>(R.id.item_customer_location_tv) as TextView

            // The font is loaded from assets again for every new view holder, and only the
            // customer code field uses it.
            val tf = Typeface.createFromAsset(assets, "fonts/DIN Alternate Bold.ttf")
            vh.customerCode!!.typeface = tf
            return vh
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int) {
            // Rows are assumed to hold CustomerModel objects; any other data type makes this cast
            // throw.
            val customer = data as CustomerModel
            val vh = viewHolder as MyViewHolder
            vh.groupName?.text = customer.consumerGroupName
            vh.customerName?.text = "(${MyUtils.formatTrueName(customer.name)})"  //简化姓名
            vh.customerCode?.text = customer.code
            // substName and house_number are joined with no separator, so "A" and "12" give "A12".
            vh.address?.text = "${customer.substName}${customer.house_number}"
        }
    }

    inner class MyViewHolder(itemView: View): BaseRecyclerVH(itemView) {
        var groupName: TextView? = null
        var customerCode: TextView? = null
        var customerName: TextView? = null
        var address: TextView? = null
    }

    // Appends customers in list order, with one addLast call per customer.
    private fun addLastData(data: List<CustomerModel>) {
        for (i in data.indices)
            myAdapter.addLast(data[i])
    }

    // A null item does nothing. Otherwise storing the selection, setting the result and closing
    // are all deferred by transitionDelay, so currentCustomer is updated before setResult and the
    // close.
    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        if (data != null) {
            val run = Runnable {
                SimpleCustomerModel.instance.currentCustomer.value = data as CustomerModel
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            }
            delayTransition(transitionDelay, run)
        }
    }

    private fun delayTransition(delayTime: Long, run: Runnable) {
        handler.postDelayed(run, delayTime)
    }

}
