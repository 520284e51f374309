/*
 * A popup that lists every appliance from allDevList with a tick per row, pre-ticking those whose
 * id appears once in devList, and returns the ticked ones when confirmed. The init block inflates
 * the layout, then initView wires the buttons and the RecyclerView adapter, and only then does
 * chooseList build the ActionDevModel rows and hand them to that adapter; reversing this order
 * would hit a null myAdapter. Row taps flip select on the tapped item and on the matching
 * selectDevList entry. OK copies ticked rows into chooseList and sets isChange, which the caller
 * reads after dismissal.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.scene.ActionDevModel
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.widget.MyItemDecoration

import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * 选择设备的popupwindow
 */
class PopupActionDev(context: Context, devList: ArrayList<ApplianceModel>,
                     allDevList: ArrayList<ApplianceModel>) : PopupWindow(),
    View.OnClickListener, OnItemClickListener {
    private val mView: View
    private var mContext: Context
    /**
     * 原始数据
     */
    private var selectDevList: ArrayList<ActionDevModel>? = null
    /**
     * 结果数据
     */
    var chooseList: ArrayList<ApplianceModel>? = null
    /**
     * 是否有改变数据
     */
    var isChange = false

    private var cancalTv: TextView? = null
    private var okTv: TextView? = null
    private var recycleview: RecyclerView? = null

    private var myAdapter: MyAdapter? = null

    init {
        // The popup layout is inflated from the application context, while rows are inflated with
        // the context passed in.
        val inflater = MyApp.getAppContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_action_dev, null)
        mContext = context

        // 设置PopupWindow的View
        this.contentView = mView
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = 900
        // 设置弹出窗体可点
        isFocusable = true
        // 设置弹出窗体动画效果
        animationStyle = R.style.DatePickerPopAnimStyle
        // 设置弹出窗体背景
        setBackgroundDrawable(ColorDrawable(MyApp.getAppContext()
            .getColor(R.color.black_40p)))

        initView()

        // The constructor parameters are used only here. The property chooseList is created
        // afterwards, so the result list always starts empty.
        chooseList(devList, allDevList)
        chooseList = ArrayList()
    }

    private fun initView() {
        cancalTv = mView.findViewById(R.id.popup_action_dev_cancel_btn)
        okTv = mView.findViewById(R.id.popup_action_dev_ok_btn)

        cancalTv!!.setOnClickListener(this)
        okTv!!.setOnClickListener(this)

        recycleview = mView.findViewById(R.id.popup_action_dev_rv)
        myAdapter = MyAdapter()
        val layoutManager = LinearLayoutManager(mContext)
        recycleview!!.layoutManager = layoutManager
        recycleview!!.addItemDecoration(MyItemDecoration(
            0, 0, 0, 2))
        recycleview!!.adapter = myAdapter
        myAdapter!!.setOnItemClickListener(this)
    }

    /**
     * 根据已选设备生成所有设备的选择列表
     */
    private fun chooseList(list: ArrayList<ApplianceModel>,
                           allList: ArrayList<ApplianceModel>) {
        selectDevList = ArrayList()
        for (i1 in allList) {
            val item = ActionDevModel()
            // Counts how many entries in list share this id.
            var flag = 0
            for (i2 in list) {
                if (i1.id == i2.id) {
                    flag++
                }
            }
            item.id = i1.id
            item.name = i1.name
            item.type = i1.type
            // Only exactly one match ticks the row. For example, with allList ids [1,2,3] and list
            // ids [2,2,3], row 2 counts two matches and stays unticked while row 3 is ticked.
            if (flag == 1) {
                item.select = 1
            } else {
                item.select = 0
            }
            selectDevList!!.add(item)
        }
        // From here on, taps change both the adapter's rows and selectDevList, so the two must
        // stay in the same order.
        myAdapter!!.setList(MyUtils.transListToLinkedList(
            selectDevList))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.popup_action_dev_cancel_btn -> dismiss()
            R.id.popup_action_dev_ok_btn -> {
                // Each ticked row becomes a new ApplianceModel carrying only id, type and name.
                for (item in selectDevList!!) {
                    if (item.select == 1) {
                        val dev = ApplianceModel()
                        dev.id = item.id
                        dev.type = item.type
                        dev.name = item.name
                        chooseList!!.add(dev)
                    }
                }
                isChange = true
                dismiss()
            }
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        // The adapter hands back its own row object, so selectDevList is updated by position as
        // well. Any select value other than 0 or 1 is ignored.
        val i = item as ActionDevModel
        when (i.select) {
            0 -> {
                i.select = 1
                selectDevList!![position].select = 1
                // The tapped row's icon is flipped directly instead of being rebound through the
                // adapter.
                view!!.findViewById<ImageView>(R.id.item_action_dev_select_iv).isSelected =
                    true
            }
            1 -> {
                i.select = 0
                selectDevList!![position].select = 0
                view!!.findViewById<ImageView>(R.id.item_action_dev_select_iv).isSelected =
                    false
            }
        }
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
        var img: ImageView? = null
        var isSelect: ImageView? = null
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_action_dev, parent, false)

            val viewHolder = MyViewHolder(view)
            viewHolder.name = view.findViewById(R.id.item_action_dev_name_tv)
            viewHolder.img = view.findViewById(R.id.item_action_dev_img_iv)
            viewHolder.isSelect = view.findViewById(R.id.item_action_dev_select_iv)

            return viewHolder
        }

        override fun setVHData(vh: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val item = data as ActionDevModel
            val h = vh as MyViewHolder
            h.name!!.text = item.name
            // Types 1 to 5 each pick an icon. Any other type sets nothing, so the view keeps its
            // layout default or whatever a recycled row last showed.
            when (item.type) {
                1 -> {
                    h.img?.setImageResource(
                        R.mipmap.icon_scene_television)
                }
                2 -> {
                    h.img?.setImageResource(
                        R.mipmap.icon_scene_air)
                }
                3 -> {
                    h.img?.setImageResource(
                        R.mipmap.icon_scene_fridges)
                }
                4 -> {
                    h.img?.setImageResource(
                        R.mipmap.icon_scene_water_fridges)
                }
                5 -> {
                    h.img?.setImageResource(
                        R.mipmap.icon_scene_water_heater)
                }
            }
            // The tick mirrors select. Values other than 0 or 1 leave a recycled view's previous
            // state in place.
            when (item.select) {
                0 -> {
                    h.isSelect!!.isSelected = false
                }
                1 -> {
                    h.isSelect!!.isSelected = true
                }
            }
        }

    }
}
