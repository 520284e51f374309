/*
 * Lists maintenance service categories fetched through the activity-scoped MaintainViewModel,
 * showing an empty/loading view whenever the list is null or empty. Tapping a category schedules a
 * delayed runnable on the handler. The runnable stores the category as currentClass, navigates to
 * the item destination and sets currentPage to 1, so MaintainActivity's back handling pops instead
 * of closing. navigationFlag drops further taps while a navigation is pending. onDestroyView
 * cancels any pending runnable and resets the flag, so a recreated view starts accepting taps
 * again.
 */
package com.melnonia.energytrade.ui.maintain

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class MaintainClassFragment : BaseFragment(R.layout.fragment_maintain_class),
    OnItemClickListener {

    private lateinit var myAdapter: MyAdapter
    private lateinit var maintainViewModel: MaintainViewModel

    /**
     * Handler created with the constructing thread's Looper; it runs the delayed navigation
     * runnable.
     */
    private val handler = Handler()
    /**
     * True while a tap may schedule navigation; cleared on the first accepted tap.
     */
    private var navigationFlag = true
    /**
     * Delay in milliseconds between a tap and navigation, e.g. a tap at t=0 navigates at t=300.
     */
    private val transitionDelay = 300L

    override fun widgetClick(v: View?) {
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        // The request is issued first and its result arrives through serviceClassList. Because the
        // view model belongs to the activity, a list fetched earlier is also delivered once this
        // observer becomes active.
        maintainViewModel.getMaintainServiceClass(requireActivity())
        maintainViewModel.serviceClassList.observe(this, object : Observer<List<MaintainClassModel>?> {
                override fun onChanged(t: List<MaintainClassModel>?) {
                    // A null or empty list shows loading_empty_ll, hides the list and clears the
                    // adapter.
                    if (t != null && t.size > 0) {
                        requireView().findViewById<View>(R.id.loading_empty_ll).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv).visibility =
                            View.VISIBLE
                        // Clearing before appending makes each emission replace the shown list
                        // rather than extend it.
                        myAdapter.removeAll()
                        addLastData(t)
                    } else {
                        requireView().findViewById<View>(R.id.loading_empty_ll).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv).visibility =
                            View.GONE
                        myAdapter.removeAll()
                    }
                }
            })
    }

    override fun initView() {
        // Activity scope makes this the same instance MaintainActivity and MaintainCommitFragment
        // use, so currentClass and currentPage set here are visible to them.
        maintainViewModel =
            ViewModelProviders.of(requireActivity()).get(MaintainViewModel::class.java)

        myAdapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv).adapter = myAdapter
        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv)
            .addItemDecoration(MyItemDecoration(0, 0, 30, 0))

        val animator = SlideInRightAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        requireView().findViewById<RecyclerView>(R.id.maintain_class_rv).itemAnimator = animator
    }

    /**
     * Appends items one at a time in source order.
     */
    private fun addLastData(source: List<MaintainClassModel>) {
        for (item in source) {
            myAdapter.addLast(item)
        }
    }

    override fun onItemClick(view: View, data: Any?, position: Int, viewType: Long) {
        // Taps with null data are ignored; non-null data is cast to MaintainClassModel inside the
        // runnable and throws if it is another type.
        if (data != null) {
            if (navigationFlag) {
                navigationFlag = false
                val navRun = Runnable {
                    // currentClass is set before navigating so the next destination can read the
                    // chosen category.
                    maintainViewModel.currentClass.value = (data as MaintainClassModel)
                    Navigation.findNavController(view)
                        .navigate(R.id.action_navigation_maintain_class_to_navigation_maintain_item)
                    // Page 1 tells MaintainActivity that back should pop to this list rather than
                    // close.
                    maintainViewModel.currentPage.value = 1
                    // Re-enabled when the delayed runnable runs or the view is destroyed, so any
                    // tap before then is dropped.
                    navigationFlag = true
                }
                delayTransition(transitionDelay, navRun)
            }
        }
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // A null token removes every pending runnable, so navigate is not called after this view
        // is gone.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val rootView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.item_maintain_class, parent, false)
            val holder = MyViewHolder(rootView)
            holder.maintainImage = rootView.findViewById<View>(R.id.item_maintain_class_image) as ImageView
            holder.maintainName = rootView.findViewById<View>(R.id.item_maintain_class_name) as TextView
            return holder
        }

        /**
         * Item ids 1 to 4 each pick a fixed icon. Any other id sets no image resource; only the
         * name is bound.
         */
        override fun setVHData(VH: RecyclerView.ViewHolder?, data: Any, position: Int) {
            val item = data as MaintainClassModel
            val holder = VH as MyViewHolder

            when (item.id) {
                1 -> holder.maintainImage?.setImageResource(R.mipmap.item_maintain_elec)
                2 -> holder.maintainImage?.setImageResource(R.mipmap.item_maintain_water_heat)
                3 -> holder.maintainImage?.setImageResource(R.mipmap.item_maintain_clean)
                4 -> holder.maintainImage?.setImageResource(R.mipmap.item_maintain_other)
            }
            holder.maintainName?.text = item.name
        }
    }

    /**
     * Both fields are filled in getViewHolder right after inflation.
     */
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var maintainImage: ImageView? = null
        var maintainName: TextView? = null
    }
}
