/*
 * Lists the customers bound to the account and lets the user edit a group's name or unbind it.
 * Rows come from the shared customer LiveData list: the current value is added once, and the list
 * is rebuilt on every later change. Tapping a row opens UpdateGroupNameActivity after a short
 * delay, passing the group number and names in a Bundle. The unbind button dims the window and
 * shows a confirmation popup, and the view model's unbindCustomer runs only when the popup reports
 * confirmation on dismiss. initData and initListener use mAdapter, so they depend on initView
 * having created it.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCustomerManageBinding
import com.melnonia.energytrade.databinding.ItemManageCustomerBinding
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.popup.UnbindCustomerPopup
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * 客户管理页
 */
class CustomerManageActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityCustomerManageBinding
    private lateinit var customerViewModel: CustomerViewModel
    /**
     * Set in initView; reading any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MyAdapter

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity, which
     * is the main thread.
     */
    private val handler = Handler()
    /**
     * Milliseconds to wait before opening the edit screen; it matches the 300 ms row animations.
     */
    private val transitionDelay: Long = 300


    override fun initViewBinding() {
        viewBinding = ActivityCustomerManageBinding.inflate(layoutInflater)
        // The base class receives the binding so it can use its root as the content view.
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.customer_manager_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        customerViewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        mAdapter = MyAdapter()
        viewBinding.customerManagerRv.layoutManager = LinearLayoutManager(this)
        viewBinding.customerManagerRv.adapter = mAdapter
        viewBinding.customerManagerRv.addItemDecoration(MyItemDecoration(0, 0, 0, 0))
        // The list does not take part in nested scrolling, so an enclosing scroll parent handles
        // the scroll.
        viewBinding.customerManagerRv.isNestedScrollingEnabled = false
        val animator = SlideInRightAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        // Inserted and removed rows slide in from the right over 300 ms each.
        viewBinding.customerManagerRv.itemAnimator = animator
    }

    override fun initData() {
        viewBinding.customerManagerTitle.titleBarTitleTv.text = getString(R.string.customer_manager_title)
        // The !! throws if the shared list has no value yet.
        addLastData(SimpleCustomerModel.instance.customerList.value!!)
        SimpleCustomerModel.instance.customerList.observe(
            this, { value ->
                value?.let {
                    // LiveData also replays its latest value to a new observer, so clearing first
                    // stops the rows added above from appearing twice. A null value is ignored and
                    // the old rows stay.
                    mAdapter.removeAll()
                    addLastData(it)
                }
            })
    }

    override fun initListener() {
        viewBinding.customerManagerTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.addCustomerIv.setOnClickListener(this)
        mAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when(v?.id){
            R.id.title_bar_back_rl -> closeActivity(this)
            R.id.add_customer_iv -> openActivity(BindCustomerActivity::class.java)
        }
    }

    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        if (data != null) {
            // The cast runs inside the runnable, so a non-CustomerModel item fails only when the
            // delayed post executes.
            val runnable = Runnable {
                val model = data as CustomerModel
                val bundle = Bundle()
                bundle.putInt("GroupNo", model.groupno)
                bundle.putString("GroupName", model.consumerGroupName)
                bundle.putString("CustomerName", model.name)
                openActivity(UpdateGroupNameActivity::class.java, bundle)
            }
            delayTransition(transitionDelay, runnable)
        }
    }

    private fun addLastData(customerModelList: List<CustomerModel>) {
        // Rows are appended one by one in list order.
        customerModelList.forEach { mAdapter.addLast(it) }
    }

    /*延迟切换*/
    private fun delayTransition(delay: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delay)
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Passing parent with attachToRoot false gives the row its layout params while leaving
            // attachment to RecyclerView.
            val binding =
                ItemManageCustomerBinding.inflate(LayoutInflater.from(this@CustomerManageActivity), parent, false)
            return MyViewHolder(binding)
        }

        /**
         * This runs on every bind of a recycled holder. The new click listener replaces the old
         * one, so the button always acts on the customer currently shown.
         */
        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val customerModel = data as CustomerModel

            val myViewHolder = holder as MyViewHolder
            myViewHolder.binding.itemCustomerGroupNameTv.text = customerModel.consumerGroupName
            // For example, a formatted name X is shown as (X).
            myViewHolder.binding.itemCustomerNameTv.text = "(${MyUtils.formatTrueName(customerModel.name)})"
            val typeface = Typeface.createFromAsset(assets, "fonts/DIN Alternate Bold.ttf")
            myViewHolder.binding.itemCustomerCodeTv.typeface = typeface
            myViewHolder.binding.itemCustomerCodeTv.text = customerModel.code
            // The station name and house number are joined with no separator.
            myViewHolder.binding.itemCustomerLocationTv.text = customerModel.substName+customerModel.house_number

            myViewHolder.binding.itemCustomerUnbindButton.setOnClickListener {
                val unbindCustomerPopup = UnbindCustomerPopup(customerModel.consumerGroupName, this@CustomerManageActivity)
                unbindCustomerPopup.setOnDismissListener {
                    val lp = window.attributes
                    // Full opacity is restored before the confirmation flag is checked, whether or
                    // not the user confirmed.
                    lp.alpha = 1f
                    window.attributes = lp
                    if (unbindCustomerPopup.unbindFlag) {
                        customerViewModel.unbindCustomer(customerModel.groupno, this@CustomerManageActivity)
                    }
                }
                val lp = window.attributes
                // The window is dimmed to 40% while the popup is centered over the decor view.
                lp.alpha = 0.4f
                window.attributes = lp
                unbindCustomerPopup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }
        }

    }

    inner class MyViewHolder(itemViewBinding: ItemManageCustomerBinding): BaseRecyclerVH(itemViewBinding.root) {
        /**
         * The holder keeps the binding so setVHData can reach the row's views.
         */
        var binding: ItemManageCustomerBinding = itemViewBinding
    }


}
