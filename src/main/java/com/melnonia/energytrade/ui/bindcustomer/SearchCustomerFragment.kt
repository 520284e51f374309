/*
 * Lets the user pick a customer search mode (mobile, code or meter), lists the matching customers
 * from an activity-scoped CustomerViewModel, and on a tap stores the chosen customer and navigates
 * to the bind screen. initView creates the ViewModel and adapter that initListener and initData
 * use, so initView must run first. Search type, results, selected customer and page number live in
 * the ViewModel and are shared with any screen of the same activity. Taps are debounced by
 * navigationFlag and delayed through a Handler, and onDestroyView cancels any pending tap.
 */
package com.melnonia.energytrade.ui.bindcustomer

import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class SearchCustomerFragment : BaseFragment(R.layout.fragment_search_customer), OnItemClickListener {

    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var myAdapter: SearchCustomerFragment.MyAdapter
    /**
     * The three mode tabs in order mobile, code, meter; selectType keeps exactly one of them
     * selected by matching ids.
     */
    private val typeList: ArrayList<RelativeLayout> = ArrayList()

    /**
     * False while a tapped item's delayed runnable is pending, so further taps are ignored until
     * that runnable or onDestroyView sets it back to true.
     */
    private var navigationFlag: Boolean = true
    /**
     * Runnables posted here run on the looper of the thread that created the fragment.
     */
    private val handler = Handler()
    private val transitionDelay: Long = 300

    override fun initListener() {

        requireView().findViewById<RelativeLayout>(R.id.mobile_search_type_rl).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.code_search_type_rl).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.meter_search_type_rl).setOnClickListener(this)

        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {

        typeList.add(requireView().findViewById(R.id.mobile_search_type_rl))
        typeList.add(requireView().findViewById(R.id.code_search_type_rl))
        typeList.add(requireView().findViewById(R.id.meter_search_type_rl))

        // The mobile tab starts highlighted to match search type 4 set just below; the two must
        // stay in step.
        typeList[0].isSelected = true
        // 4: search by mobile
        customerViewModel.searchType.value = 4

        // Bound to the view lifecycle, so updates stop when the view is destroyed. A non-empty
        // list replaces the adapter contents; null or empty clears the list, shows the empty
        // layout and a toast.
        customerViewModel.resultCustomer.observe(viewLifecycleOwner, Observer {
            if (it != null && it.size > 0) {
                requireView().findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                requireView().findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                myAdapter.removeAll()

                showToast("未查询到户号信息")
            }
        })
    }

    /**
     * Each tab sets its search type (mobile 4, code 5, meter 6) and moves the highlight; clicks on
     * any other id do nothing.
     */
    override fun widgetClick(v: View?) {

        when (v?.id) {
            R.id.mobile_search_type_rl -> {
                customerViewModel.searchType.value = 4
                selectType(requireView().findViewById(R.id.mobile_search_type_rl))
            }
            R.id.code_search_type_rl -> {
                customerViewModel.searchType.value = 5
                selectType(requireView().findViewById(R.id.code_search_type_rl))
            }
            R.id.meter_search_type_rl -> {
                customerViewModel.searchType.value = 6
                selectType(requireView().findViewById(R.id.meter_search_type_rl))
            }
        }
    }

    override fun initView() {

        customerViewModel = ViewModelProviders.of(requireActivity()).get(CustomerViewModel::class.java)
        myAdapter = MyAdapter()

        requireView().findViewById<RecyclerView>(R.id.search_customer_result_rv).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.search_customer_result_rv).adapter = myAdapter
        requireView().findViewById<RecyclerView>(R.id.search_customer_result_rv)
            .addItemDecoration(MyItemDecoration(0, 0, 30, 0))

        // New result rows slide in from the right and removed rows slide out, each taking 300 ms.
        val animator = SlideInRightAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        requireView().findViewById<RecyclerView>(R.id.search_customer_result_rv).itemAnimator = animator
    }

    /**
     * For example, clicking the code tab leaves mobile unselected, code selected and meter
     * unselected.
     */
    private fun selectType(view: View) {
        for (item in typeList) {
            item.isSelected = view.id == item.id
        }
    }

    /**
     * Appends the results in their list order after any existing rows.
     */
    private fun addLastData(result: List<CustomerModel>) {
        for (item in result) {
            myAdapter.addLast(item)
        }
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var customerName: TextView? = null
        var customerCode: TextView? = null
        var customerMobile: TextView? = null
        var address: TextView? = null
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

            val itemView =
                LayoutInflater.from(requireActivity()).inflate(R.layout.item_customer_search_result, parent, false)
            val holder = MyViewHolder(itemView)

            holder.customerName = itemView.findViewById<View>(R.id.item_search_customer_name_tv) as TextView
            holder.customerCode = itemView.findViewById<View>(R.id.item_search_customer_code_tv) as TextView
            holder.customerMobile = itemView.findViewById<View>(R.id.item_search_customer_mobile_tv) as TextView
            holder.address = itemView.findViewById<View>(R.id.item_search_customer_location_tv) as TextView

            // The font is loaded from assets for every new view holder, and only the customer code
            // field uses it.
            val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/DIN Alternate Bold.ttf")
            holder.customerCode!!.typeface = typeface

            return holder
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {

            val bean = data as CustomerModel
            val h = holder as SearchCustomerFragment.MyViewHolder

            // The formatted name is wrapped in parentheses; the address is substName followed
            // directly by house_number, with no separator.
            h.customerName?.text = "(${MyUtils.formatTrueName(bean.name)})"
            h.customerCode?.text = bean.code
            h.customerMobile?.text = bean.telephone
            h.address?.text = "${bean.substName}${bean.house_number}"
        }
    }

    /**
     * Ignores null data and taps made while a previous tap is still pending. After transitionDelay
     * (300 ms), the customer is stored in the ViewModel, the bind screen opens, the page resets to
     * 1 and the keyboard is hidden.
     */
    override fun onItemClick(view: View, data: Any?, position: Int, viewType: Long) {

        //判断是否连续点击
        if (data != null && navigationFlag) {
            navigationFlag = false
            delayTransition(transitionDelay, Runnable {

                val customer = (data as CustomerModel)
                //判断是否已绑定该户号
                if (SimpleCustomerModel.getInstance().isCodeExist(customer.code)) {
                    showToast("您已绑定该户号，请勿重复绑定")
                    navigationFlag = true
                    return@Runnable
                }

                //更新所选户号信息
                customerViewModel.searchCustomer.value = customer

                Navigation.findNavController(view)
                    .navigate(R.id.action_navigation_search_customer_to_navigation_bind_customer)

                //重置页码
                customerViewModel.currentPage.value = 1

                //hide soft input
                hideSoftInput()
                navigationFlag = true
            })
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Drops any pending tap runnable so it cannot navigate from a destroyed view, and reopens the
     * flag so the recreated view accepts taps.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
