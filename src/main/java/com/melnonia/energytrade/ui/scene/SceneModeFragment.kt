/*
 * Lists the scenes for one mode and lets the user run or toggle each one. initView creates
 * SceneViewModel and the adapter, and initData and initListener depend on both already existing.
 * initData then asks the view model to load the scenes, and either of its two scene lists replaces
 * the adapter contents. In mode 0 each row shows a run button; in any other mode it shows a
 * switch. Both controls call doScene and open DoScenePopup, whose text follows doFlag and whose
 * dismissal reloads the list. Tapping a row opens AddSceneActivity with request code 101, and an
 * OK result reloads the list.
 */
package com.melnonia.energytrade.ui.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.MySceneModel
import com.melnonia.energytrade.popup.DoScenePopup
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyItemDecoration

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * Also acts as the adapter's item click listener, registered in initListener.
 */
class SceneModeFragment() : BaseFragment(R.layout.fragment_scene_mode), OnItemClickListener {

    // Kept in the arguments, so a fragment that the system recreates lists the same mode.
    constructor(mode: Int) : this() {
        arguments = Bundle().apply { putInt("mode", mode) }
    }

    /**
     * Read from the arguments on every access, so it throws if neither constructor path set them;
     * a bundle without the key gives 0, the run-button mode.
     */
    val mode: Int get() = requireArguments().getInt("mode")
    private lateinit var sceneViewModel: SceneViewModel

    /**
     ***************************** 显示的控件列表 **************************************
     */
    private var ivList: ArrayList<ImageView>? = null

    /**
     ***************************** 适配器 **************************************
     */
    private var myAdapter: MyAdapter? = null

    /**
     ***************************** 提示弹窗 **************************************
     */
    private var doPicker: DoScenePopup? = null

    override fun initListener() {
        myAdapter!!.setOnItemClickListener(this)
    }

    override fun initData() {

        // Must be set before any row is bound, because setVHData dereferences it with !!.
        ivList = ArrayList()

        sceneViewModel.loadMyScene(requireActivity(), mode)
        // Both observers replace the whole adapter list, so whichever of the two lists emits last
        // is the one shown.
        sceneViewModel.mauSceneList.observe(this) {
            if (null != it) {
                myAdapter!!.setList(MyUtils.transListToLinkedList(it))
            }
        }
        sceneViewModel.atoSceneList.observe(this) {
            if (null != it) {
                myAdapter!!.setList(MyUtils.transListToLinkedList(it))
            }
        }
        sceneViewModel.doFlag.observe(this) {
            // Assumes showDoPopup has already created the popup by the time doFlag emits.
            doPicker!!.updateTv(it)
        }

    }

    /**
     * Builds one fixed scene and replaces the adapter list with it: mode 0 gives appType [3, 5]
     * with useflag 0, and any other mode gives [1, 2] with useflag 1.
     */
    private fun loadData(mode: Int) {
        val list = ArrayList<MySceneModel>()
        val msm = MySceneModel()
        val apps = ArrayList<Int>()

        if (mode == 0) {
            msm.id = 2
            msm.name = "离家"
            apps.add(3)
            apps.add(5)
            msm.appType = apps
            msm.useflag = 0
            msm.type = 2
            list.add(msm)
        } else {
            msm.id = 1
            msm.name = "回家"
            apps.add(1)
            apps.add(2)
            msm.appType = apps
            msm.useflag = 1
            msm.type = 0
            list.add(msm)

        }
        myAdapter!!.setList(MyUtils.transListToLinkedList(list))
    }

