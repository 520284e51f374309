/*
 * Lists maintenance service items from the activity-scoped MaintainViewModel in a RecyclerView,
 * and opens the commit screen for a tapped item. initData starts the load and observes
 * serviceItemList. Each emission either rebuilds the adapter or shows the empty layout. A tap is
 * not handled at once: it is posted to the Handler with a 300 ms delay. navigationFlag blocks
 * further taps until that runnable runs or the view is destroyed.
 */
package com.melnonia.energytrade.ui.home.maintain

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentMaintainItemBinding
import com.melnonia.energytrade.databinding.ItemMaintainItemBinding
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class MaintainItemFragment : BaseFragment(), OnItemClickListener {
    private lateinit var viewBinding: FragmentMaintainItemBinding
    /**
     * Every delayed navigation runnable goes through this one Handler, so onDestroyView can cancel
     * all of them with a single call.
     */
    private val handler = Handler()
    /**
     * In milliseconds; used both for the add/remove animation durations and for the delay before
     * navigating.
     */
    private val MID_TRANSITION_DELAY = 300
    /**
     * True while a tap may start navigation. It is false from a tap until its posted runnable
     * finishes.
     */
    private var navigationFlag = true
    private lateinit var myAdapter: MyAdapter
    private lateinit var maintainViewModel: MaintainViewModel

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentMaintainItemBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        maintainViewModel = ViewModelProvider(requireActivity()).get(
            MaintainViewModel::class.java
        )
        myAdapter = MyAdapter()

        viewBinding.maintainItemRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.maintainItemRv.adapter = myAdapter

        viewBinding.maintainItemRv.addItemDecoration(MyItemDecoration(0, 0, 2, 0))

        var slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = MID_TRANSITION_DELAY.toLong()
        slideInRightAnimator.removeDuration = MID_TRANSITION_DELAY.toLong()
        viewBinding.maintainItemRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        maintainViewModel.getMaintainServiceItem(requireActivity())
        maintainViewModel.serviceItemList.observe(this, {
            if (it != null && it.size > 0) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.maintainItemRv.visibility = View.VISIBLE
                // Clearing first makes each emission replace the rows instead of appending. A
                // 3-item list emitted twice shows 3 rows, not 6.
                myAdapter.removeAll()
                addLastData(it)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.maintainItemRv.visibility = View.GONE
                myAdapter.removeAll()
            }
        })
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View, mData: Any?, position: Int, itemId: Long) {
        // A second tap within the 300 ms window finds the flag false and is ignored.
        if (mData != null && navigationFlag) {
            navigationFlag = false
            val runnable = Runnable {
                // The cast relies on the adapter holding only MaintainItemModel entries, since
                // addLastData is the only code adding items. The item is stored before navigating,
                // so the commit screen reads it from the shared view model.
                maintainViewModel.currentItem.value = mData as MaintainItemModel
                Navigation.findNavController(view)
                    .navigate(R.id.action_navigation_maintain_item_to_navigation_maintain_commit)
                maintainViewModel.currentPage.value = 2
                hideSoftInput()
                // Restores taps only after the navigation has been issued.
                navigationFlag = true
            }
            delayTransition(MID_TRANSITION_DELAY.toLong(), runnable)
        }
    }

    override fun widgetClick(v: View?) {
    }

    override fun onDestroyView() {
        // Drops pending runnables so navigation cannot fire on a destroyed view. The flag is reset
        // because a cancelled runnable would never set it back to true.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    /**
     * Items are appended one at a time, in list order.
     */
    private fun addLastData(list: MutableList<MaintainItemModel>) {
        for (bean in list) {
            myAdapter.addLast(bean)
        }
    }

    private fun delayTransition(delay: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delay)
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMaintainItemBinding.inflate(
                LayoutInflater.from(requireActivity()),
                parent,
                false
            )
            return MyViewHolder(binding)
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            // Both casts assume the data and holder come from this fragment: getViewHolder creates
            // only MyViewHolder, and the list holds MaintainItemModel.
            val itemData = data as MaintainItemModel
            val viewHolder = holder as MyViewHolder
            viewHolder.binding.itemMaintainItemName.text = itemData.name
            viewHolder.binding.itemMaintainItemCost.text = itemData.cost
        }
    }

    /**
     * Keeps the item binding, so setVHData reaches the row's views directly.
     */
    inner class MyViewHolder(binding: ItemMaintainItemBinding) : BaseRecyclerVH(binding.root) {
        var binding: ItemMaintainItemBinding
        init {
            this.binding = binding
        }
    }
}
