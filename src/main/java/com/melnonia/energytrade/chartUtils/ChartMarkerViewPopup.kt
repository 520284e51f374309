/*
 * Shows an x label above a list of name/value rows in a popup window, each row colored by its
 * position. The constructor inflates the layout and wires the RecyclerView to a private adapter.
 * setData then sets the label and replaces every row. The adapter copies the rows into its own
 * LinkedList, so later edits to the caller's list show only after the next setData.
 */
package com.melnonia.energytrade.chartUtils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.chartUtils.model.MarkerViewEntity
import com.melnonia.energytrade.R

import java.util.LinkedList

class ChartMarkerViewPopup(context: Context?) : PopupWindow(context) {
    private var mXView: TextView? = null
    private var mYView: RecyclerView? = null
    private var myAdapter: MyAdapter? = null

    init {
        // 初始化 view
        val initView = LayoutInflater.from(context).inflate(R.layout.popup_chart_marker_view, null)
        contentView = initView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus plus a set background drawable lets the back key and touches outside the popup
        // dismiss it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置透明背景窗口

        // 初始化ui
        mXView = initView.findViewById(R.id.popup_chart_marker_view_x_tv)
        mYView = initView.findViewById(R.id.popup_chart_marker_view_value_rv)
        // The context must be non-null here, although PopupWindow itself accepts null.
        myAdapter = MyAdapter(context!!)
        mYView!!.layoutManager = LinearLayoutManager(context)
        mYView!!.adapter = myAdapter
    }

    fun setData(xContent: String, yData: ArrayList<MarkerViewEntity>) {
        mXView!!.text = xContent;
        myAdapter!!.setList(ChartsUtils.transListToLinkedList(yData))
    }

    private class MyAdapter(private val context: Context) : RecyclerView.Adapter<MyViewHolder>() {
        /**
         * Rows are stored as Any and cast back to MarkerViewEntity when bound, so an element of
         * any other type throws ClassCastException at that point.
         */
        var linkedList: LinkedList<Any> = LinkedList()

        fun getList(): LinkedList<Any> {
            return linkedList
        }

        fun setList(list: LinkedList<*>) {
            linkedList.clear()
            linkedList.addAll(list as Collection<Any>)
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val v =
                LayoutInflater.from(context).inflate(R.layout.item_marker_view, parent, false)
            val mvh = MyViewHolder(v)
            mvh.name = v.findViewById(R.id.tvName)
            mvh.yVal = v.findViewById(R.id.tvContent)
            return mvh;
        }

        override fun getItemCount(): Int {
            return linkedList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val item = linkedList[position] as MarkerViewEntity
            holder.name!!.text = item.name
            holder.yVal!!.text = item.value
            // Colors cycle by position modulo LINE_COLOR_COUNT: with a count of 5, position 6
            // takes lineColors[1]. lineColors must hold at least that many entries.
            holder.name!!.setTextColor(ChartsUtils.lineColors[position % ChartsUtils.LINE_COLOR_COUNT]);
            holder.yVal!!.setTextColor(ChartsUtils.lineColors[position % ChartsUtils.LINE_COLOR_COUNT]);
        }
    }

    private class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var name: TextView? = null
        var yVal: TextView? = null
    }
}
