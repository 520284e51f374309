/*
 * Shows a fixed list of five appliance types in a two-column grid with a slide-in animation, and
 * on a tap stores the chosen type in a shared ApplianceViewModel before navigating to the brand
 * screen. Navigation is delayed by the same 300 ms used for the item animations. navigationFlag
 * and the handler together allow only one pending navigation at a time, and onDestroyView clears
 * both. initView has to run before initData and initListener, because both use the lateinit
 * myAdapter and applianceViewModel.
 */
package com.melnonia.energytrade.ui.home.appliance

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentApplianceTypeBinding
import com.melnonia.energytrade.databinding.ItemApplianceTypeBinding
import com.melnonia.energytrade.model.ApplianceTypeModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceTypeFragment : BaseFragment(), OnItemClickListener {

    /**
     * Scoped to the activity, so this instance and the currentType written on click outlive the
     * fragment and can be read by other fragments of the same activity.
     */
    private lateinit var applianceViewModel: ApplianceViewModel
    private lateinit var viewBinding: FragmentApplianceTypeBinding
    private lateinit var myAdapter: MyAdapter
    /**
     * Pending navigations are posted here, so onDestroyView can cancel all of them in one call.
     */
    private val handler = Handler()
    /**
     * True while no navigation is pending; a click sets it to false.
     */
    private var navigationFlag = true
    /**
     * In milliseconds; used as the animator's add and remove duration and as the delay before
     * navigating.
     */
    private val transitionDelay = 300L

    override fun initViewBinding(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?) {
        // The inflater must be non-null, or the !! throws NullPointerException; attachToRoot is
        // false, so the base fragment places the root view.
        viewBinding = FragmentApplianceTypeBinding.inflate(layoutInflater!!, viewGroup, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        applianceViewModel =
            ViewModelProvider(requireActivity()).get(ApplianceViewModel::class.java)
        myAdapter = MyAdapter()
        // Two columns, so the five types fill three rows and the last row holds one cell.
        viewBinding.applianceTypeRv.layoutManager = GridLayoutManager(requireActivity(), 2)
        viewBinding.applianceTypeRv.adapter = myAdapter
        val slideInRightAnimator = SlideInRightAnimator()
        slideInRightAnimator.addDuration = transitionDelay
        slideInRightAnimator.removeDuration = transitionDelay
        viewBinding.applianceTypeRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        // Puts currentPage back to 0 every time this screen's data is initialised.
        applianceViewModel.currentPage.value = 0
        // The order of adds is the display order, with type codes 1 to 5.
        val dataList = mutableListOf<ApplianceTypeModel>()
        ApplianceTypeModel().apply {
            type = 1
            name = ("电视")
            image = (R.mipmap.appliance_type_television)
            dataList.add(this)
        }
        ApplianceTypeModel().apply {
            type = 2
            name = ("空调")
            image = (R.mipmap.appliance_type_air)
            dataList.add(this)
        }
        ApplianceTypeModel().apply {
            type = 3
            name = ("冰箱")
            image = (R.mipmap.appliance_type_fridges)
            dataList.add(this)
        }
        ApplianceTypeModel().apply {
            type = 4
            name = ("洗衣机")
            image = (R.mipmap.appliance_type_wash)
            dataList.add(this)
        }
        ApplianceTypeModel().apply {
            type = 5
            name = ("热水器")
            image = (R.mipmap.appliance_type_water_heater)
            dataList.add(this)
        }
        addLastData(dataList)
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    /**
     * data is the tapped item's model; a null item is ignored.
     */
    override fun onItemClick(view: View, data: Any?, position: Int, id: Long) {
        data?.let {
            // Ignore further clicks until the pending navigation has run
            if (navigationFlag) {
                navigationFlag = false
                delayTransition(transitionDelay) {
                    // The cast holds because this adapter only receives ApplianceTypeModel items;
                    // any other type would throw ClassCastException.
                    applianceViewModel.currentType = data as ApplianceTypeModel
                    Navigation.findNavController(view)
                        .navigate(R.id.action_navigation_appliance_type_to_navigation_appliance_brand)
                    // Reset inside the posted block; if the view is destroyed before it runs, the
                    // pending block is dropped and the flag is reset in onDestroyView.
                    navigationFlag = true
                }
            }
        }
    }

    override fun widgetClick(view: View?) {}

    override fun onDestroyView() {
        // A null token removes every callback and message, so a queued navigate never runs against
        // a destroyed view.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    /**
     * Items are appended one by one, so each insert can play the slide-in animation.
     */
    private fun addLastData(dataList: MutableList<ApplianceTypeModel>) {
        dataList.forEach {
            myAdapter.addLast(it)
        }
    }

    private fun delayTransition(
        transitionDelay: Long,
        runnable: () -> Unit
    ) {
        // The lambda runs on the handler's looper once transitionDelay milliseconds have passed.
        handler.postDelayed(Runnable { runnable() }, transitionDelay)
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemApplianceTypeBinding.inflate(
                    LayoutInflater.from(
                        requireActivity()
                    ), parent, false
                )
            )
        }

        override fun setVHData(vHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            // Assumes every item is an ApplianceTypeModel and every holder is a MyViewHolder;
            // otherwise the casts throw.
            val apiData = data as ApplianceTypeModel
            with(vHolder as MyViewHolder) {
                vHolder.binding.itemApplianceTypeImage.setImageResource(apiData.image)
                vHolder.binding.itemApplianceTypeName.text = apiData.name
            }
        }

    }

    inner class MyViewHolder(binding: ItemApplianceTypeBinding) :
        BaseRecyclerVH(binding.root) {
        /**
         * Kept so setVHData can reach the image and name views directly.
         */
        var binding = binding
    }
}
