/*
 * Shows the appliances that can still be chosen as the target of a scene action and hands the
 * chosen one to the action detail screen. initView creates a fragment-scoped SceneViewModel and an
 * activity-scoped SceneActionViewModel, builds the adapter and takes one snapshot of the already
 * configured actions. initData requests all devices and observes the result, so each emitted list
 * is filtered against that snapshot before the adapter gets it, or the empty text is shown
 * instead. A tap writes the appliance name and id into the shared view model, then a Handler posts
 * the navigation after a short delay. initListener needs the adapter that initView creates.
 */
package com.melnonia.energytrade.ui.scene.action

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
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneActionViewModel
import com.melnonia.energytrade.viewmodel.SceneViewModel
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_action_dev.*

class ActionDevFragment : BaseFragment(R.layout.fragment_action_dev),OnItemClickListener {
    private lateinit var sceneViewModel:SceneViewModel
    private lateinit var sceneActionViewModel:SceneActionViewModel
    private var myAdapter:MyAdapter?=null
    private var existAction: java.util.ArrayList<ActionModel>? = null

    // Runnables posted here run on the looper of the thread that constructed the fragment;
    // onDestroyView clears them.
    private val handler = Handler()
    private var navigationFlag=true//防止快速点击重复跳转
    // Delay in milliseconds between a tap and the navigation to the detail screen.
    private val transitionDelay:Long=300

    override fun initView() {
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)
        sceneActionViewModel = ViewModelProviders.of(requireActivity()).get(SceneActionViewModel::class.java)

        requireActivity().findViewById<TextView>(R.id.cond_dialog_title_ok_tv).visibility = View.GONE

        myAdapter = MyAdapter()
        fragment_action_device_rv.layoutManager = LinearLayoutManager(context)
        fragment_action_device_rv.adapter = myAdapter

        // Read once, so actions added to the LiveData later do not change which devices this
        // fragment filters out.
        existAction = sceneActionViewModel.existActionList.value

    }

    override fun initData() {
        // Publishes page 1 on the activity-scoped view model, where other screens sharing it can
        // read it.
        sceneActionViewModel.currentPage.value=1
        sceneViewModel.getAllDev(requireContext())



        // The observer is bound to this fragment's lifecycle and ignores a null list. With no
        // snapshot, or an empty one, the whole list is shown; otherwise chooseList removes devices
        // that already have an action.
        sceneViewModel.allDevList.observe(this, Observer {
            if (it != null) {
                if (existAction!=null){
                    if (existAction!!.size>0){
                        chooseList(it)
                    }else{
                        if (it.size>0){
                            fragment_action_dev_empty_tv.visibility = View.GONE
                            fragment_action_device_rv.visibility = View.VISIBLE
                            myAdapter!!.setList(MyUtils.transListToLinkedList(it))
                        }else{
                            fragment_action_dev_empty_tv.visibility = View.VISIBLE
                            fragment_action_device_rv.visibility = View.GONE
                        }
                    }
                }else{
                    if (it.size>0){
                        fragment_action_dev_empty_tv.visibility = View.GONE
                        fragment_action_device_rv.visibility = View.VISIBLE
                        myAdapter!!.setList(MyUtils.transListToLinkedList(it))
                    }else{
                        fragment_action_dev_empty_tv.visibility = View.VISIBLE
                        fragment_action_device_rv.visibility = View.GONE
                    }
                }
            }
        })


    }

    override fun initListener() {
        myAdapter!!.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View?) {

    }

    //数据选择
    private fun chooseList(list: ArrayList<ApplianceModel>) {
        // Nested scan costing list size times action count. Example: devices with ids 1, 2 and 3
        // and one action whose applianceid is 2 leave devices 1 and 3.
        var newList = ArrayList<ApplianceModel>()
        for (i in list.indices){
            var existCount = 0
            for (k in existAction!!.indices){
                if (existAction!![k].applianceid==list[i].id){
                    existCount=existCount+1
                }
            }
            // A device is kept only when no existing action refers to its id, so duplicate actions
            // for one device drop it just once.
            if (existCount==0){
                newList.add(list[i])
            }
        }

        // When every device is excluded, the empty text replaces the list.
        if (newList.size>0){
            fragment_action_dev_empty_tv.visibility = View.GONE
            fragment_action_device_rv.visibility = View.VISIBLE
            myAdapter!!.setList(MyUtils.transListToLinkedList(newList))
        }else{
            fragment_action_dev_empty_tv.visibility = View.VISIBLE
            fragment_action_device_rv.visibility = View.GONE
        }
    }

    private fun addLastData(data: List<ApplianceModel>) {
        for (i in data){
            myAdapter!!.addLast(i)
        }

    }


    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, pos: Int) {
            val item = data as ApplianceModel
            val vh = holder as MyViewHolder

            vh.applianceName?.text = item.name

            // Type values 1 to 5 pick an icon. Any other value leaves the ImageView as it is.
            when (item.type) {
                1 -> vh.applianceType?.setImageResource(R.mipmap.icon_scene_television)
                2 -> vh.applianceType?.setImageResource(R.mipmap.icon_scene_air)
                3 -> vh.applianceType?.setImageResource(R.mipmap.icon_scene_fridges)
                4 -> vh.applianceType?.setImageResource(R.mipmap.icon_scene_water_fridges)
                5 -> vh.applianceType?.setImageResource(R.mipmap.icon_scene_water_heater)
            }

        }

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with the parent but attachToRoot false gives correct layout params and
            // leaves attaching to the RecyclerView.
            var view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_cond_dev, parent, false)
            var vh = MyViewHolder(view)
            // Views are looked up once per holder, so binding only sets text and image.
            vh.applianceType = view.findViewById<View>(R.id.item_cond_dev_image) as ImageView
            vh.applianceName = view.findViewById<View>(R.id.item_cond_dev_name) as TextView

            return vh
        }

    }

    inner class MyViewHolder : BaseRecyclerVH {
        var applianceType: ImageView? = null
        var applianceName: TextView? = null

        constructor(root: View) : super(root)
    }

    override fun onItemClick(convertView: View?, data: Any?, pos: Int, id: Long) {
        val data1=data as ApplianceModel
        // Name and id are written before the flag check, so a tap during the delay still replaces
        // them and the detail screen reads the last tapped appliance.
        sceneActionViewModel.actionDevName.value=data1.name
        sceneActionViewModel.applianceId.value=data1.id
        // Taps during the 300 ms delay start no second navigation; the flag is set back after the
        // navigate call has run or when the view is destroyed.
        if (navigationFlag){
            navigationFlag=false
            val transitionRunnable= Runnable{
                Navigation.findNavController(requireView()).navigate(R.id.action_dev_to_action_detail)
                navigationFlag=true
            }
            delayTransition(transitionDelay,transitionRunnable)
        }
    }

    private fun delayTransition(delay:Long, runnable: Runnable){
        handler.postDelayed(runnable,delay)
    }

    override fun onDestroyView() {
        // Dropping a pending navigation stops requireView from running after the view is gone,
        // where it would throw. Resetting the flag lets a recreated view navigate again.
        handler.removeCallbacksAndMessages(null)
        navigationFlag=true
        super.onDestroyView()
    }

}
