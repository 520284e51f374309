/*
 * Shows the model list for the brand chosen on the previous page, using the activity-scoped
 * ApplianceViewModel, and opens the commit page when a model is tapped. The modelList LiveData
 * replaces the adapter rows or, when it is null or empty, shows the loading/empty layout. A tap
 * sets navigationFlag, stores the model in the view model and navigates after transitionDelay. The
 * delayed runnable is not held across pause or resume; it is removed only in onDestroyView.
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
import com.melnonia.energytrade.databinding.FragmentApplianceModelBinding
import com.melnonia.energytrade.databinding.ItemApplianceBrandModelBinding
import com.melnonia.energytrade.model.ApplianceSeriesModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceModelFragment : BaseFragment(), OnItemClickListener {
    private lateinit var viewBinding: FragmentApplianceModelBinding
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var myAdapter: MyAdapter

    /**
     * Delayed runnables are removed in onDestroyView, so none runs after the fragment's view is
     * destroyed.
     */
    private val handler = Handler()
    /**
     * False from an accepted tap until its delayed runnable finishes or the view is destroyed, so
     * repeated taps schedule nothing.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // The non-null assertion throws if the base class passes a null inflater.
        viewBinding = FragmentApplianceModelBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // The same activity-scoped instance as on the brand page, so the brand it stored is
        // available when getModelList runs.
        applianceViewModel = ViewModelProvider(requireActivity()).get(ApplianceViewModel::class.java)

        myAdapter = MyAdapter()
        viewBinding.applianceModelRv.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.applianceModelRv.adapter = myAdapter
        viewBinding.applianceModelRv.addItemDecoration(MyItemDecoration(0, 0, 2, 0))

        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = 300L
        slideInRightAnimator.removeDuration = 300L
        viewBinding.applianceModelRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        // Set before the request so that observers of currentPage see page 2 while this list
        // loads.
        applianceViewModel.currentPage.value = 2 // 型号列表页
        applianceViewModel.getModelList(requireActivity())
        // Clears the rows before appending so that a repeated emission replaces them; null or
        // empty lists show the empty layout.
        applianceViewModel.modelList.observe(this, {
            if (it != null && it.isNotEmpty()) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.applianceModelRv.visibility = View.VISIBLE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.applianceModelRv.visibility = View.GONE
                myAdapter.removeAll()
            }
        })
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    /**
     * Double taps are blocked by navigationFlag, and the getAction check below covers the case
     * where the destination has already changed.
     */
    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        if (data != null) {
            if (navigationFlag) {
                navigationFlag = false
                val runnable = Runnable {
                    // Stored before navigating, so the commit page can read the chosen model from
                    // the shared view model.
                    applianceViewModel.setCurrentModel(data as ApplianceSeriesModel)
                    val navController = Navigation.findNavController(view)
                    // NavController.navigate throws IllegalArgumentException for an action the
                    // current destination lacks; this check skips the navigation instead.
                    if (navController.currentDestination
                            ?.getAction(R.id.action_navigation_appliance_model_to_navigation_appliance_commit) != null
                    ) {
                        navController.navigate(R.id.action_navigation_appliance_model_to_navigation_appliance_commit)
                    }
                    // Runs whether or not the navigation happened, so taps are accepted again in
                    // either case.
                    navigationFlag = true
                }
                delayTransition(transitionDelay, runnable)
            }
        }
    }

    override fun widgetClick(view: View?) {
    }

    /**
     * Removes the pending runnable so that it never calls findNavController on a destroyed view,
     * and re-enables taps for a recreated view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    private fun addLastData(list: List<ApplianceSeriesModel>) {
        list.forEach { myAdapter.addLast(it) }
    }


    inner class MyAdapter : BaseRecyclerAdapter() {
        /**
         * Uses the same item layout as the brand list; only the bound text differs.
         */
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemApplianceBrandModelBinding.inflate(
                    LayoutInflater.from(requireActivity()), parent, false
                )
            )
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            // Safe only because addLastData fills the adapter with ApplianceSeriesModel items
            // alone.
            val item = data as ApplianceSeriesModel
            (holder as MyViewHolder).binding.itemApplianceBrandModelName.text = item.name
        }

    }

    inner class MyViewHolder(itemViewBinding: ItemApplianceBrandModelBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding
    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        // Fire-and-forget: nothing here keeps the runnable, so only
        // removeCallbacksAndMessages(null) can cancel it.
        handler.postDelayed(runnable, delayMillis)
    }

}
