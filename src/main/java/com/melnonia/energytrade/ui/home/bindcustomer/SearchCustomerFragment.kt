/*
 * Lets the user pick a customer search mode (mobile, code or meter), shows the matching customers
 * in a list, and opens the bind screen for a tapped result. The search mode, the results and the
 * chosen customer live in a CustomerViewModel scoped to the activity, so other fragments of that
 * activity see the same values. Tapping a result posts a delayed runnable. That runnable rejects
 * codes already held by SimpleCustomerModel, then stores the pick, navigates and resets the page.
 * navigationFlag and the handler keep one tap pending at a time, and onDestroyView drops any tap
 * still waiting.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentSearchCustomerBinding
import com.melnonia.energytrade.databinding.ItemCustomerSearchResultBinding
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

class SearchCustomerFragment : BaseFragment(), OnItemClickListener {
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var myAdapter: MyAdapter
    private lateinit var viewBinding: FragmentSearchCustomerBinding
    /**
     * Holds the three search-type rows in order mobile, code, meter, so that selectType can
     * highlight just one of them.
     */
    private val typeList = ArrayList<RelativeLayout>()

    /**
     * Runs the delayed tap handling; onDestroyView removes every pending runnable so none
     * navigates after the view is gone.
     */
    private val handler = Handler()
    /**
     * False from a tap until its runnable ends; taps in that window are ignored, which blocks
     * double navigation.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentSearchCustomerBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to the activity rather than the fragment, so searchType, resultCustomer and
        // searchCustomer are shared with the bind screen.
        customerViewModel = ViewModelProvider(requireActivity()).get(CustomerViewModel::class.java)
        myAdapter = MyAdapter()
        viewBinding.searchCustomerResultRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.searchCustomerResultRv.adapter = myAdapter
        viewBinding.searchCustomerResultRv.addItemDecoration(MyItemDecoration(0, 0, 30, 0))
        //initRecyclerAnim
        val  animation= SlideInRightAnimator().apply {
            addDuration = 300L
            removeDuration = 300L
        }
        viewBinding.searchCustomerResultRv.itemAnimator = animation
    }

    override fun initData() {
        typeList.add(viewBinding.mobileSearchTypeRl)
        typeList.add(viewBinding.codeSearchTypeRl)
        typeList.add(viewBinding.meterSearchTypeRl)
        // Index 0 is the mobile row, which matches the default search type 4 set below.
        typeList[0].isSelected = true

        // search type: 4 mobile, 5 code, 6 meter
        customerViewModel.searchType.value = 4
        // A non-empty list replaces the old rows: with 3 customers, all rows are removed and then
        // 3 are appended. A null or empty list clears the rows, shows the empty view and toasts a
        // notice.
        customerViewModel.resultCustomer.observe(viewLifecycleOwner, { t ->
            if (t != null && t.size > 0) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                myAdapter.removeAll()
                addLastData(t)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                myAdapter.removeAll()
                showToast("未查询到户号信息")
            }
        })
    }

    override fun initListener() {
        viewBinding.mobileSearchTypeRl.setOnClickListener(this)
        viewBinding.codeSearchTypeRl.setOnClickListener(this)
        viewBinding.meterSearchTypeRl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    /**
     * Each row writes its search type code to the view model and highlights only itself.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.mobile_search_type_rl -> {
                customerViewModel.searchType.value = 4
                selectType(viewBinding.mobileSearchTypeRl)
            }

            R.id.code_search_type_rl -> {
                customerViewModel.searchType.value = 5
                selectType(viewBinding.codeSearchTypeRl)
            }

            R.id.meter_search_type_rl -> {
                customerViewModel.searchType.value = 6
                selectType(viewBinding.meterSearchTypeRl)
            }
        }
    }

    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        // First tap sets the flag false and posts the runnable 300 ms later; a second tap within
        // that delay does nothing.
        if (data != null && navigationFlag) {
            navigationFlag = false
            val runnable = Runnable {
                // An already bound code stops here and re-enables taps without navigating.
                if (SimpleCustomerModel.instance.isCodeExist((data as CustomerModel).code)){
                    showToast("您已绑定该户号，请勿重复绑定")
                    navigationFlag = true
                    return@Runnable
                }
                // Stored before navigating so the selected customer is already in the view model
                // when the bind screen opens.
                customerViewModel.searchCustomer.value = data
                Navigation.findNavController(view).navigate(R.id.action_navigation_search_customer_to_navigation_bind_customer)
                customerViewModel.currentPage.value = 1
                //关闭软键盘
                hideSoftInput()
                navigationFlag = true
            }
            delayTransition(transitionDelay, runnable)
        }
    }

    private fun selectType(view: View) {
        for (v in typeList) {
            // Matches by view id, so exactly one row in typeList ends up selected.
            v.isSelected = view.id == v.id
        }
    }

    private fun addLastData(data: List<CustomerModel>) {
        data.forEach { myAdapter.addLast(it) }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        // Resets the flag, because the removed runnable would otherwise never set it back to true.
        navigationFlag = true
        super.onDestroyView()
    }

    inner class MyViewHolder(itemViewBinding: ItemCustomerSearchResultBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemCustomerSearchResultBinding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(ItemCustomerSearchResultBinding.inflate(LayoutInflater.from(requireActivity()), parent, false))
        }

        /**
         * Shows the formatted name in parentheses, and the location as substName followed directly
         * by house_number with no separator.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, pos: Int) {
            data as CustomerModel
            val vh = viewHolder as MyViewHolder
            vh.binding.itemSearchCustomerNameTv.text = "(" + MyUtils.formatTrueName(data.name) + ")"
            vh.binding.itemSearchCustomerCodeTv.text = data.code
            vh.binding.itemSearchCustomerMobileTv.text = data.telephone
            vh.binding.itemSearchCustomerLocationTv.text = data.substName + data.house_number
        }
    }
}
