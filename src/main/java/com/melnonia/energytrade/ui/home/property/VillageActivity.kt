/*
 * Shows a searchable list of villages and returns the tapped one to the calling screen as a
 * result. The view model's searchVillage fills villageList, and its observer replaces the
 * adapter's whole list. The first load sends an empty query, and the search button sends the edit
 * text's current text. The lateinit fields set in initView are read by initData and initListener,
 * so those hooks would throw if they ran before it.
 */
package com.melnonia.energytrade.ui.home.property

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityVillageBinding
import com.melnonia.energytrade.databinding.ItemVillageBinding
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.property.VillageModel
import com.melnonia.energytrade.viewmodel.PropertyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import java.io.Serializable
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener
import ke.core.utils.BaseUtils

class VillageActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityVillageBinding
    private lateinit var propertyViewModel: PropertyViewModel
    private lateinit var myAdapter: MyAdapter

    override fun initViewBinding() {
        viewBinding = ActivityVillageBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.village_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Obtained through ViewModelProvider, so the same instance survives configuration changes
        // of this activity.
        propertyViewModel = ViewModelProvider(this)[PropertyViewModel::class.java]
        myAdapter = MyAdapter()
        viewBinding.villageRv.layoutManager = LinearLayoutManager(this)
        viewBinding.villageRv.adapter = myAdapter
        viewBinding.villageRv.addItemDecoration(MyItemDecoration(0, 0, 30, 0))
        val animator = SlideInRightAnimator()
        // Rows slide in from the right, with add and remove animations lasting 300 ms each.
        animator.addDuration = 300
        animator.removeDuration = 300
        viewBinding.villageRv.itemAnimator = animator
    }

    override fun initData() {
        //获取小区列表
        propertyViewModel.searchVillage(this, "")
        //监听小区列表
        propertyViewModel.villageList.observe(this, Observer {
            // Null emissions are skipped, so the list on screen stays as it was.
            it?.let {
                // Each search result replaces the whole list rather than being appended to it.
                myAdapter.setList(BaseUtils.transListToLinkedList(it))
            }
        })
    }

    override fun initListener() {
        viewBinding.villageTitle.villageBackRl.setOnClickListener(this)
        viewBinding.villageTitle.villageSearchBtn.setOnClickListener(this)
        // Returning false lets the key event go on to the edit text. Enter only hides the keyboard
        // and does not search, since searching happens only from the button.
        viewBinding.villageTitle.villageSearchEt.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(view: View?) {
        // The !! throws if a null view is ever passed in.
        when (view!!.id) {
            //back
            R.id.village_back_rl -> closeActivity(this)
            //search
            R.id.village_search_btn -> {
                propertyViewModel.searchVillage(this, viewBinding.villageTitle.villageSearchEt.text.toString())
                hideSoftInput()
            }
        }
    }

    override fun onItemClick(itemView: View?, item: Any?, position: Int, id: Long) {
        // Both casts throw if the adapter holds anything other than a VillageModel, or if that
        // model is not Serializable at runtime.
        val data = item as VillageModel
        val intent = Intent()
        intent.putExtra("village", data as Serializable)
        setResult(RESULT_OK, intent)
        closeActivity(this)
    }

    private fun addLastData(data: List<CustomerModel>) {
        for (i in data) {
            myAdapter.addLast(i)
        }
    }

    /**
     * Keeps the item binding so that setVHData can reach the row's views directly.
     */
    inner class MyViewHolder(itemViewBinding: ItemVillageBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding
    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
            // itself.
            return MyViewHolder(ItemVillageBinding.inflate(LayoutInflater.from(this@VillageActivity),parent,false))
        }

        /**
         * Fills a row with the village's substname as its name and its address as its location.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val data = item as VillageModel
            val vh = viewHolder as MyViewHolder
            vh.binding.itemVillageNameTv.text = data.substname
            vh.binding.itemVillageLocationTv.text = data.address
        }
    }
}
