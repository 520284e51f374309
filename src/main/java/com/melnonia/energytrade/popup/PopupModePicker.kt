/*
 * Shows a popup that lists ModePopModel entries by name under a title, with a cancel button.
 * Construction inflates the layout, makes it the content view, sizes the window to full width,
 * sets a translucent background and wires the list. modeSelected starts as curMode and is replaced
 * only when a row is tapped, after which the popup dismisses itself. Cancel dismisses without
 * changing it. The choice is not passed to any callback, so callers read modeSelected after the
 * window closes.
 */
package com.melnonia.energytrade.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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

class PopupModePicker(
    private val list: ArrayList<ModePopModel>,
    private val curMode: ModePopModel,
    private val title:String
) : PopupWindow(MyApp.getAppContext()),
    View.OnClickListener,
    OnItemClickListener {

    /**
     * The default instance is replaced with curMode by initView during init, so it is never
     * visible once construction finishes.
     */
    var modeSelected: ModePopModel = ModePopModel()

    /**
     * Inflated and installed as content while the properties initialize, which is before the init
     * block, so initView can already find child views in it.
     */
    private val mView: View =
        (MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popup_mode_picker, null).apply {
            contentView = this
        }

    private var cancelTV: TextView? = null
    private var titleTV:TextView? = null
    private var myAdapter: MyAdapter? = null
    private var recycleView: RecyclerView? = null


    /**
     * Must stay below every property declaration. Kotlin runs initializers and init blocks in
     * source order, so an init placed higher would find mView uninitialized. The views set by
     * initView would also be reset to null by the later initializers.
     */
    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Focus lets the popup take key input such as Back. Together with the background drawable,
        // it also lets a touch outside the popup dismiss it.
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        setBackgroundDrawable(
            ColorDrawable(MyApp.getAppContext().getColor(
                R.color.black_40p))
        )
        initView()
    }



    fun initView() {
        // Seeds the result so that cancelling leaves the current mode as the selection.
        modeSelected = curMode
        cancelTV = mView.findViewById(R.id.view_mode_picker_cancel_btn)
        titleTV = mView.findViewById(R.id.popup_mode_picker_title)

        recycleView = mView.findViewById(R.id.view_mode_picker_rv)

        cancelTV!!.setOnClickListener(this@PopupModePicker)
        titleTV!!.text = title
        myAdapter = MyAdapter()

        recycleView!!.layoutManager = LinearLayoutManager(MyApp.getAppContext())
        recycleView!!.addItemDecoration(MyItemDecoration(0, 0, 0, 1))
        recycleView!!.adapter = myAdapter
        myAdapter!!.setList(MyUtils.transListToLinkedList(list))
        // The popup itself receives row taps through onItemClick.
        myAdapter!!.setOnItemClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only the cancel button is registered here, so any other id falls through without effect.
        when (v!!.id) {
            R.id.view_mode_picker_cancel_btn -> {
                dismiss()
            }
        }

    }

    /**
     * The cast assumes the adapter holds only ModePopModel items. The position and id are ignored
     * because the item itself is stored.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        modeSelected = item as ModePopModel
        dismiss()
    }


    /**
     * Binds each row by writing the model's name into the TextView that the holder cached.
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            (viewHolder as MyViewHolder).also {
                (data as ModePopModel).also { dataModel ->
                    it.modeName!!.text = dataModel.name
                }

            }
        }

        /**
         * The name TextView is looked up once per holder here, so binding only has to set its
         * text.
         */
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                LayoutInflater.from(MyApp.getAppContext())
                    .inflate(R.layout.item_popup_mode_picker, parent, false)
            ).apply {
                modeName = this.itemView.findViewById(R.id.item_popup_mode_picker_name)
            }
        }

    }

    inner class MyViewHolder(itemView: View?) : BaseRecyclerVH(itemView) {
        var modeName: TextView? = null
    }
}
