/*
 * Lists the customers held by the SimpleCustomerModel singleton and lets the user pick one as the
 * current customer. The list is filled once, from the value customerList holds when initData runs;
 * later changes to that LiveData are not shown. A tap on a customer other than the current one
 * stores it and closes the screen after transitionDelay. That is the same 300 ms the slide-in
 * animator uses for adds and removes. MyAdapter and MyViewHolder bind each CustomerModel's fields
 * into an item row.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCustomerListBinding
import com.melnonia.energytrade.databinding.ItemListCustomerBinding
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

class CustomerListActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityCustomerListBinding
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var myAdapter: MyAdapter

    //Handler实现延迟
    private val handler = Handler()
    /**
     * Milliseconds; used for the item animator's add and remove durations and as the delay before
     * a new selection takes effect.
     */
    private val transitionDelay: Long = 300

    override fun initViewBinding() {
        viewBinding = ActivityCustomerListBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.customer_list_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        customerViewModel = ViewModelProvider(this)[CustomerViewModel::class.java]

        myAdapter = MyAdapter()
        viewBinding.customerListRv.layoutManager = LinearLayoutManager(this)
        viewBinding.customerListRv.adapter = myAdapter
        viewBinding.customerListRv.addItemDecoration(MyItemDecoration(0, 0, 0, 0))

        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = transitionDelay
        slideInRightAnimator.removeDuration = transitionDelay
        viewBinding.customerListRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        viewBinding.customerListTitle.titleBarTitleTv.text = getString(R.string.customer_list)
        // When customerList holds null, nothing is added and the list stays empty.
        SimpleCustomerModel.instance.customerList.value?.let { addLastData(it) }
    }

    override fun initListener() {
        viewBinding.customerListTitle.titleBarBackRl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when(v?.id){
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }

    /**
     * The item data is cast to CustomerModel, so any other type would throw. Inequality is judged
     * with equals, not identity.
     */
    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        data?.let {
            val customerModel = it as CustomerModel
            if (customerModel != SimpleCustomerModel.instance.currentCustomer.value){
                // The runnable runs on the handler's looper after 300 ms, and only then are
                // currentCustomer and the close applied.
                delayTransition(transitionDelay){
                    SimpleCustomerModel.instance.currentCustomer.value = customerModel
                    closeActivity(this)
                }
            }else{
                // Picking the customer that is already current closes at once, without reassigning
                // the LiveData.
                closeActivity(this)
            }
        }
    }

    /**
     * Holds the item binding so setVHData can reach the row's views directly.
     */
    inner class MyViewHolder(itemViewBinding: ItemListCustomerBinding): BaseRecyclerVH(itemViewBinding.root){
        var binding = itemViewBinding
    }

    inner class MyAdapter: BaseRecyclerAdapter(){

        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent for its layout params but not attached; RecyclerView
            // attaches the row itself.
            val itemViewBinding = ItemListCustomerBinding.inflate(LayoutInflater.from(this@CustomerListActivity), parent, false)
            return MyViewHolder(itemViewBinding)
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int) {
            data as CustomerModel
            val myHolder = viewHolder as MyViewHolder

            myHolder.binding.itemCustomerGroupNameTv.text = data.consumerGroupName
            // The formatted name is wrapped in parentheses, so a formatted name X shows as "(X)".
            myHolder.binding.itemCustomerNameTv.text = "(${MyUtils.formatTrueName(data.name)})"
            myHolder.binding.itemCustomerCodeTv.text = data.code
            // Station name and house number are joined with no separator between them.
            myHolder.binding.itemCustomerLocationTv.text = "${data.substName}${data.house_number}"
        }
    }

    /**
     * Appends the items one by one in list order, so the adapter keeps the source order.
     */
    private fun addLastData(list: MutableList<CustomerModel>){
        list.forEach {
            myAdapter.addLast(it)
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable){
        handler.postDelayed(runnable, delayMillis)
    }
}
