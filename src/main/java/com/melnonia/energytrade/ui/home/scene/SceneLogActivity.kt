/*
 * Shows the scene execution log as one block per day, each block holding its own list of log
 * entries. initData asks SceneViewModel to load the logs and observes two LiveData values, and it
 * relies on sceneViewModel having been assigned in initView. Every non-null, non-empty list
 * emitted adds one inflated block per SceneLogModel to sceneLogLl, and each block gets its own
 * RecyclerView driven by MyAdapter. The delete button opens a confirmation popup only while
 * existFlag is true. A confirmed clear calls clearSceneLog, and the clearLogFlag observer then
 * empties the container and shows the empty layout.
 */
package com.melnonia.energytrade.ui.home.scene

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivitySceneLogBinding
import com.melnonia.energytrade.databinding.ItemSceneLogBinding
import com.melnonia.energytrade.model.scene.LogInfoModel
import com.melnonia.energytrade.model.scene.SceneLogModel
import com.melnonia.energytrade.popup.PopupDeleteScene
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

class SceneLogActivity : BaseActivity() {
    private var existFlag = false//场景日志列表是否存在
    private lateinit var binding: ActivitySceneLogBinding
    private lateinit var sceneViewModel: SceneViewModel

    override fun initViewBinding() {
        binding = ActivitySceneLogBinding.inflate(layoutInflater)
        setViewBindingID(binding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.scene_log_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        sceneViewModel = ViewModelProvider(this).get(SceneViewModel::class.java)
    }

    override fun initData() {
        binding.sceneLogTitle.titleBarAddSceneTitleTv.text = "场景日志"

        sceneViewModel.loadSceneLog(this)
        // A null list shows the empty layout, while any non-null list hides it. Blocks are
        // appended without removing earlier ones, so every emission adds its days after whatever
        // sceneLogLl already holds.
        sceneViewModel.sceneLogList.observe(this) {
            if (null == it) {
                binding.loadingEmptyLl.root.visibility = View.VISIBLE
                existFlag = false
            } else {
                binding.loadingEmptyLl.root.visibility = View.GONE
                if (it.size > 0) {
                    existFlag = true
                    for (entity in it) {
                        addView(entity)
                    }
                } else {
                    existFlag = false
                }
            }
        }

        // Only a true value acts: it removes every day block and shows the empty layout again.
        sceneViewModel.clearLogFlag.observe(this) {
            if (it) {
                binding.sceneLogLl.removeAllViews()
                binding.loadingEmptyLl.root.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        binding.sceneLogTitle.titleBarAddSceneBackRl.setOnClickListener(this)
        binding.sceneLogTitle.titleBarAddSceneDeleteRl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.title_bar_add_scene_back_rl -> {
                closeActivity(this)
            }

            R.id.title_bar_add_scene_delete_rl -> {
                // With existFlag false, for example before logs load or after a null or empty
                // list, a tap on delete does nothing.
                if (existFlag) {
                    val sceneDeleteDialog = PopupDeleteScene(this, "确定要清除场景日志么？")
                    // Dismissal always restores full window opacity, but the log is cleared only
                    // when the popup set deleteFlag, so cancelling leaves the logs untouched.
                    sceneDeleteDialog.setOnDismissListener {
                        val lp = window.attributes
                        lp.alpha = 1f
                        window.attributes = lp
                        if (sceneDeleteDialog.deleteFlag) {
                            sceneViewModel.clearSceneLog(this)
                        }
                    }
                    // Dims the activity to 0.4 alpha behind the centred popup, and the dismiss
                    // listener above undoes this.
                    val lp = window.attributes
                    lp.alpha = 0.4f
                    window.attributes = lp
                    sceneDeleteDialog.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Builds one day block with the date heading and a nested list of that day's entries, then
     * appends it to the end of sceneLogLl. Inflating with a null parent means the block gets the
     * container's default layout params when it is added.
     */
    private fun addView(entity: SceneLogModel) {
        val item = LayoutInflater.from(this).inflate(R.layout.item_scene_log_ll, null)
        val itemTimeTv = item.findViewById<TextView>(R.id.item_scene_log_ll_time_tv)
        val itemRecyclerView = item.findViewById<RecyclerView>(R.id.item_scene_log_ll_rv)

        val adapter = MyAdapter()
        itemRecyclerView.layoutManager = LinearLayoutManager(this)
        itemRecyclerView.addItemDecoration(MyItemDecoration(0, 0, 0, 4))
        itemRecyclerView.adapter = adapter

        itemTimeTv.text = entity.ymd
        adapter.setList(MyUtils.transListToLinkedList(entity.logList))
        binding.sceneLogLl.addView(item)
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        /**
         * The casts assume every item is a LogInfoModel and every holder comes from getViewHolder
         * below. A success_flag of 1 shows the success text and icon, and any other value, 0
         * included, shows failure.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val entity = data as LogInfoModel
            val itemVH = viewHolder as MyViewHolder
            itemVH.binding.itemSceneLogNameTv.text = entity.name
            itemVH.binding.itemSceneLogHmTv.text = entity.hms
            if (entity.success_flag == 1) {
                itemVH.binding.itemSceneLogContentTv.text = "执行成功"
                itemVH.binding.itemSceneLogFlagIv.setImageResource(R.mipmap.icon_scene_log_true)
            } else {
                itemVH.binding.itemSceneLogContentTv.text = "执行失败"
                itemVH.binding.itemSceneLogFlagIv.setImageResource(R.mipmap.icon_scene_log_false)
            }
        }

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(ItemSceneLogBinding.inflate(LayoutInflater.from(this@SceneLogActivity), parent, false))
        }
    }

    /**
     * Keeps the row binding so setVHData can reach the row's views directly.
     */
    inner class MyViewHolder(itemViewBinding: ItemSceneLogBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemSceneLogBinding = itemViewBinding
    }
}
