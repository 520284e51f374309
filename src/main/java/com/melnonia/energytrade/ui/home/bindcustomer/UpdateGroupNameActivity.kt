/*
 * Lets the user edit the remark name of a customer group and save it through CustomerViewModel.
 * The group number, current name and customer name arrive as intent extras in initView, and
 * initData shows the current name in the edit box and fills a three-column grid with six preset
 * names. Tapping a preset writes a suggested name into the box, and the save button sends the
 * box's text. The result comes back through the view model's updateFlag LiveData, observed in
 * initData.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityUpdateGroupNameBinding
import com.melnonia.energytrade.databinding.ItemFastNameBinding
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class UpdateGroupNameActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityUpdateGroupNameBinding
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var myAdapter: MyAdapter
    /**
     * Stays -1 if the intent carries no "GroupNo" extra; that value is still passed on when
     * saving.
     */
    private var groupNo = -1
    private var customerName = ""
    private var groupName = ""

    override fun initViewBinding() {
        viewBinding = ActivityUpdateGroupNameBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.update_group_name_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        customerViewModel = ViewModelProvider(this)[CustomerViewModel::class.java]
        // Any exception while reading the extras is shown as a toast, and the fields keep whatever
        // values were set before the failure.
        try {
            groupNo = intent.getIntExtra("GroupNo", -1)
            groupName = intent.getStringExtra("GroupName").toString()
            customerName = intent.getStringExtra("CustomerName").toString()
        } catch (e: Exception) {
            showToast(e.message)
        }

        myAdapter = MyAdapter()
        viewBinding.updateGroupFastNameRv.layoutManager = GridLayoutManager(this, 3)
        viewBinding.updateGroupFastNameRv.adapter = myAdapter
        // Each of the four arguments works out to 10 * 2 + 4 = 24.
        viewBinding.updateGroupFastNameRv.addItemDecoration(
            MyItemDecoration(
                10 * 2 + 4,
                10 * 2 + 4,
                10 * 2 + 4,
                10 * 2 + 4
            )
        )
    }

    override fun initData() {
        viewBinding.updateGroupNameTitle.titleBarTitleTv.text =
            getString(R.string.customer_name_title)

        val list = ArrayList<String>()
        list.add("家")
        list.add("商铺")
        list.add("出租屋")
        list.add("办公室")
        list.add("公司")
        list.add("宿舍")
        myAdapter.setList(MyUtils.transListToLinkedList(list))

        // 显示当前的用户备注名
        viewBinding.updateGroupNameEt.setText(groupName)

        // On true the screen closes after a success toast. On false it stays open with the typed
        // text kept, so the user can press save again.
        customerViewModel.updateFlag.observe(this) {
            if (it) {
                showToast("备注名修改成功")
                closeActivity(this)
            } else {
                showToast("网络异常，修改失败")
            }
        }
    }

    override fun initListener() {
        viewBinding.updateGroupNameTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.updateGroupNameButton.setOnClickListener(this)
        viewBinding.groupNameClearIv.setOnClickListener(this)

        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself. The listener runs for both key-down and key-up, so hideSoftInput can run twice
        // per press.
        viewBinding.updateGroupNameEt.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) hideSoftInput()
            false
        }
        myAdapter.setOnItemClickListener(this)
    }

    /**
     * Handles the three views registered with this in initListener, matched by id.
     */
    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)

            // The text is sent exactly as typed, with no trimming or empty check.
            R.id.update_group_name_button -> {
                customerViewModel.updateGroupName(
                    groupNo,
                    viewBinding.updateGroupNameEt.text.toString(),
                    this
                )
            }

            R.id.group_name_clear_iv -> viewBinding.updateGroupNameEt.setText("")
        }
    }

    /**
     * Keeps the item binding so setVHData can reach the text view without looking it up again.
     */
    inner class MyViewHolder(itemViewBinding: ItemFastNameBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemFastNameBinding.inflate(
                LayoutInflater.from(this@UpdateGroupNameActivity),
                parent,
                false
            )
            return MyViewHolder(binding)
        }

        /**
         * The casts rely on every item being a String, as the list built in initData supplies.
         */
        override fun setVHData(holder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val myVH = holder as MyViewHolder
            val groupName = item as String
            myVH.binding.itemFastNameTv.text = groupName
        }
    }

    /**
     * Builds the suggested name from the tapped preset. If customerName is non-empty and at most 3
     * characters long (e.g. 3), the result is MyUtils.formatTrueName(customerName) + "的" + preset.
     * If it is empty or 4 or more characters long, the preset alone is used.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        val groupName = item as String
        if (customerName.isNotEmpty()) {
            if (customerName.length > 3) {
                viewBinding.updateGroupNameEt.setText(groupName)
            } else {
                viewBinding.updateGroupNameEt.setText(
                    MyUtils.formatTrueName(customerName) + "的" + groupName
                )
            }
        } else {
            viewBinding.updateGroupNameEt.setText(groupName)
        }
    }
}
