/*
 * Shows the scene execution log, grouped by date. SceneViewModel loads the log, and the observer
 * on sceneLogList adds one block per SceneLogModel: a date header plus a RecyclerView of
 * LogInfoModel rows. existFlag remembers whether the last list had entries, and the delete button
 * only opens the confirm popup when it is true. A confirmed delete calls clearSceneLog, and when
 * clearLogFlag becomes true all blocks are removed and the empty layout is shown.
 */
package com.melnonia.energytrade.ui.scene

import android.annotation.SuppressLint
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.LogInfoModel
import com.melnonia.energytrade.model.scene.SceneLogModel
import com.melnonia.energytrade.popup.PopupDeleteScene
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

/**
 * @Description: 场景日志
 *
 */

class SceneLogActivity:BaseActivity(R.layout.activity_scene_log){

    private lateinit var sceneViewModel: SceneViewModel
    /**
     * Set only by the sceneLogList observer: true after a non-empty list, false after null or an
     * empty list.
     */
    private var existFlag = false    // 日志是否存在

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the light status bar is only requested
        // from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_add_scene_title_tv).text="场景日志"

        // The load is requested before the observer is attached; LiveData still delivers a stored
        // value once the observer becomes active.
        sceneViewModel.loadSceneLog(this)
        sceneViewModel.sceneLogList.observe(this) { add_sceneLogModels ->
            when {
                // A null list leaves the loading/empty layout visible, while an empty list hides
                // it; in both cases delete stays disabled.
                add_sceneLogModels == null -> {
                    // 显示加载或者空提示
                    findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                    existFlag = false
                }
                add_sceneLogModels.size > 0 -> {
                    existFlag=true
                    // 隐藏提示
                    findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                    // Each date group is inflated and appended in list order below any blocks
                    // already in scene_log_ll.
                    add_sceneLogModels.forEach {
                        addView(it)
                    }
                }
                else -> {
                    findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                    existFlag=false
                }
            }
        }
        // Only a true value clears the blocks; a false value changes nothing on screen.
        sceneViewModel.clearLogFlag.observe(this){
            if(it){
                // 清除所有的YMD
                findViewById<LinearLayout>(R.id.scene_log_ll).removeAllViews()
                findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_add_scene_back_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.title_bar_add_scene_delete_rl).setOnClickListener(this)

    }

    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.title_bar_add_scene_back_rl -> closeActivity(this)
            R.id.title_bar_add_scene_delete_rl ->
                if (existFlag) {
                    // 存在日志，可以清除
                    val deleteLog = PopupDeleteScene(this, "确定要清除场景日志么？")
                    // The window is restored on every dismissal, but the log is cleared only when
                    // the popup reports that the user confirmed.
                    deleteLog.setOnDismissListener {
                        val attributes = window.attributes
                        attributes.alpha = 1f
                        window.attributes = attributes

                        if (deleteLog.deleteFlag) {
                            // 清除场景日志
                            sceneViewModel.clearSceneLog(this)
                        }
                    }
                    // The window is dimmed to 0.4 while the confirm popup is open.
                    val attributes = window.attributes
                    attributes.alpha = 0.4f
                    window.attributes = attributes

                    deleteLog.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                }
        }
    }


    /**
     * The block is inflated without a parent, which the lint suppression covers. Each block gets
     * its own adapter and LinearLayoutManager, so every date's rows scroll and bind on their own.
     */
    @SuppressLint("InflateParams")
    private fun addView(entity: SceneLogModel) {
        // 加载条目布局
        val view = LayoutInflater.from(this).inflate(R.layout.item_scene_log_ll, null)
        val item_scene_ymd = view.findViewById<TextView>(R.id.item_scene_log_ll_time_tv)
        val item_scene_log_rv = view.findViewById<RecyclerView>(R.id.item_scene_log_ll_rv)
        val log_adapter = MyAdapter()
        item_scene_log_rv.layoutManager = LinearLayoutManager(this)
        item_scene_log_rv.addItemDecoration(
            MyItemDecoration(
                0,
                0,
                0,
                4
            )
        )
        item_scene_log_rv.adapter = log_adapter

        item_scene_ymd.text = entity.ymd
        // The entries are passed through MyUtils.transListToLinkedList before being given to the
        // adapter.
        log_adapter.list = MyUtils.transListToLinkedList(entity.logList)

        findViewById<LinearLayout>(R.id.scene_log_ll).addView(view)

    }

    inner class MyAdapter:BaseRecyclerAdapter(){
        /**
         * Child views are looked up once here and stored on the holder, so binding only sets
         * values.
         */
        override fun getViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@SceneLogActivity).inflate(R.layout.item_scene_log, viewGroup, false)
            val vh = MyViewHolder(view)
            vh.flag=view.findViewById(R.id.item_scene_log_flag_iv)
            vh.name=view.findViewById(R.id.item_scene_log_name_tv)
            vh.hm=view.findViewById(R.id.item_scene_log_hm_tv)
            vh.content=view.findViewById(R.id.item_scene_log_content_tv)
            return vh
        }

        /**
         * Both casts assume the adapter list holds LogInfoModel items and that the holder came
         * from getViewHolder; any other type throws ClassCastException.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, res: Any?, position: Int) {
            res as LogInfoModel
            viewHolder as MyViewHolder
            viewHolder.name!!.text=res.name
            viewHolder.hm!!.text=res.hms

            //1：成功；其他：失败
            if (res.success_flag==1){
                viewHolder.content!!.text="执行成功"
                viewHolder.flag!!.setImageResource(R.mipmap.icon_scene_log_true)
            }else{
                viewHolder.content!!.text="执行失败"
                viewHolder.flag!!.setImageResource(R.mipmap.icon_scene_log_false)
            }

        }


    }

    /**
     * The fields start as null and are filled by getViewHolder right after construction, which is
     * why setVHData uses !! on them.
     */
    inner class MyViewHolder(itemView: View)  : BaseRecyclerVH(itemView){
        var name:TextView?=null
        var content:TextView?=null
        var hm:TextView?=null
        var flag:ImageView?=null
    }

}
