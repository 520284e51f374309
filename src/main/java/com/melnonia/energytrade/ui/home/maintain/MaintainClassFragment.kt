/*
 * Shows repair categories in a list and moves to the item page when one is tapped. initData asks
 * the shared view model to load categories, then observes serviceClassList to switch between the
 * list and an empty-state layout, refilling the adapter each time. A tap stores the chosen
 * category in currentClass, navigates after a 300 ms delay and sets currentPage to 1, so the
 * activity's back handling knows it has left page 0. navigationFlag blocks further taps while a
 * navigation is pending, and onDestroyView drops pending posts and resets the flag.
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
import com.melnonia.energytrade.databinding.FragmentMaintainClassBinding
import com.melnonia.energytrade.databinding.ItemMaintainClassBinding
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * 展示的维修类别页面
 *
 */
class MaintainClassFragment : BaseFragment(), OnItemClickListener {


    private lateinit var maintainViewModel: MaintainViewModel

    // RecyclerView.Adapter
    private lateinit var myAdapter: MyAdapter

    /* View Binding */
    private lateinit var viewBinding: FragmentMaintainClassBinding


    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentMaintainClassBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Activity scope lets this fragment share currentClass and currentPage with
        // MaintainActivity.
        this.maintainViewModel = ViewModelProvider(requireActivity()).get(MaintainViewModel::class.java)

        this.myAdapter = MyAdapter()
        viewBinding.maintainClassRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.maintainClassRv.adapter = this.myAdapter

        // 设置RecyclerView item之间的间隔
        viewBinding.maintainClassRv.addItemDecoration(MyItemDecoration(0, 0, 30, 0))

        // 设置RecyclerView item进入和退出动画
        val animator = SlideInRightAnimator().apply {
            // Add and remove animations last 300 ms, the same value as transitionDelay.
            addDuration = 300
            removeDuration = 300
        }
        viewBinding.maintainClassRv.itemAnimator = animator
    }

    override fun initData() {
        // The request goes out before observing; results arrive later through serviceClassList.
        maintainViewModel.getMaintainServiceClass(requireActivity())
        maintainViewModel.serviceClassList.observe(this) { model ->
            if (model!=null && model.size>0) {
                //显示数据
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.maintainClassRv.visibility = View.VISIBLE
                // Clearing first makes each emission replace the rows instead of appending a
                // second copy.
                myAdapter.removeAll()
                addLastData(model)
            } else {
                //显示空数据
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.maintainClassRv.visibility = View.GONE
                // A null or empty list shows the empty layout and clears any stale rows.
                myAdapter.removeAll()
            }
        }
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    // 导航标识符, true-满足导航条件, false-不满足导航条件
    private var navigationFlag = true

    /**
     * 延迟页面切换的时间(毫秒)
     */
    private val transitionDelay = 300L
    /**
     * The Handler is tied to the looper of the thread that creates the fragment and only serves
     * the delayed navigation.
     */
    private val handler = Handler()

    /**
     * 点击事件监听的回调
     *
     * @param view
     * @param data
     */
    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        // Taps with null data are ignored.
        data?.let {
            if (navigationFlag) {
                // The flag drops before posting, so a second tap within the 300 ms delay does
                // nothing; only the runnable or onDestroyView sets it back.
                navigationFlag = false
                //. 防止快速点击跳转两次
                val runnable = Runnable {
                    // The cast holds because addLastData only adds MaintainClassModel items.
                    maintainViewModel.currentClass.value = data as MaintainClassModel
                    // The controller is looked up from the tapped item view, which must still be
                    // attached when the runnable fires; onDestroyView removes pending posts for
                    // that reason.
                    Navigation.findNavController(view).navigate(R.id.action_navigation_maintain_class_to_navigation_maintain_item)
                    // Page 1 is set after navigating, so the activity's back handling steps back
                    // to page 0.
                    maintainViewModel.currentPage.value = 1
                    navigationFlag = true
                }
                delayTransition(transitionDelay, runnable)
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Passing null removes every pending runnable, so none navigates from a destroyed view;
        // resetting the flag lets taps work when the view is recreated.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    /**
     * 显示数据
     *
     * @param list
     */
    private fun addLastData(list: List<MaintainClassModel>) {
        // Items are appended one by one, keeping the list order.
        list.forEach { model -> myAdapter.addLast(model) }
    }

    /**
     * @Description : RecycleView Adapter
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMaintainClassBinding.inflate(LayoutInflater.from(requireActivity()), parent, false)
            return MyViewHolder(binding)
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, itemBean: Any?, position: Int) {
            val model = itemBean as MaintainClassModel
            (holder as MyViewHolder).binding.apply {
                // Only ids 1 to 4 set an icon; any other id leaves the image view unchanged.
                when(model.id) {
                    // 如果是电器类
                    1 -> itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_elec)
                    // 如果是水暖类
                    2 -> itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_water_heat)
                    // 如果是保洁类
                    3 -> itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_clean)
                    // 如果是其他类
                    4 -> itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_other)
                }
                itemMaintainClassName.text = model.name
            }
        }
    }

    /**
     * @Description : RecycleView ViewHolder
     */
    inner class MyViewHolder(itemViewBinding: ItemMaintainClassBinding) : BaseRecyclerVH(itemViewBinding.root) {
        /**
         * Kept so setVHData can reach the row's views without lookups.
         */
        var binding = itemViewBinding
    }

    override fun widgetClick(view: View?) {

    }

}
