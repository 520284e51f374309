/*
 * Lists brands from an ApplianceViewModel shared across the activity and, on a tap, saves the
 * chosen brand there and opens the model screen. initView must run before initListener and
 * initData, because it assigns the lateinit view model and adapter they use. initData starts the
 * brand load and observes brandList, switching between the list and loading_empty_ll. Taps are
 * held back by navigationFlag and a Handler delay, and onDestroyView drops any navigation still
 * waiting.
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
import com.melnonia.energytrade.model.ApplianceBrandModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceBrandFragment : BaseFragment(R.layout.fragment_appliance_brand), OnItemClickListener {
    /**
     * Taken from the activity's provider, so ApplianceModelFragment gets this same instance and
     * can read the currentBrand set here.
     */
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * fragment.
     */
    private val handler = Handler()

    //跳转标志位
    private var navigationFlag = true
    private val transitionDelay: Long = 300

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        /**
         * 标识当前正在进行的是第一页
         */
        applianceViewModel.currentPage.value = 1
        applianceViewModel.getBrandList(requireActivity())
        applianceViewModel.brandList.observe(this) {
            // Each emission replaces the whole list: a null or empty value shows loading_empty_ll
            // and hides the RecyclerView; otherwise the reverse, then the rows are rebuilt.
            if (it != null && it.size > 0) {
                view!!.findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv).visibility =
                    View.VISIBLE
                // Clearing first stops rows from piling up across emissions; three brands followed
                // by five would otherwise leave eight rows.
                myAdapter.removeAll()
                addLastData(it)
            } else {
                view!!.findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv).visibility =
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
        view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv).layoutManager =
            LinearLayoutManager(requireActivity())
        view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv).adapter = myAdapter
        view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv)
            .addItemDecoration(MyItemDecoration(1, 1, 1, 1))
        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = 300
        slideInRightAnimator.removeDuration = 300
        view!!.findViewById<RecyclerView>(R.id.appliance_brand_rv).itemAnimator =
            slideInRightAnimator
    }


    /**
     * Appends the items one at a time in list order.
     */
    private fun addLastData(dataList: MutableList<ApplianceBrandModel>) {
        for (applianceBrandModel in dataList) {
            myAdapter.addLast(applianceBrandModel)
        }
    }


    override fun widgetClick(p0: View?) {

    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null

    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        /**
         * Inflates each row and caches its name TextView on the holder, so setVHData needs no view
         * lookup.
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
            // These casts hold because addLastData only adds ApplianceBrandModel items and
            // getViewHolder only returns MyViewHolder.
            val applianceBrandModel: ApplianceBrandModel = p1 as ApplianceBrandModel
            val vh = p0 as MyViewHolder
            vh.name?.text = applianceBrandModel.name
        }

    }

    override fun onItemClick(view: View, data: Any?, position: Int, l: Long) {
        // Only a tap made while the flag is true schedules navigation. For example, with two taps
        // 100 ms apart, the first clears the flag and posts the runnable, and the second is
        // ignored. 300 ms after the first tap, the brand is stored, the app navigates and the flag
        // is set again.
        if (data != null && navigationFlag) {
            navigationFlag = false

            /**
             * 延迟发送  防止点击过快时 导航出现问题
             */
            val runnable = Runnable {
                /**
                 * 把选中的品牌model存放到viewModel中
                 */
                applianceViewModel.currentBrand = data as ApplianceBrandModel
                /**
                 * 通过navigation进行跳转
                 */
                Navigation.findNavController(view)
                    .navigate(R.id.action_navigation_appliance_brand_to_navigation_appliance_model)
                navigationFlag = true
            }
            delayTransition(transitionDelay, runnable)

        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback, so queued navigation cannot fire after the
        // view is gone. The flag is reset here by hand because a removed runnable never resets it.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