    override fun initView() {
        // Scoped to this fragment, so each SceneModeFragment instance has its own SceneViewModel.
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)
        myAdapter = MyAdapter()
        view!!.findViewById<RecyclerView>(R.id.fragment_scene_mode_rv).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.fragment_scene_mode_rv)
            .addItemDecoration(MyItemDecoration(0, 0, 0, 20))
        view!!.findViewById<RecyclerView>(R.id.fragment_scene_mode_rv).adapter = myAdapter

    }

    /**
     * 弹出场景执行提示窗口
     * @param name 当前的场景名称
     * @param type 场景模式
     * @param flag 开关状态
     */
    private fun showDoPopup(name: String, type: Int, flag: Boolean) {
        doPicker = DoScenePopup(requireActivity(), name, type, flag)
        doPicker!!.setOnDismissListener {
            // Reloading on dismiss refreshes the rows, including switch states, after the scene
            // action; the window is then made fully opaque again.
            sceneViewModel.loadMyScene(requireActivity(), mode)
            //这里捕捉弹窗的消失事件
            val lp = requireActivity().window
                .attributes
            lp.alpha = 1f
            //不透明
            requireActivity().window.attributes = lp
        }
        val lp = requireActivity().window
            .attributes
        // Dims the activity window to 40% while the popup is open; the dismiss listener restores
        // it to 1.
        lp.alpha = 0.4f
        requireActivity().window
            .attributes = lp
        doPicker!!.showAtLocation(
            requireActivity().window.decorView, Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * 根据设备类型选择要显示的照片
     * @param local 场景数据
     * @param list 图片控件列表
     */
    private fun selectImg(local: MySceneModel, list: ArrayList<ImageView>) {
        // Hides all five icons first, so a recycled row keeps none of the icons from the scene it
        // showed before.
        for (iv in list) {
            iv.visibility = View.GONE
        }
        // At most five icons are shown, in order: appType [3, 5] shows iv1 and iv2 and leaves iv3
        // to iv5 hidden, while seven entries show only the first five.
        val size = local.appType!!.size
        if (size > 0) {
            //切换设备的图片
            if (size < 5) {
                for (i in 0 until size) {
                    // Codes 1 to 5 each select their own drawable.
                    when (local.appType!![i]) {
                        1 -> list[i].setImageResource(R.mipmap.appliance_type_television)
                        2 -> list[i].setImageResource(R.mipmap.appliance_type_air)
                        3 -> list[i].setImageResource(R.mipmap.appliance_type_fridges)
                        4 -> list[i].setImageResource(R.mipmap.appliance_type_wash)
                        5 -> list[i].setImageResource(R.mipmap.appliance_type_water_heater)
                    }
                    list[i].visibility = View.VISIBLE
                }
            } else {
                for (i in 0..4) {
                    when (local.appType!![i]) {
                        1 -> list[i].setImageResource(R.mipmap.appliance_type_television)
                        2 -> list[i].setImageResource(R.mipmap.appliance_type_air)
                        3 -> list[i].setImageResource(R.mipmap.appliance_type_fridges)
                        4 -> list[i].setImageResource(R.mipmap.appliance_type_wash)
                        5 -> list[i].setImageResource(R.mipmap.appliance_type_water_heater)
                    }
                    list[i].visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Inner class, so rows can read the fragment's mode, ivList and sceneViewModel and call its
     * popup helpers.
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(this@SceneModeFragment.context).inflate(R.layout.item_my_scene_mode, parent, false)
            val holder = MyViewHolder(view)
            holder.run {
                name = view.findViewById(R.id.item_my_scene_mode_name_tv) as TextView
                devNum = view.findViewById(R.id.item_my_scene_mode_devnum_tv) as TextView
                img1 = view.findViewById(R.id.item_my_scene_mode_iv1) as ImageView
                img2 = view.findViewById(R.id.item_my_scene_mode_iv2) as ImageView
                img3 = view.findViewById(R.id.item_my_scene_mode_iv3) as ImageView
                img4 = view.findViewById(R.id.item_my_scene_mode_iv4) as ImageView
                img5 = view.findViewById(R.id.item_my_scene_mode_iv5) as ImageView
                doBtn = view.findViewById(R.id.item_my_scene_mode_do_btn) as Button
                start = view.findViewById(R.id.item_my_scene_mode_switch) as Switch
            }


            return holder
        }

        override fun setVHData(vh: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val msm = item as MySceneModel
            val holder = vh as MyViewHolder
            holder.apply {
                name!!.text = msm.name
                // Counts every appType entry, even when there are more than the five icons shown.
                devNum!!.text = "共" + msm.appType!!.size + "个设备"

                // One list owned by the fragment is refilled with this holder's five views on each
                // bind, so it only ever holds the views of the row bound most recently.
                ivList!!.clear()
                ivList!!.add(img1!!)
                ivList!!.add(img2!!)
                ivList!!.add(img3!!)
                ivList!!.add(img4!!)
                ivList!!.add(img5!!)
                selectImg(msm, ivList!!)
                if (mode == 0) {
                    doBtn!!.visibility = View.VISIBLE
                    start!!.visibility = View.GONE
                } else {
                    doBtn!!.visibility = View.GONE
                    start!!.visibility = View.VISIBLE
                }
                // 先移除旧的监听，避免复用的条目在设置状态时触发上一个场景的操作
                start!!.setOnCheckedChangeListener(null)
                // A nonzero useflag shows the switch as on. The listener is attached only after
                // this, so setting the state here does not call doScene.
                start!!.isChecked = msm.useflag != 0
                doBtn!!.setOnClickListener {
                    // Passes 0 as the action value for a run-button press, and the popup is opened
                    // with flag false.
                    sceneViewModel.doScene(requireActivity(), mode, 0, msm.id)
                    showDoPopup(msm.name, mode, false)
                }
                // Sends 1 when the switch is turned on and 0 when it is turned off, then shows the
                // popup with the new state.
                start!!.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        sceneViewModel.doScene(requireActivity(), mode, 1, msm.id)
                    } else {
                        sceneViewModel.doScene(requireActivity(), mode, 0, msm.id)
                    }
                    showDoPopup(msm.name, mode, isChecked)
                }
            }
        }

    }

    /**
     * Inner class whose view fields start as null and are filled once in getViewHolder.
     */
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
        var devNum: TextView? = null
        var img1: ImageView? = null
        var img2: ImageView? = null
        var img3: ImageView? = null
        var img4: ImageView? = null
        var img5: ImageView? = null
        var doBtn: Button? = null
        var start: Switch? = null
    }

    override fun widgetClick(view: View?) {
    }

    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        val msm = item as MySceneModel
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putInt("scene_id", msm.id)
        // Request code 101 must match the check in onActivityResult, or the list will not reload
        // when the user returns.
        openActivity(AddSceneActivity::class.java, bundle, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when request 101 ends with RESULT_OK and non-null data; a cancelled edit
        // leaves the list unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            showToast("完成条件添加")
            sceneViewModel.loadMyScene(requireActivity(), mode)
        }
    }
}
