/*
 * Lets the user pick a repair type from a list and hands the chosen one back to the calling screen
 * as an activity result. The view model loads the types, its repairClassList LiveData fills
 * MyAdapter, and MyAdapter binds each MaintainClassModel to an icon and a name. The view model and
 * adapter are lateinit fields set in initView, so initView must run before initData and
 * initListener use them. Tapping a row ends the screen with RESULT_OK and the model under the
 * "maintainClass" extra, while the back button closes it without setting a result here.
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
import com.melnonia.energytrade.databinding.ActivityMaintainClassBinding
import com.melnonia.energytrade.databinding.ItemMaintainClassBinding
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * des:物业申请维修类型
 */
class MaintainClassActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityMaintainClassBinding
    /**
     * Inflates the layout binding and registers it with the base class through setViewBindingID;
     * every later view access in this class goes through viewBinding.
     */
    override fun initViewBinding() {
        viewBinding = ActivityMaintainClassBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.maintain_class_title)
        setStatusBarDarkFont(true)
    }

    private lateinit var propertyViewModel: PropertyViewModel
    private lateinit var myAdapter: MyAdapter
    override fun initView() {
        // ViewModelProvider scopes the PropertyViewModel to this activity, so the same instance is
        // returned for as long as the activity is alive, including across configuration changes.
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]
        myAdapter = MyAdapter()
        //recyclerView
        viewBinding.maintainClassRv.layoutManager = LinearLayoutManager(this)
        viewBinding.maintainClassRv.adapter = myAdapter
        //设置矩形间隔距离
        viewBinding.maintainClassRv.addItemDecoration(
            MyItemDecoration(0, 0, 30, 0)
        )
        //Item删除、添加的时候动画
        val slideInRightAnimator: SlideInRightAnimator = SlideInRightAnimator()
        // Adds and removes both animate for 300 ms, so a reload that clears and refills the list
        // slides the old rows out and the new rows in.
        slideInRightAnimator.addDuration = 300
        slideInRightAnimator.removeDuration = 300
        viewBinding.maintainClassRv.itemAnimator = slideInRightAnimator
    }

    override fun initData() {
        viewBinding.maintainClassTitle.titleBarTitleTv.text = "维修类型"
        // The load starts before the observer is attached; LiveData still delivers the latest
        // value to the observer once it becomes active.
        propertyViewModel.getRepairClass(this)
        propertyViewModel.repairClassList.observe(this) {
            // A null or empty list shows the empty placeholder and hides the list, while a
            // nonempty list replaces all current rows, so repeated emissions never duplicate
            // entries.
            if (it != null && it.size > 0) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.maintainClassRv.visibility = View.VISIBLE
                myAdapter.removeAll()
                addLastData(it)
            } else {
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.maintainClassRv.visibility = View.GONE
                myAdapter.removeAll()
            }
        }
    }

    override fun initListener() {
        viewBinding.maintainClassTitle.titleBarBackRl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // Only the back button's id is handled; clicks on any other registered view do nothing.
        when (v!!.id) {
            R.id.title_bar_back_rl -> closeActivity(this@MaintainClassActivity)
        }
    }

    override fun onItemClick(v: View?, `object`: Any?, position: Int, id: Long) {
        // The row object is a MaintainClassModel because addLastData only ever adds that type to
        // the adapter.
        val repairClassModel = `object` as MaintainClassModel
        val intent = Intent()
        // The calling screen must read the chosen type under this same "maintainClass" key.
        intent.putExtra("maintainClass",repairClassModel)
        setResult(Activity.RESULT_OK, intent)
        closeActivity(this@MaintainClassActivity)
    }

    /**
     * Appends the items one at a time in list order, so the rows appear in the order the view
     * model emitted them.
     */
    private fun addLastData(data: List<MaintainClassModel>) {
        for (maintainClassModel in data) {
            myAdapter.addLast(maintainClassModel)
        }
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(
                ItemMaintainClassBinding.inflate(
                    LayoutInflater.from(this@MaintainClassActivity),
                    parent,
                    false
                )
            )
        }

        override fun setVHData(holder: RecyclerView.ViewHolder, `object`: Any?, position: Int) {
            val maintainClassModel = `object` as MaintainClassModel
            val myVH = holder as MyViewHolder
            //图片赋值
            when (maintainClassModel.id) {
                11 -> {
                    myVH.binding.itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_elec)
                }
                12 -> {
                    myVH.binding.itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_water_heat)
                }
                13 -> {
                    myVH.binding.itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_clean)
                }
                14 -> {
                    myVH.binding.itemMaintainClassImage.setImageResource(R.mipmap.item_maintain_other)
                }
            }
            myVH.binding.itemMaintainClassName.text = maintainClassModel.name
        }
    }

    /**
     * Keeps the item binding so setVHData can reach the icon and name views directly.
     */
    inner class MyViewHolder(itemViewBinding: ItemMaintainClassBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemMaintainClassBinding

        init {
            binding = itemViewBinding
        }
    }
}
