/*
 * Lists the devices that can be picked as a scene condition, drops those already used by an
 * existing condition, and on a tap records the chosen device and moves on to the condition detail
 * screen. Device lists come from a SceneViewModel scoped to this fragment, while the condition
 * being built lives in a SceneCondViewModel scoped to the activity and shared with the other
 * condition pages. The flow runs from initView (bindings and a snapshot of existing conditions)
 * through initData (the request and its observers) and chooseList (filtering) to onItemClick
 * (writing the choice and a delayed, one-time navigation).
 */
package com.melnonia.energytrade.ui.home.scene.cond

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentCondDeviceBinding
import com.melnonia.energytrade.databinding.ItemCondDevBinding
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import com.melnonia.energytrade.viewmodel.SceneViewModel
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import java.util.LinkedList

class CondDeviceFragment : BaseFragment(), OnItemClickListener {

    private lateinit var viewBinding: FragmentCondDeviceBinding
    private lateinit var sceneCondViewModel: SceneCondViewModel
    private lateinit var sceneViewModel: SceneViewModel
    private lateinit var myAdapter: MyAdapter

    /**
     * Callbacks posted here are removed when the view is destroyed, so a pending one does not
     * run afterwards.
     */
    private val handler = Handler()
    /**
     * Guards against double navigation: false from the first tap until the delayed navigation has
     * run or the view is destroyed.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L

    /**
     * Snapshot of the shared existing-condition list read once in initView; later changes to that
     * LiveData are not seen by chooseList.
     */
    private var existCond: ArrayList<ConditionModel>? = null
    private var devList: ArrayList<ApplianceModel>? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        viewBinding = FragmentCondDeviceBinding.inflate(inflater, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to this fragment, so each instance requests its own lists, whereas
        // sceneCondViewModel is shared through the activity.
        sceneViewModel = ViewModelProvider(this)[SceneViewModel::class.java]
        sceneCondViewModel = ViewModelProvider(requireActivity())[SceneCondViewModel::class.java]

        // The activity's confirm button is hidden while a device is being chosen, since a choice
        // here is made by tapping a row.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE

        myAdapter = MyAdapter()
        viewBinding.fragmentCondDeviceRv.layoutManager = LinearLayoutManager(context)
        viewBinding.fragmentCondDeviceRv.adapter = myAdapter

        existCond = sceneCondViewModel.existCondList.value
        devList = arrayListOf()
    }

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        // Tells the shared model that page 2 of the condition flow is showing.
        sceneCondViewModel.currentPage.value = 2

        // condControlType 1 loads every device into allDevList; any other value loads
        // temperature/humidity devices into tempAndHumList, where condControlDevType 0 passes 0
        // and every other value, null included, passes 1.
        when(sceneCondViewModel.condControlType.value) {
            1 -> {
                sceneViewModel.getAllDevCond(requireContext())
            }
            else -> {
                when(sceneCondViewModel.condControlDevType.value) {
                    0 -> sceneViewModel.getTempAndHumDev(requireContext(), 0)
                    else -> sceneViewModel.getTempAndHumDev(requireContext(), 1)
                }
            }
        }

        // When existing conditions are present the list goes through chooseList; otherwise it is
        // shown as is, and an empty list swaps the list for the empty text. A null value changes
        // nothing.
        sceneViewModel.allDevList.observe(this) {
            if (it != null) {
                if (existCond != null && existCond!!.isNotEmpty()) {
                    chooseList(it)
                }
                else {
                    if (it.size > 0) {
                        viewBinding.fragmentCondDeviceEmptyTv.visibility = View.GONE
                        viewBinding.fragmentCondDeviceRv.visibility = View.VISIBLE
                        myAdapter.setList(MyUtils.transListToLinkedList(it) as LinkedList<Any?>?)
                    }
                    else {
                        viewBinding.fragmentCondDeviceEmptyTv.visibility = View.VISIBLE
                        viewBinding.fragmentCondDeviceRv.visibility = View.GONE
                    }
                }
            }
        }

