/*
 * Lists the devices that a scene condition can be attached to and records the one the user taps.
 * initData picks the source list from the activity-scoped SceneCondViewModel: all appliances, or
 * temperature or humidity sensors. It asks the fragment-scoped SceneViewModel to load that list
 * and renders whichever LiveData emits, first removing devices already used by an existing
 * condition. A tap writes the device id and name back into the shared SceneCondViewModel, then
 * navigates to the condition detail page after a short delay. initView assigns the lateinit view
 * models and adapter that initListener, initData and onItemClick read, so it has to run before
 * them.
 */
package com.melnonia.energytrade.ui.scene.cond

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
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneCondViewModel
import com.melnonia.energytrade.viewmodel.SceneViewModel
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class CondDeviceFragment : BaseFragment(R.layout.fragment_cond_device), OnItemClickListener {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * delayed navigation runs on that thread.
     */
    private val handler = Handler()

    /**
     * Set to false while a navigation is pending, so further taps within the delay are ignored
     * instead of queuing a second navigate call.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L

    private lateinit var sceneViewModel: SceneViewModel
    private lateinit var sceneCondViewModel: SceneCondViewModel
    private lateinit var myAdapter: MyAdapter

    /**
     * Read once in initView from the shared view model. Null or empty means no device is filtered
     * out.
     */
    private var existCond: ArrayList<ConditionModel>? = null
    private var devList: ArrayList<ApplianceModel>? = null

    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View) {
    }

    override fun initData() {
        sceneCondViewModel.currentPage.value = 2
        // Only condControlType == 1 loads all appliances, and any other value, null included,
        // loads sensors. The sensor argument is 0 only when condControlDevType is exactly 0,
        // otherwise 1. For example, type null with dev type 2 calls getTempAndHumDev(context, 1).
        if (sceneCondViewModel.condControlType.value != null && sceneCondViewModel.condControlType.value == 1) {
            sceneViewModel.getAllDevCond(requireContext())
        } else {
            if (sceneCondViewModel.condControlDevType.value != null && sceneCondViewModel.condControlDevType.value == 0) {
                sceneViewModel.getTempAndHumDev(requireContext(), 0)
            } else {
                sceneViewModel.getTempAndHumDev(requireContext(), 1)
            }
        }

        // A null emission is ignored and leaves the current view as it is. With existing
        // conditions the list is filtered first. Otherwise the list is shown as is, or the empty
        // text is shown when it has no items.
        sceneViewModel.allDevList.observe(this, Observer { deviceList ->
            if (deviceList != null) {

                if (existCond != null && existCond!!.size > 0) {
                    chooseList(deviceList)
                } else {
                    if (deviceList.size > 0) {
                        requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility = View.VISIBLE
                        myAdapter.setList(MyUtils.transListToLinkedList(deviceList))
                    } else {
                        requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility =
                            View.GONE
                    }
                }
            }
        })

        // Uses the same rendering as the allDevList observer, for the sensor list.
        sceneViewModel.tempAndHumList.observe(this, Observer { deviceList ->
            if (deviceList != null) {
                if (existCond != null && existCond!!.size > 0) {
                    chooseList(deviceList)
                } else {
                    if (deviceList.size > 0) {
                        requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility = View.VISIBLE
                        myAdapter.setList(MyUtils.transListToLinkedList(deviceList))
                    } else {
                        requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility =
                            View.GONE
                    }
                }
            }
        })

    }

    // Shows only the devices that are not already used by an existing condition
    private fun chooseList(deviceList: ArrayList<ApplianceModel>) {
        // Precondition: existCond is non-null, which both observers check before calling this.
        val filterList = ArrayList<ApplianceModel>()

        // Appliance conditions match on id alone, so a device is dropped once any existing
        // condition has cond_mpid equal to its id. flag counts matches, and only zero versus
        // non-zero matters.
        if (sceneCondViewModel.condControlType.value != null && sceneCondViewModel.condControlType.value == 1) {
            for (dev in deviceList) {
                var flag = 0
                for (model in existCond!!) {
                    if (model.cond_mpid == dev.id) {
                        flag++
                    }
                }
                if (flag == 0) {
                    filterList.add(dev)
                }
            }

        } else {
            for (dev in deviceList) {
                var flag = 0
                for (model in existCond!!) {
                    // Sensor conditions must also match on the measurement type. With an existing
                    // condition {cond_mpid=7, temphumi_type=0}, device id 7 of type 0 is dropped
                    // while id 7 of type 1 stays selectable.
                    if (model.cond_mpid == dev.id && dev.type == model.temphumi_type) {
                        flag++
                    }
                }
                if (flag == 0) {
                    filterList.add(dev)
                }
            }
        }
        // If every device is already used, the empty text replaces the list.
        if (filterList.size > 0) {
            requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility = View.VISIBLE
            myAdapter.setList(MyUtils.transListToLinkedList(filterList))
        } else {
            requireView().findViewById<TextView>(R.id.fragment_cond_device_empty_tv).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).visibility =
                View.GONE
        }
    }

    override fun initView() {
        // SceneViewModel belongs to this fragment, while SceneCondViewModel belongs to the
        // activity and carries the selections to the other condition pages.
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)
        sceneCondViewModel = ViewModelProviders.of(requireActivity()).get(SceneCondViewModel::class.java)
        // The activity's OK button is hidden because a tap on an item is what confirms the choice
        // on this page.
        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE

        myAdapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_cond_device_rv).adapter = myAdapter

        existCond = sceneCondViewModel.existCondList.value
        devList = ArrayList()
    }

    private fun addLastData(list: List<ApplianceModel>) {
        for (model in list) {
            myAdapter.addLast(model)
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        // The adapter is only filled with ApplianceModel lists, so the cast holds. The name goes
        // to condDevName only when condDevType is exactly 0. Null or any other value writes
        // condControlDevName instead.
        sceneCondViewModel.condControlMpid.value = (item as ApplianceModel).id
        if (sceneCondViewModel.condDevType.value == null || sceneCondViewModel.condDevType.value != 0) {
            sceneCondViewModel.condControlDevName.value = item.name
        } else {
            sceneCondViewModel.condDevName.value = item.name
        }

        if (navigationFlag) {
            navigationFlag = false
            // The 300 ms delay lets the item press feedback show before leaving. The flag is reset
            // inside the delayed block or when the view is destroyed.
            delayTransition(transitionDelay) {
                // requireView would throw if the view were gone, so onDestroyView cancels this
                // block before that can happen.
                Navigation.findNavController(requireView()).navigate(R.id.condition_device_to_condition_detail)
                navigationFlag = true
            }
        }

    }

    private fun delayTransition(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback of this handler, including a queued
        // navigation. The flag is then reset so a recreated view accepts taps again.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated with attachToRoot false, because the RecyclerView attaches the item view
            // itself.
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_cond_dev, parent, false)
            val vh = MyViewHolder(view)
            vh.applianceType = view.findViewById<View>(R.id.item_cond_dev_image) as ImageView
            vh.applianceName = view.findViewById<View>(R.id.item_cond_dev_name) as TextView
            return vh
        }

        override fun setVHData(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
            val model = data as ApplianceModel
            val vh = holder as MyViewHolder
            if (vh.applianceName != null) {
                vh.applianceName!!.setText(model.getName())
            }
            // Icons depend on the same mode switch as initData. In appliance mode, types 1 to 5
            // map to the television, air, fridge, water fridge and water heater icons. In sensor
            // mode, 0 maps to temperature and 1 to humidity. Other type values set no icon.
            if (sceneCondViewModel.condControlType.value != null && sceneCondViewModel.condControlType.value == 1) {
                when (model.getType()) {
                    1 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_television)
                    }
                    2 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_air)
                    }
                    3 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_fridges)
                    }
                    4 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_water_fridges)
                    }
                    5 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_water_heater)
                    }
                }
            } else {
                when (model.getType()) {
                    0 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_cond_temp)
                    }
                    1 -> if (vh.applianceType != null) {
                        vh.applianceType!!.setImageResource(R.mipmap.icon_scene_cond_hum)
                    }
                }
            }
        }
    }

    /**
     * itemView must be non-null, since it is asserted with !!. The two view fields are filled in
     * getViewHolder right after construction.
     */
    inner class MyViewHolder(itemView: View?) : BaseRecyclerVH(itemView!!) {
        var applianceType: ImageView? = null
        var applianceName: TextView? = null
    }
}
