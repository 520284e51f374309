/*
 * Lists the series models from the shared ApplianceViewModel and, on a tap, saves the chosen one
 * as currentModel and opens the commit screen. initView assigns the lateinit view model and
 * adapter, so it must run before initListener and initData. initData marks page 2, starts the
 * model load and observes modelList to fill the list or show loading_empty_ll. A tap is debounced
 * through navigationFlag and a 300 ms Handler post, which onDestroyView cancels.
 */
package com.melnonia.energytrade.ui.appliance

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ApplianceSeriesModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceModelFragment : BaseFragment(R.layout.fragment_appliance_model), OnItemClickListener {
    /**
     * Scoped to the activity, so it is the same instance ApplianceBrandFragment wrote currentBrand
     * into.
     */
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter
    private val handler = Handler()

    //跳转标志位
    private var navigationFlag = true
    private val transitionDelay: Long = 300

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        /**
         * 标识当前正在进行的是第2页
         */
        applianceViewModel.currentPage.value = 2
        applianceViewModel.getModelList(requireActivity())
        applianceViewModel.modelList.observe(this) {
            // A null or empty list hides the RecyclerView and shows loading_empty_ll. A non-empty
            // one does the reverse, and the adapter is then cleared and refilled, so rows never
            // carry over from an earlier emission.
            if (it != null && it.size > 0) {
                view!!.findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.appliance_model_rv).visibility =
                    View.VISIBLE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                view!!.findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.appliance_model_rv).visibility =
                    View.GONE
                myAdapter.removeAll()
            }
        }
    }

    override fun initView() {
        /**
         * 在这个fragment中,需要修改第一层级的viewModel
         */
        applianceViewModel =
            ViewModelProviders.of(requireActivity()).get(ApplianceViewModel::class.java)

        myAdapter = MyAdapter()
        view!!.findViewById<RecyclerView>(R.id.appliance_model_rv).layoutManager =
            LinearLayoutManager(requireActivity())
        view!!.findViewById<RecyclerView>(R.id.appliance_model_rv).adapter = myAdapter
        view!!.findViewById<RecyclerView>(R.id.appliance_model_rv)
            .addItemDecoration(MyItemDecoration(0, 0, 2, 0))
        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = 300
        slideInRightAnimator.removeDuration = 300
        view!!.findViewById<RecyclerView>(R.id.appliance_model_rv).itemAnimator =
            slideInRightAnimator
    }


    /**
     * Adds each item to the end of the adapter in list order.
     */
    private fun addLastData(dataList: MutableList<ApplianceSeriesModel>) {
        for (applianceSeriesModel in dataList) {
            myAdapter.addLast(applianceSeriesModel)
        }
    }

    override fun widgetClick(p0: View?) {

    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        /**
         * Reuses the brand row layout and its name view id, so brand and series rows look the
         * same.
         */
        override fun getViewHolder(p0: ViewGroup?, p1: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.item_appliance_brand_model, p0, false)
            val myViewHolder = MyViewHolder(view)
            myViewHolder.name =
                view.findViewById<View>(R.id.item_appliance_brand_model_name) as TextView
            return myViewHolder
        }

        override fun setVHData(p0: RecyclerView.ViewHolder?, p1: Any?, p2: Int) {
            // Only ApplianceSeriesModel items reach the adapter, through addLastData, so this cast
            // holds for every bound row.
            val model: ApplianceSeriesModel = p1 as ApplianceSeriesModel
            val vh = p0 as MyViewHolder
            vh.name?.text = model.name
        }
    }

    override fun onItemClick(view: View, data: Any?, position: Int, l: Long) {
        // The flag lets one navigation be pending at a time. A second tap inside the 300 ms window
        // finds it false and does nothing. The runnable sets it back to true after calling
        // navigate.
        if (data != null && navigationFlag) {
            navigationFlag = false
            /**
             * 延迟发送  防止点击过快时 导航出现问题
             */
            val runnable = Runnable {
                /**
                 * 把选中的系列model存放到viewModel中
                 */
                applianceViewModel.currentModel = data as ApplianceSeriesModel
                /**
                 * 通过navigation进行跳转
                 */
                Navigation.findNavController(view)
                    .navigate(R.id.action_navigation_appliance_model_to_navigation_appliance_commit)
                navigationFlag = true
            }
            delayTransition(transitionDelay, runnable)
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Clears the pending runnable and resets the flag by hand, since a cancelled runnable
        // never restores it. Without this, a view created again would ignore every tap.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
