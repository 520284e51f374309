/*
 * Lets the user pick a repair item within one repair type and returns it to the caller as an
 * activity result. The type arrives through the "classid" extra and is passed to the view model's
 * getRepairItem, after which the repairItemList LiveData fills MyAdapter with each
 * MaintainItemModel's name and cost. initView sets the lateinit view model and adapter and reads
 * classid, so it must run before initData and initListener. Tapping a row finishes the screen with
 * RESULT_OK and the model under "maintainItem".
 */
package com.melnonia.energytrade.ui.home.property

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMaintainItemBinding
import com.melnonia.energytrade.databinding.ItemMaintainItemBinding
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * des:物业申请维修项目
 */
class MaintainItemActivity : BaseActivity(), OnItemClickListener{
    private lateinit var viewBinding: ActivityMaintainItemBinding
    override fun initViewBinding() {
        viewBinding = ActivityMaintainItemBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.maintain_item_title)
        setStatusBarDarkFont(true)
    }

    private lateinit var propertyViewModel: PropertyViewModel
    private lateinit var myAdapter: MyAdapter
    /**
     * -1 stands for no class id; it stays -1 when the launching intent has no "classid", and that
     * value is still sent to getRepairItem.
     */
    private var classid=-1
    override fun initView() {
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]
        // Read here in initView so the value is in place before initData uses it for the request.
        classid = intent.getIntExtra("classid", -1)
        myAdapter = MyAdapter()
        //recyclerView
        viewBinding.maintainItemRv.layoutManager = LinearLayoutManager(this)
        viewBinding.maintainItemRv.adapter = myAdapter
        //设置矩形间隔距离
        viewBinding.maintainItemRv.addItemDecoration(
            MyItemDecoration(0, 0, 0, 3)
        )
        //Item删除、添加的时候动画
        val slideInRightAnimator: SlideInRightAnimator = SlideInRightAnimator()
        // Adds and removes both animate for 300 ms, so replacing the list slides the old rows out
        // and the new ones in.
        slideInRightAnimator.addDuration = 300
        slideInRightAnimator.removeDuration = 300
        viewBinding.maintainItemRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        viewBinding.maintainItemTitle.titleBarTitleTv.text = "维修项目"
        // Requests the items of the chosen type; for example, a screen launched with classid 12
        // calls getRepairItem(this, 12).
        propertyViewModel.getRepairItem(this,classid)
        propertyViewModel.repairItemList.observe(this) {
            // A null or empty list shows the placeholder and hides the list, while any nonempty
            // list fully replaces the current rows, so repeated emissions never stack duplicates.
            if (it != null && it.size > 0) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.maintainItemRv.visibility = View.VISIBLE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.maintainItemRv.visibility = View.GONE
                myAdapter.removeAll()
            }
        }
    }

    override fun initListener() {
        viewBinding.maintainItemTitle.titleBarBackRl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this@MaintainItemActivity)
        }
    }

    override fun onItemClick(v: View?, `object`: Any?, position: Int, id: Long) {
        // The row object is a MaintainItemModel because addLastData only adds that type to the
        // adapter.
        val repairItemModel = `object` as MaintainItemModel
        val intent = Intent()
        // The calling screen must read the chosen item under this same "maintainItem" key.
        intent.putExtra("maintainItem", repairItemModel)
        setResult(Activity.RESULT_OK, intent)
        closeActivity(this)
    }

    private fun addLastData(data: List<MaintainItemModel>) {
        for (repairItemModel in data) {
            myAdapter.addLast(repairItemModel)
        }
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemMaintainItemBinding.inflate(
                    LayoutInflater.from(this@MaintainItemActivity),
                    parent,
                    false
                )
            )
        }

        /**
         * Name and cost are written to the row exactly as the model holds them, with no formatting
         * added here.
         */
        override fun setVHData(holder: RecyclerView.ViewHolder, `object`: Any?, position: Int) {
            val repairItemModel = `object` as MaintainItemModel
            val myVH = holder as MyViewHolder
            //名称
            myVH.binding.itemMaintainItemName.text = repairItemModel.name
            //费用
            myVH.binding.itemMaintainItemCost.text = repairItemModel.cost
        }
    }

    /**
     * Keeps the item binding so setVHData can reach the name and cost views directly.
     */
    inner class MyViewHolder(itemViewBinding: ItemMaintainItemBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemMaintainItemBinding
        init {
            binding = itemViewBinding
        }
    }
}
