/*
 * Shows a full-width popup that lists ModePopModel entries under the given title and records the
 * one the user taps. Construction inflates the layout, sets up the window and fills the list in
 * one pass. Tapping a row stores its model in modeSelected and dismisses. The cancel button
 * dismisses without changing modeSelected, so code that reads the field once the window closes can
 * tell a choice from a cancel.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.widget.MyItemDecoration

import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class PopupMode(private val list: ArrayList<ModePopModel>, private val title: String) :
    PopupWindow(MyApp.getAppContext()), View.OnClickListener, OnItemClickListener {

    /**
     * Inflated once with the application context and a null parent, so it is the single content
     * view reused each time the popup is shown.
     */
    private val mView: View = (MyApp.getAppContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater).inflate(R.layout.popup_mode, null)
    private var recycleView: RecyclerView? = null
    private var myAdapter: MyAdapter? = null

    /**
     * Stays null until a row is tapped. If the popup is shown again and then cancelled, it keeps
     * the earlier choice.
     */
    var modeSelected: ModePopModel? = null

    init {
        this.contentView = mView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with the background set below, this makes a PopupWindow close on an outside
        // touch or the back key, and it lets the popup take focus.
        this.isFocusable = true
        this.animationStyle = R.style.DatePickerPopAnimStyle
        this.setBackgroundDrawable(
            ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p))
        )
        initView()
    }

    fun initView() {
        mView.findViewById<TextView>(R.id.popup_mode_cancel_btn).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.popup_mode_title).text = title

        recycleView = mView.findViewById(R.id.popup_mode_rv)
        myAdapter = MyAdapter()
        recycleView!!.layoutManager = LinearLayoutManager(MyApp.getAppContext())
        recycleView!!.addItemDecoration(MyItemDecoration(0, 0, 0, 1))
        recycleView!!.adapter = myAdapter
        // The list reaches the adapter only here, and nothing in this class refreshes it later.
        myAdapter!!.setList(MyUtils.transListToLinkedList(list))
        myAdapter!!.setOnItemClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.popup_mode_cancel_btn -> {
                dismiss()
            }
        }
    }

    /**
     * The row's data is cast directly, so data of any other type throws ClassCastException.
     */
    override fun onItemClick(view: View?, data: Any?, position: Int, id: Long) {
        modeSelected = data as ModePopModel
        dismiss()
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var modeName: TextView? = null
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        public override fun setVHData(
            holder: RecyclerView.ViewHolder?,
            data: Any?,
            position: Int
        ) {
            val myViewHolder = holder as MyViewHolder
            val modePopModel = data as ModePopModel
            myViewHolder.modeName!!.text = modePopModel.name
        }

        public override fun getViewHolder(
            parent: ViewGroup?,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(MyApp.getAppContext()).inflate(
                R.layout.item_popup_mode_picker,
                parent,
                false
            )

            val vh = MyViewHolder(view!!)
            // setVHData relies on this being assigned right after creation, because it
            // dereferences modeName with !!.
            vh.modeName = view.findViewById(R.id.item_popup_mode_picker_name)
            return vh
        }
    }
}
