/*
 * Lets the user toggle weekdays in a list popup and keeps the choice as an integer mask that the
 * caller reads back. The constructor inflates the layout, wires the list and the two buttons, then
 * builds seven day rows from the starting mask. Each row click flips the row's model flag, its
 * check image and the matching bit of resultNum together, so the mask stays in step with the rows.
 * OK only closes the popup, while Cancel resets the mask to the opening value and rebuilds the
 * rows before closing.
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
import com.melnonia.energytrade.model.scene.CondTimeModel
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.widget.MyItemDecoration

import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * Weekday picker; the selection is kept as a bit mask in [resultNum] (Monday = bit 0).
 */
class PopupCondTime(context: Context, selectNum: Int) : PopupWindow(), View.OnClickListener, OnItemClickListener {

    private val mView: View
    private lateinit var cancalTv: TextView
    private lateinit var okTv: TextView
    private lateinit var recyclerView: RecyclerView
    private var mContext: Context
    private lateinit var list: ArrayList<CondTimeModel>
    private lateinit var myAdapter: MyAdapter
    /**
     * Bit mask of selected weekdays, bit 0 = Monday through bit 6 = Sunday; for example 0b0010101
     * = 21 means Monday, Wednesday and Friday. Callers read it after the popup closes; OK keeps
     * every toggle, while Cancel puts back the value the popup was opened with.
     */
    var resultNum: Int = 0
    /**
     * Opening mask, kept so Cancel can undo every toggle made since the constructor ran.
     */
    private val originalNum: Int = selectNum

    init {
        // Inflated with a null parent, so the popup's own width and height set below decide its
        // size.
        mView = MyApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }.inflate(R.layout.popup_cond_time, null)
        mContext = context
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable so the popup takes key input such as Back; with a background drawable set, a
        // touch outside also closes it.
        isFocusable = true
        animationStyle = R.style.DatePickerPopAnimStyle
        setBackgroundDrawable(ColorDrawable(MyApp.getAppContext().getColor(R.color.black_40p)))
        // Must be set before initData, which reads its bits, and initView must run before initData
        // because initData hands the rows to myAdapter.
        resultNum = selectNum
        initView()
        initData()

    }


    private fun initView() {
        cancalTv = mView.findViewById(R.id.popup_cond_time_cancel_btn)
        okTv = mView.findViewById(R.id.popup_cond_time_ok_btn)
        recyclerView = mView.findViewById(R.id.popup_cond_time_rv)
        cancalTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
        myAdapter = MyAdapter(mContext)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(MyItemDecoration(0, 0, 0, 1))
        recyclerView.adapter = myAdapter
        myAdapter.onItemClickListener = this
    }


    /**
     * Rebuilds all seven rows from resultNum in Monday-to-Sunday order, so a row's position equals
     * its bit index, which onItemClick relies on. Each check shifts the mask right and tests the
     * low bit; for example, resultNum = 21 (0b0010101) marks positions 0, 2 and 4 as selected. A
     * fresh list is made on each call, so Cancel can run it again.
     */
    private fun initData() {
        list = arrayListOf()
        if (resultNum % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周一"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周一"
                isSelect = false
            })
        }
        if ((resultNum ushr 1) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周二"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周二"
                isSelect = false
            })
        }
        if ((resultNum ushr 2) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周三"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周三"
                isSelect = false
            })
        }
        if ((resultNum ushr 3) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周四"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周四"
                isSelect = false
            })
        }
        if ((resultNum ushr 4) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周五"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周五"
                isSelect = false
            })
        }
        if ((resultNum ushr 5) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周六"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周六"
                isSelect = false
            })
        }
        if ((resultNum ushr 6) % 2 == 1) {
            list.add(CondTimeModel().apply {
                name = "周日"
                isSelect = true
            })
        } else {
            list.add(CondTimeModel().apply {
                name = "周日"
                isSelect = false
            })
        }
        // A rerun from Cancel passes a new list built from the restored mask.
        myAdapter.setList(MyUtils.transListToLinkedList(list))
    }

    /**
     * Only the two buttons register this listener, so any other id falls through with no action.
     */
    override fun onClick(p0: View?) {
        when (p0!!.id) {
            // resultNum is already updated on every click, so there is nothing separate to commit
            // on OK; Cancel restores the opening value and the matching day flags.
            R.id.popup_cond_time_cancel_btn -> {
                resultNum = originalNum
                initData()
                dismiss()
            }
            R.id.popup_cond_time_ok_btn -> {
                dismiss()
            }
        }
    }

    /**
     * Binds each CondTimeModel to a row and shows its check through the ImageView's selected
     * state.
     */
    inner class MyAdapter(private val context: Context) : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_popup_cond_time, parent, false)
            // The holder's views are looked up once here, so setVHData does not search the row on
            // each bind.
            return MyViewHolder(view).apply {
                name = view.findViewById(R.id.item_popup_cond_time_name_tv)
                isSelect = view.findViewById(R.id.item_popup_cond_time_iv)
            }
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            // Items must be CondTimeModel and holders MyViewHolder, or these casts throw.
            val model = item as CondTimeModel
            val myViewHolder = viewHolder as MyViewHolder
            myViewHolder.name.text = model.name
            myViewHolder.isSelect.isSelected = model.isSelect
        }

    }

    inner class MyViewHolder internal constructor(itemView: View?) : BaseRecyclerVH(itemView) {
        lateinit var name: TextView
        lateinit var isSelect: ImageView
    }

    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        // Toggles the bit for the clicked weekday
        var tempResultNum = Math.pow(2.0, position.toDouble())
        val model = item as CondTimeModel
        // Adding or subtracting 2^position flips only that bit because model.isSelect always
        // matches it. For example, with resultNum 21 and Wednesday (position 2) selected, 21 - 4.0
        // = 17.0, and toInt gives 17, which is Monday and Friday. The image is updated directly
        // here rather than through a rebind.
        if (model.isSelect) {
            model.isSelect = false
            view!!.findViewById<ImageView>(R.id.item_popup_cond_time_iv).isSelected = false
            resultNum = (resultNum - tempResultNum).toInt()
        } else {
            model.isSelect = true
            view!!.findViewById<ImageView>(R.id.item_popup_cond_time_iv).isSelected = true
            resultNum = (resultNum + tempResultNum).toInt()
        }

    }


}
