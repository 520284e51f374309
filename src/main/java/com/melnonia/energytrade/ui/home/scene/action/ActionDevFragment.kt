/*
 * Lists the devices that can be picked for a scene action, leaving out devices that already have
 * one. initView sets up the adapter and takes the existing actions from the activity-scoped
 * SceneActionViewModel. initData then requests all devices and filters them through chooseList
 * when existing actions are present. Tapping a row writes the device name and id into the shared
 * view model and, after a short Handler delay, navigates to the detail page. onDestroyView clears
 * pending posts so a queued navigation does not run after the view is gone.
 */
package com.melnonia.energytrade.ui.home.scene.action

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentActionDevBinding
import com.melnonia.energytrade.databinding.ItemCondDevBinding
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import com.melnonia.energytrade.viewmodel.SceneViewModel
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ActionDevFragment : BaseFragment(), OnItemClickListener {

    private lateinit var viewBinding: FragmentActionDevBinding
    private lateinit var sceneViewModel: SceneViewModel
    private lateinit var myAdapter: MyAdapter
    /**
     * Scoped to the activity, not this fragment, so the device name and id stored here stay
     * visible to other fragments of the same activity, such as the detail page.
     */
    private lateinit var sceneActionViewModel: SceneActionViewModel

    /**
     * Created without a Looper, so posted runnables run on the looper of the thread that
     * constructs the fragment.
     */
    private val handler = Handler()
    private var navigationFlag = true
    private val transitionDelay = 300L // 设置延迟时间

    /**
     * Taken once in initView; later changes to existActionList are not seen by chooseList.
     */
    private var existAction: ArrayList<ActionModel>? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        viewBinding = FragmentActionDevBinding.inflate(inflater, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        sceneViewModel = ViewModelProvider(this)[SceneViewModel::class.java]
        sceneActionViewModel = ViewModelProvider(requireActivity())[SceneActionViewModel::class.java]

        // This view lives in the hosting activity's layout, not in this fragment's binding, hence
        // the lookup through requireActivity().
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE

        myAdapter = MyAdapter()
        viewBinding.fragmentActionDeviceRv.layoutManager = LinearLayoutManager(context)
        viewBinding.fragmentActionDeviceRv.adapter = myAdapter

        existAction = sceneActionViewModel.existActionList.value
    }

    override fun initData() {

        sceneActionViewModel.currentPage.value = 1

        sceneViewModel.getAllDev(requireContext())
        // Null emissions are ignored, so the list and empty text keep their previous visibility
        // until a non-null list arrives.
        sceneViewModel.allDevList.observe(this) {
            if (it != null) {
                // An empty list of existing actions takes the unfiltered branch, the same as null.
                if (existAction != null && existAction!!.size > 0) {
                   chooseList(it)
                } else {
                    if (it.size > 0) {
                        viewBinding.fragmentActionDevEmptyTv.visibility = View.GONE
                        viewBinding.fragmentActionDeviceRv.visibility = View.VISIBLE
                        myAdapter.setList(MyUtils.transListToLinkedList(it))
                    } else {
                        viewBinding.fragmentActionDevEmptyTv.visibility = View.VISIBLE
                        viewBinding.fragmentActionDeviceRv.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View?, itemData: Any?, position: Int, viewType: Long) {
        // Throws ClassCastException if the adapter ever holds something other than ApplianceModel.
        val data = itemData as ApplianceModel
        // These writes happen on every tap, even those the flag drops. If device A is tapped and
        // then device B within 300 ms, the single navigation that runs opens the detail page with
        // B's name and id.
        sceneActionViewModel.actionDevName.value = data.name
        sceneActionViewModel.applianceId.value = data.id

        // navigationFlag drops repeat taps while a navigation is pending, so a double tap cannot
        // push the detail page twice. The flag is reset inside the delayed runnable or when the
        // view is destroyed.
        if (navigationFlag) {
            navigationFlag = false
            delayTransition(transitionDelay) {
                Navigation.findNavController(requireView()).navigate(R.id.action_dev_to_action_detail)
                navigationFlag = true
            }
        }
    }

    override fun widgetClick(v: View?) {

    }

    override fun onDestroyView() {
        // Passing null removes every pending runnable on this handler, including a queued
        // navigation that would otherwise call requireView() on a destroyed view.
        handler.removeCallbacksAndMessages(null)
        // The cancelled runnable can no longer reset the flag, so it is reset here to let taps
        // work when the view is recreated.
        navigationFlag = true
        super.onDestroyView()
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun setVHData(vh: RecyclerView.ViewHolder?, itemData: Any?, position: Int) {
            itemData as ApplianceModel
            vh as MyViewHolder
            vh.binding.itemCondDevName.text = itemData.name
            // Any type other than 1 to 5 leaves the image view unchanged.
            when(itemData.type) {
                1 -> {
                    vh.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_television)
                }
                2 -> {
                    vh.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_air)
                }
                3 -> {
                    vh.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_fridges)
                }
                4 -> {
                    vh.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_water_fridges)
                }
                5 -> {
                    vh.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_water_heater)
                }
            }
        }

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemCondDevBinding.inflate(
                    LayoutInflater.from(requireActivity()),
                    parent, false
                )
            )
        }
    }

    inner class MyViewHolder(
        var binding: ItemCondDevBinding
    ) : BaseRecyclerVH(binding.root)

    /**
     * Keeps each device whose id equals no applianceid in existAction. For example, devices 1, 2
     * and 3 with an existing action for appliance 2 leave 1 and 3. Requires existAction to be
     * non-null, which the caller checks.
     */
    private fun chooseList(allAppList: ArrayList<ApplianceModel>) {
        val tempList = ArrayList<ApplianceModel>()
        for (dev in allAppList) {
            var existResult = 0

            for (i in existAction!!) {
                if (i.applianceid == dev.id) {
                    existResult ++
                }
            }
            // Only zero matches counts, so several existing actions for one device exclude it just
            // as one does.
            if (existResult == 0) tempList.add(dev)
        }

        if (tempList.size > 0) {
            viewBinding.fragmentActionDevEmptyTv.visibility = View.GONE
            viewBinding.fragmentActionDeviceRv.visibility = View.VISIBLE
            myAdapter.setList(MyUtils.transListToLinkedList(tempList))
        } else {
            viewBinding.fragmentActionDevEmptyTv.visibility = View.VISIBLE
            viewBinding.fragmentActionDeviceRv.visibility = View.GONE
        }
    }

    /**
     * Posting through the shared handler is what lets onDestroyView cancel the action.
     */
    private fun delayTransition(delay: Long, action: Runnable) {
        handler.postDelayed(action, delay)
    }

}
