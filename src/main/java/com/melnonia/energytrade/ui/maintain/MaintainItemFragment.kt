/*
 * Lists maintenance service items from a view model shared with the host activity, and passes the
 * tapped item on to the commit screen. initView assigns the lateinit adapter and view model, so it
 * has to run before initData and initListener, which both use them. initData asks the view model
 * to load the items and observes serviceItemList. Each time the list changes, the fragment
 * switches between the empty panel and the list and rebuilds the adapter from scratch. A tap
 * stores the item as currentItem and, after a delay, navigates and sets currentPage to 2.
 * navigationFlag blocks other taps until that delayed step runs, and onDestroyView drops any
 * pending step.
 */
package com.melnonia.energytrade.ui.maintain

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
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class MaintainItemFragment : BaseFragment(R.layout.fragment_maintain_item), OnItemClickListener {

    /* ------------------------------------- 变量 ---------------------------------------*/
    private val handler = Handler()
    /**
     * True while a tap may start navigation. The first accepted tap clears it, so a double tap
     * within the delay navigates only once.
     */
    private var navigationFlag = true
    /**
     * One 300 ms value serves as the slide-in and slide-out animation duration and as the wait
     * before navigating.
     */
    private val transitionDelay: Long = 300

    private lateinit var myAdapter: MyAdapter
    private lateinit var maintainViewModel: MaintainViewModel

    /* -------------------------------- 覆写fragment方法 ---------------------------------*/
    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        //初始化数据
        maintainViewModel.getMaintainServiceItem(requireActivity())
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. LiveData
        // delivers the latest list on start, so a list the activity-scoped view model already
        // holds shows again.
        maintainViewModel.serviceItemList.observe(this, {
            // A null list and an empty list both show the empty panel. For example, a list of 3
            // hides the panel, clears the adapter and appends 3 rows.
            if (null != it && it.size > 0) {
                requireView().findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.maintain_item_rv).visibility = View.VISIBLE
                // Clearing first means a repeated emission replaces the rows instead of adding to
                // them.
                myAdapter.removeAll()
                addLastData(it)
            } else {
                requireView().findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.maintain_item_rv).visibility = View.GONE
                myAdapter.removeAll()
            }
        })
    }

    override fun initView() {
        //初始化变量
        maintainViewModel = ViewModelProviders.of(requireActivity()).get(MaintainViewModel::class.java)
        myAdapter = MyAdapter()

        //初始化控件
        requireView().findViewById<RecyclerView>(R.id.maintain_item_rv).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.maintain_item_rv).adapter = myAdapter
        // 自定义的分隔线
        requireView().findViewById<RecyclerView>(R.id.maintain_item_rv)
            .addItemDecoration(MyItemDecoration(0, 0, 2, 0))
        // item动画
        val animator = SlideInRightAnimator()
        animator.addDuration = transitionDelay
        animator.removeDuration = transitionDelay
        requireView().findViewById<RecyclerView>(R.id.maintain_item_rv).itemAnimator = animator
    }

    /* ------------------------------------- 基础方法 --------------------------------------*/
    private fun addLastData(list: List<MaintainItemModel>){
        for (item in list){
            myAdapter.addLast(item)
        }
    }

    /*------------------------------------ 适配器 & VH -------------------------------------*/
    inner class MyAdapter : BaseRecyclerAdapter(){
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflates with the parent for layout params but does not attach the view, because
            // RecyclerView attaches it itself.
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_maintain_item, parent, false)
            val holder = MyViewHolder(view)
            // The views are looked up once per holder here, so binding only sets text.
            holder.itemName = view.findViewById<View>(R.id.item_maintain_item_name) as TextView
            holder.itemCost = view.findViewById<View>(R.id.item_maintain_item_cost) as TextView
            return holder
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            // Assumes every data item is a MaintainItemModel and every holder came from
            // getViewHolder; any other type throws ClassCastException.
            val model = data as MaintainItemModel
            val holder = viewHolder as MyViewHolder
            holder.itemName?.text = model.name
            holder.itemCost?.text = model.cost
        }
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView){
        var itemName: TextView? = null
        var itemCost: TextView? = null
    }

    /*--------------------------------- item & 常用控件 点击事件 ---------------------------------*/
    override fun widgetClick(view: View?) {
        //点击事件
    }

    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        // Taps on rows with no data are ignored.
        if (null != data){
            if (navigationFlag) {
                navigationFlag = false
                val runnable = Runnable {
                    // currentItem is set before navigating so the commit screen can read the
                    // chosen item.
                    maintainViewModel.currentItem.value = data as MaintainItemModel
                    Navigation.findNavController(view).navigate(R.id.action_navigation_maintain_item_to_navigation_maintain_commit)
                    maintainViewModel.currentPage.value = 2
                    hideSoftInput()
                    // Re-enables taps after navigation or when the view is destroyed, so the 300 ms
                    // window is the whole lockout.
                    navigationFlag = true
                }
                // Runs the navigation step after transitionDelay, which is 300 ms.
                delayTransition(transitionDelay,runnable)
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable){
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Removes every pending runnable, so no navigation runs against a view that is gone.
        // Resetting the flag lets a recreated view accept taps.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }
}
