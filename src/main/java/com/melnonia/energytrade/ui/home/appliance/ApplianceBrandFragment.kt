/*
 * Shows the appliance brand list from the activity-scoped ApplianceViewModel and, when a brand is
 * tapped, opens the model list page after a short delay. The view model's brandList LiveData
 * drives the adapter: a non-empty list replaces the rows, while null or empty shows the
 * loading/empty layout. A tap stores the brand in the view model and navigates after
 * transitionDelay. The handler, pendingNavigation and navigationFlag keep that delayed navigation
 * to at most one, hold it across pause and resume, and drop it when the view is destroyed.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentApplianceBrandBinding
import com.melnonia.energytrade.databinding.ItemApplianceBrandModelBinding
import com.melnonia.energytrade.model.ApplianceBrandModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceBrandFragment : BaseFragment(), OnItemClickListener {
    private lateinit var viewBinding: FragmentApplianceBrandBinding
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter

    /**
     * A pending navigation is held back while the fragment is paused, posted again on resume,
     * and dropped once the view is destroyed.
     */
    private val handler = Handler()
    /**
     * Set by delayTransition and cleared when the runnable runs or the view is destroyed, so a
     * non-null value means a navigation is scheduled but has not run yet.
     */
    private var pendingNavigation: Runnable? = null
    /**
     * False from the first accepted tap until its navigation runs or the view is destroyed, so
     * further taps in that window are ignored.
     */
    private var navigationFlag = true
    /**
     * Used both for the first post and again when onResume re-posts a held navigation.
     */
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentApplianceBrandBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to the activity, so ApplianceModelFragment gets this same instance and can read
        // the brand stored on click.
        applianceViewModel = ViewModelProvider(requireActivity()).get(ApplianceViewModel::class.java)

        myAdapter = MyAdapter()
        viewBinding.applianceBrandRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.applianceBrandRv.adapter = myAdapter
        viewBinding.applianceBrandRv.addItemDecoration(MyItemDecoration(1, 1, 1, 1))

        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = 300L
        slideInRightAnimator.removeDuration = 300L
        viewBinding.applianceBrandRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        applianceViewModel.currentPage.value = 1 // 品牌列表页
        applianceViewModel.getBrandList(requireActivity())
        // Each emission rebuilds the list; rows are removed before the new items are appended, so
        // a repeated emission replaces the rows and does not duplicate them.
        applianceViewModel.brandList.observe(this, {
            if (it != null && it.isNotEmpty()) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.applianceBrandRv.visibility = View.VISIBLE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.applianceBrandRv.visibility = View.GONE
                myAdapter.removeAll()
            }
        })
    }

    override fun initListener() {
        // Relies on initView having created myAdapter; reading the lateinit field earlier throws.
        myAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        if (data != null) {
            if (navigationFlag) {
                navigationFlag = false
                val runnable = Runnable {
                    // Cleared first so that a later onResume does not post this runnable a second
                    // time.
                    pendingNavigation = null
                    // The adapter only ever holds ApplianceBrandModel items from brandList, so
                    // this cast matches what setVHData expects.
                    applianceViewModel.setCurrentBrand(data as ApplianceBrandModel)
                    Navigation.findNavController(view)
                        .navigate(R.id.action_navigation_appliance_brand_to_navigation_appliance_model)
                    // Re-enables taps, but only once the navigation call has returned.
                    navigationFlag = true
                }
                delayTransition(transitionDelay, runnable)
            }
        }
    }

    override fun widgetClick(view: View?) {
    }

    /**
     * Appends one item at a time with addLast, in list order.
     */
    private fun addLastData(list: List<ApplianceBrandModel>) {
        list.forEach { myAdapter.addLast(it) }
    }


    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemApplianceBrandModelBinding.inflate(
                    LayoutInflater.from(requireContext()), parent, false
                )
            )
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val item = data as ApplianceBrandModel
            (holder as MyViewHolder).bing.itemApplianceBrandModelName.text = item.name
        }
    }

    inner class MyViewHolder(itemViewBinding: ItemApplianceBrandModelBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var bing = itemViewBinding
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        // Remembered so that onResume can post it again if onPause removes it first.
        pendingNavigation = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onResume() {
        super.onResume()
        // The delay starts over: a tap at 0 ms followed by a pause at 200 ms navigates 300 ms
        // after resume, not 100 ms.
        pendingNavigation?.let { handler.postDelayed(it, transitionDelay) }
    }

    override fun onPause() {
        // Removes the delayed navigation but keeps pendingNavigation, so onResume can post it
        // again.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        // Also resets navigationFlag so that taps work again in the recreated view.
        pendingNavigation = null
        navigationFlag = true
        super.onDestroyView()
    }

}
