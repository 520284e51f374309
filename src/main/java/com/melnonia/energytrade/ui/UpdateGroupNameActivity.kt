/*
 * Lets the user rename a customer's group. initView reads the group number, current group name and
 * customer name from the launching intent and sets up a three-column grid of six preset labels.
 * initData fills the grid, prefills the text field and observes CustomerViewModel.updateFlag.
 * Tapping a label writes it into the field, prefixed with a formatted customer name when that name
 * is one to three characters. The button sends the group number and the field text to
 * updateGroupName, and the flag's value decides whether the screen closes. initListener and
 * initData use the lateinit adapter and view model created in initView, so they depend on initView
 * running first.
 */
package com.melnonia.energytrade.ui

import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import kotlinx.android.synthetic.main.activity_update_group_name.*
import kotlinx.android.synthetic.main.title_toolbar_common.*
import kotlinx.android.synthetic.main.item_fast_name.view.*

class UpdateGroupNameActivity : BaseActivity(R.layout.activity_update_group_name), OnItemClickListener {
    // Stays -1 when the intent has no "GroupNo" extra, and is passed unchanged to updateGroupName.
    private var groupNo = -1

    private lateinit var myAdapter: MyAdapter

    // Read only by onItemClick, where its emptiness and length decide whether a tapped label gets
    // a name prefix.
    private var customerName = ""
    private var groupName = ""


    private lateinit var customerViewModel: CustomerViewModel

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
        groupNo = intent.getIntExtra("GroupNo", -1)
        groupName = intent.getStringExtra("GroupName").toString()
        customerName = intent.getStringExtra("CustomerName").toString()

        // Three columns for the six labels give two rows.
        update_group_fast_name_rv.layoutManager = GridLayoutManager(this, 3)
        myAdapter = MyAdapter()
        update_group_fast_name_rv.adapter = myAdapter
        update_group_fast_name_rv.addItemDecoration(MyItemDecoration(24, 24, 24, 24))
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
        update_group_name_button.setOnClickListener(this)
        group_name_clear_iv.setOnClickListener(this)
        // Key listeners fire for both the key-down and key-up events, so hideSoftInput can run
        // twice per Enter press.
        update_group_name_et.setOnKeyListener { v, keyCode, event ->
            when(keyCode){
                //监听的是回车键
                KeyEvent.KEYCODE_ENTER -> {
                    hideSoftInput()
                }
            }
            // Returning false leaves the event unconsumed, so the field still gets its default
            // handling of the key.
            false
        }
        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.customer_name_title)

        val datas = ArrayList<String>()
        datas.add("家")
        datas.add("商铺")
        datas.add("出租屋")
        datas.add("办公室")
        datas.add("公司")
        datas.add("宿舍")


        // The labels appear in the grid in the order they were added above.
        myAdapter.setList(MyUtils.transListToLinkedList(datas))

        // The field starts with the current name, so the user edits it instead of retyping it.
        update_group_name_et.setText(groupName)

        // With this activity as lifecycle owner, true shows a success toast and closes the screen,
        // and false shows a network-failure toast and keeps the screen open so the user can retry.
        customerViewModel.updateFlag.observe(this, Observer {
            if (it) {
                showToast("备注名修改成功")
                closeActivity(this)
            } else {
                showToast("网络异常，修改失败")
            }
        })
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)

            R.id.update_group_name_button -> {
                // The field text is sent as typed, including when it is empty.
                customerViewModel.updateGroupName(groupNo,
                    update_group_name_et.text.toString(),
                    this)
            }

            R.id.group_name_clear_iv -> update_group_name_et.setText("")
        }
    }


    // getViewHolder inflates a label item and caches its TextView in the holder, and setVHData
    // writes the bound item into it. Every list item must be a String, because the data is cast
    // without a check.
    inner class MyAdapter : BaseRecyclerAdapter() {

        override
        fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(this@UpdateGroupNameActivity)
                .inflate(R.layout.item_fast_name, parent, false)
            val holder = MyViewHolder(v)
            holder.name = v.item_fast_name_tv

            return holder
        }

        override
        fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val viewHolder = holder as MyViewHolder
            val bean = data as String
            // The `!!` holds because getViewHolder sets name on every holder this adapter creates.
            viewHolder.name!!.text = bean
        }
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var name: TextView? = null
    }

    override
    // The tapped label replaces the field text. With customerName "AB", the field becomes
    // formatTrueName("AB") + "的" + label. With a four-character name or an empty name, the field
    // gets the label alone.
    fun onItemClick(view: View?, data: Any?, position: Int, id: Long) {
        val str = data as String
        if (customerName.isNotEmpty()) {
            if (customerName.length > 3) {
                update_group_name_et.setText(str)
            } else {
                update_group_name_et.setText(MyUtils.formatTrueName(customerName) + "的$str")
            }
        } else {
            update_group_name_et.setText(str)
        }
    }
}