        // Same handling as the allDevList observer, for the temperature/humidity request.
        sceneViewModel.tempAndHumList.observe(this) {
            if (it != null) {
                if (existCond != null && existCond!!.isNotEmpty()) {
                    chooseList(it)
                }
                else {
                    if (it.size > 0) {
                        viewBinding.fragmentCondDeviceEmptyTv.visibility = View.GONE
                        viewBinding.fragmentCondDeviceRv.visibility = View.VISIBLE
                        myAdapter.setList(MyUtils.transListToLinkedList(it) as LinkedList<Any?>?)
                    }
                    else {
                        viewBinding.fragmentCondDeviceEmptyTv.visibility = View.VISIBLE
                        viewBinding.fragmentCondDeviceRv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 筛选设备列表
     */
    private fun chooseList(list: ArrayList<ApplianceModel>) {
        // A device is kept only if no existing condition matches it; flag counts the matches in
        // each loop, and zero means it is kept.
        val choosedList = arrayListOf<ApplianceModel>()

        when(sceneCondViewModel.condControlType.value) {
            1 -> {
                for (dev in list) {
                    var flag = 0
                    for (cond in existCond!!) {
                        if (cond.cond_mpid == dev.id) {
                            flag ++
                        }
                    }

                    if (flag == 0) {
                        choosedList.add(dev)
                    }
                }
            }
            else -> {
                // Here a match needs both id and type, so one sensor can still be offered for its
                // other reading: with an existing condition cond_mpid 7 and temphumi_type 0,
                // device id 7 of type 0 is dropped but id 7 of type 1 stays.
                for (dev in list) {
                    var flag = 0
                    for (cond in existCond!!) {
                        if (cond.cond_mpid == dev.id && dev.type == cond.temphumi_type) {
                            flag ++
                        }
                    }

                    if (flag == 0) {
                        choosedList.add(dev)
                    }
                }
            }
        }


        // Falls back to the empty text when filtering removes every device, even if the loaded
        // list was not empty.
        if (choosedList.size > 0) {
            viewBinding.fragmentCondDeviceEmptyTv.visibility = View.GONE
            viewBinding.fragmentCondDeviceRv.visibility = View.VISIBLE
            myAdapter.setList(MyUtils.transListToLinkedList(choosedList) as LinkedList<Any?>?)
        }
        else {
            viewBinding.fragmentCondDeviceEmptyTv.visibility = View.VISIBLE
            viewBinding.fragmentCondDeviceRv.visibility = View.GONE
        }
    }

    inner class MyViewHolder(itemViewBinding: ItemCondDevBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemCondDevBinding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = ItemCondDevBinding.inflate(LayoutInflater.from(requireActivity()), parent, false)
            return MyViewHolder(itemBinding)
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {
            val model = item as ApplianceModel
            val holder = viewHolder as MyViewHolder

            holder.binding.itemCondDevName.text = model.name

            // The icon table follows the same condControlType switch as initData: appliance types
            // 1 to 5 in the device mode, 0 (temperature) and 1 (humidity) otherwise; other type
            // values set no image here.
            when(sceneCondViewModel.condControlType.value) {
                1 -> {
                    when(model.type) {
                        1 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_television) }
                        2 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_air) }
                        3 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_fridges) }
                        4 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_water_fridges) }
                        5 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_water_heater) }
                    }
                }
                else -> {
                    when(model.type) {
                        0 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_cond_temp) }
                        1 -> { holder.binding.itemCondDevImage.setImageResource(R.mipmap.icon_scene_cond_hum) }
                    }
                }
            }
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        val model = item as ApplianceModel
        // Writes the choice into the activity-scoped model so the detail page can read it after
        // navigation.
        sceneCondViewModel.condControlMpid.value = model.id

        // condDevType 0 stores the name in condDevName; any other value, null included, stores it
        // in condControlDevName.
        when(sceneCondViewModel.condDevType.value) {
            0 -> sceneCondViewModel.condDevName.value = model.name
            else -> sceneCondViewModel.condControlDevName.value = model.name
        }

        if (navigationFlag) {
            navigationFlag = false

            // The 300 ms delay and navigationFlag make repeated taps during the wait navigate only
            // once; the flag is restored after navigate() returns or when the view is destroyed.
            delayTransition(transitionDelay) {
                Navigation.findNavController(requireView()).navigate(R.id.condition_device_to_condition_detail)
                navigationFlag = true
            }
        }
    }

    /**
     * Posts on the fragment's handler so onDestroyView can cancel the navigation if it is still
     * pending.
     */
    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Pending callbacks are dropped before super so the delayed navigate never runs once
        // requireView() would fail; resetting the flag lets a recreated view navigate again.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    override fun widgetClick(view: View?) {

    }
}
