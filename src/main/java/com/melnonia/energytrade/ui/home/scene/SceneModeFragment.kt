/*
 * Shows the user's scenes for one mode as a list and lets each scene be run or switched on and
 * off. initData asks SceneViewModel to load the scenes, and observers of its two scene lists push
 * every non-null result into MyAdapter. A row's button or switch calls doScene and then opens a
 * DoScenePopup over a dimmed window; doFlag updates the open popup's text, and closing the popup
 * reloads the list. Tapping a row opens AddSceneActivity with request code 101, and an OK result
 * reloads the list. initView must run before initData and initListener, because they use the
 * lateinit adapter and view model it sets.
 */
package com.melnonia.energytrade.ui.home.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentSceneModeBinding
import com.melnonia.energytrade.databinding.ItemMySceneModeBinding
import com.melnonia.energytrade.model.scene.MySceneModel
import com.melnonia.energytrade.popup.DoScenePopup
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class SceneModeFragment() : BaseFragment(), OnItemClickListener {

    // Kept in the arguments, so a fragment that the system recreates lists the same mode.
    constructor(mode: Int) : this() {
        arguments = Bundle().apply { putInt("mode", mode) }
    }

    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and given
     * no arguments.
     */
    val mode: Int get() = requireArguments().getInt("mode")

    private lateinit var viewBinding: FragmentSceneModeBinding
    private lateinit var myAdapter: MyAdapter
    private lateinit var sceneViewModel: SceneViewModel
    /**
     * Holds the most recently opened popup; each showDoPopup call replaces it, and the doFlag
     * observer writes into it.
     */
    private var doPicker: DoScenePopup? = null
    /**
     * Shared list of icon slots, emptied and refilled with one row's five ImageViews on every
     * bind.
     */
    private lateinit var ivList: ArrayList<ImageView>

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentSceneModeBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to this fragment, so the view model and its LiveData survive recreation of the
        // fragment's views.
        sceneViewModel = ViewModelProvider(this).get(SceneViewModel::class.java)
        myAdapter = MyAdapter()
        viewBinding.fragmentSceneModeRv.layoutManager = LinearLayoutManager(context)
        viewBinding.fragmentSceneModeRv.addItemDecoration(
            MyItemDecoration(
                0,
                0,
                0,
                20
            )
        )
        viewBinding.fragmentSceneModeRv.adapter = myAdapter
    }


    override fun initData() {
        ivList = arrayListOf()
        sceneViewModel.loadMyScene(requireActivity(), mode)
        // Both lists feed the same adapter, so the list that emitted last is the one shown; null
        // values are ignored.
        sceneViewModel.mauSceneList.observe(this) {
            if (it != null) {
                myAdapter.setList(MyUtils.transListToLinkedList(it))
            }
        }
        sceneViewModel.atoSceneList.observe(this) {
            if (it != null) {
                myAdapter.setList(MyUtils.transListToLinkedList(it))
            }
        }
        sceneViewModel.doFlag.observe(this) {
            doPicker!!.updateTv(it)
        }
    }


    override fun initListener() {
        myAdapter.setOnItemClickListener(this)
    }

    inner class MyAdapter : BaseRecyclerAdapter() {


        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMySceneModeBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return MyViewHolder(binding)
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, item: Any?, position: Int) {

            val localModel = item as MySceneModel
            holder as MyViewHolder
            holder.binding.itemMySceneModeNameTv.text = localModel.name
            // The count shown is the full size of appType, even when more than five entries exist
            // and only five icons appear.
            holder.binding.itemMySceneModeDevnumTv.text = "共${localModel.appType!!.size}个设备"
            // Refilled for each row so that selectImg changes the icons of the holder being bound
            // rather than those of a previous row.
            ivList.clear()
            ivList.add(holder.binding.itemMySceneModeIv1)
            ivList.add(holder.binding.itemMySceneModeIv2)
            ivList.add(holder.binding.itemMySceneModeIv3)
            ivList.add(holder.binding.itemMySceneModeIv4)
            ivList.add(holder.binding.itemMySceneModeIv5)
            selectImg(localModel, ivList)
            // Mode 0 rows get a one-shot run button; any other mode gets an on/off switch instead.
            if (mode == 0) {
                holder.binding.itemMySceneModeDoBtn.visibility = View.VISIBLE
                holder.binding.itemMySceneModeSwitch.visibility = View.GONE
            } else {
                holder.binding.itemMySceneModeDoBtn.visibility = View.GONE
                holder.binding.itemMySceneModeSwitch.visibility = View.VISIBLE
            }
            // The listener is removed before isChecked is set, so the listener left on a recycled
            // holder does not fire doScene for the old scene.
            holder.binding.itemMySceneModeSwitch.setOnCheckedChangeListener(null)
            // Any nonzero useflag counts as switched on.
            holder.binding.itemMySceneModeSwitch.isChecked = (localModel.useflag != 0)
            holder.binding.itemMySceneModeDoBtn.setOnClickListener {
                // The run button always sends 0 as the third argument and shows the popup in its
                // unchecked state.
                sceneViewModel.doScene(requireActivity(), mode, 0, localModel.id)
                showDoPopup(localModel.name, mode, false)
            }
            // Sends 1 when the switch turns on and 0 when it turns off, then passes the new state
            // to the popup.
            holder.binding.itemMySceneModeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    sceneViewModel.doScene(requireActivity(), mode, 1, localModel.id)
                } else {
                    sceneViewModel.doScene(requireActivity(), mode, 0, localModel.id)
                }
                showDoPopup(localModel.name, mode, isChecked)
            }
        }

    }

    inner class MyViewHolder(itemViewBinding: ItemMySceneModeBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding
    }

    override fun widgetClick(v: View?) {

    }

    override fun onItemClick(view: View?, item: Any?, position: Int, viewHolderID: Long) {
        item as MySceneModel
        val bundle = Bundle()
        // Type 1 and the scene id go to AddSceneActivity; 101 is the request code that
        // onActivityResult checks.
        bundle.putInt("type", 1)
        bundle.putInt("scene_id", item.id)
        openActivity(AddSceneActivity::class.java, bundle, 101)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with non-null data reloads; a cancelled or empty result leaves the list
        // as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            showToast("完成条件添加")
            sceneViewModel.loadMyScene(requireActivity(), mode)
        }
    }

    /**
     * Dims the whole window to alpha 0.4 while the popup is shown at the bottom; the dismiss
     * listener restores alpha 1 and reloads this mode's scenes.
     */
    private fun showDoPopup(name: String, scene_mode: Int, check: Boolean) {
        doPicker = DoScenePopup(requireActivity(), name, scene_mode, check)
        doPicker!!.setOnDismissListener {
            sceneViewModel.loadMyScene(requireActivity(), mode)
            val lp: WindowManager.LayoutParams = requireActivity().window.attributes
            lp.alpha = 1F
            requireActivity().window.attributes = lp
        }
        val lp: WindowManager.LayoutParams = requireActivity().window.attributes
        lp.alpha = 0.4F
        requireActivity().window.attributes = lp
        doPicker!!.showAtLocation(
            requireActivity().window.decorView, Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * Hides all five slots first, so a recycled row keeps no icons from an earlier scene, then
     * shows one icon per appType entry, up to five. Example: appType [2, 4] sets slot 0 to the air
     * icon and slot 1 to the wash icon, and slots 2 to 4 stay hidden; seven entries show only the
     * first five; an empty list leaves every slot hidden.
     */
    private fun selectImg(localModel: MySceneModel, ivList: ArrayList<ImageView>) {
        for (i in ivList) {
            i.visibility = View.GONE
        }
        if (localModel.appType!!.size > 0) {
            // A list of exactly five entries takes the other branch, which gives the same result
            // as this loop would.
            if (localModel.appType!!.size < 5) {
                for (i in 0 until localModel.appType!!.size) {
                    when (localModel.appType!![i]) {
                        1 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_television)
                        }
                        2 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_air)
                        }
                        3 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_fridges)
                        }
                        4 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_wash)
                        }
                        5 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_water_heater)
                        }
                    }
                    ivList[i].visibility = View.VISIBLE
                }
            } else {
                // only five icon slots are available
                for (i in 0 until 5) {
                    when (localModel.appType!![i]) {
                        1 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_television)
                        }
                        2 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_air)
                        }
                        3 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_fridges)
                        }
                        4 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_wash)
                        }
                        5 -> {
                            ivList[i].setImageResource(R.mipmap.appliance_type_water_heater)
                        }
                    }
                    ivList[i].visibility = View.VISIBLE
                }
            }

        }
    }

}
