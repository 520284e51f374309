/*
 * Shows one kind of property request record as a paged, pull-to-refresh list, the kind being
 * chosen by an integer kept in the fragment arguments. Refresh, load-more, the first call of
 * freshData and a successful delete all ask MyViewModel for a page, sharing the pageNo and
 * loadMoreFlag fields. The propertyRecordList observer either replaces the adapter's rows (page 1)
 * or appends them (later pages), and switches between the list and the empty view. MyAdapter picks
 * the row's title, summary and status from the same type, and its cancel button starts a delete
 * whose result triggers a reload of page 1.
 */
package com.melnonia.energytrade.ui.my.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentRecordBinding
import com.melnonia.energytrade.databinding.ItemRecordBinding
import com.melnonia.energytrade.model.property.RecordModel
import com.melnonia.energytrade.viewmodel.MyViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import java.util.ArrayList
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.utils.BaseUtils

class RecordFragment() : BaseFragment() { //0 公寓申请 1 退宿申请 2 车辆申请 3 维修申请

    // Kept in the arguments, so a fragment that the system recreates loads the same kind.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * with the no-argument constructor and never given arguments.
     */
    private val type: Int get() = requireArguments().getInt("type")

    private lateinit var viewBinding: FragmentRecordBinding
    private lateinit var myViewModel:MyViewModel
    /**
     * Set in initView and dereferenced with !! afterwards, so initView must run before any list
     * data or binding reaches the adapter.
     */
    private var myAdapter:MyAdapter?=null
    /**
     * Lets freshData issue the first load only once per fragment instance.
     */
    private var firstInit = true

    override fun initViewBinding(inflater: LayoutInflater?,container: ViewGroup?){
        viewBinding = FragmentRecordBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // Scoped to this fragment, so each RecordFragment gets its own MyViewModel and therefore
        // its own record list and delete flag.
        myViewModel = ViewModelProvider(this)[MyViewModel::class.java]

        myAdapter = MyAdapter()
        viewBinding.fragmentRecordRv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.fragmentRecordRv.addItemDecoration(MyItemDecoration(0,0,0,3))
        viewBinding.fragmentRecordRv.adapter = myAdapter
    }

    /**
     * pageNo is the page last requested; the observer uses it to decide between replacing and
     * appending rows.
     */
    private var pageNo = 1
    private var loadMoreFlag = false
    override fun initListener() {
        viewBinding.fragmentRecordSl.setOnRefreshListener {
            pageNo = 1
            loadMoreFlag = false
            // Clears the no-more-data state the observer sets when a page comes back short, so
            // load-more works again after a refresh.
            viewBinding.fragmentRecordSl.resetNoMoreData()
            myViewModel.loadPropertyRecord(requireContext(),type,pageNo)
        }
        viewBinding.fragmentRecordSl.setOnLoadMoreListener {
            // Incremented before the request, so the observer already sees the new page number
            // when the data arrives.
            pageNo ++
            myViewModel.loadPropertyRecord(requireContext(),type,pageNo)
        }
    }

    override fun widgetClick(v: View) {

    }

    override fun initData() {
        myViewModel.propertyRecordList.observe(viewLifecycleOwner){
            // Re-enabled on every emission because an empty first page turns it off below.
            viewBinding.fragmentRecordSl.setEnableLoadMore(true)
            if (it!=null){
                // A full page is taken as 10 rows: 10 rows keep load-more on, while 7 rows mark
                // the end of the list.
                loadMoreFlag = it.size >= 10
                if (pageNo == 1){
                    viewBinding.fragmentRecordRv.visibility = View.VISIBLE
                    viewBinding.loadingEmptyLl.root.visibility = View.GONE

                    // Page 1 replaces the whole adapter list rather than adding to it, which keeps
                    // refreshes and post-delete reloads from duplicating rows.
                    myAdapter!!.setList(BaseUtils.transListToLinkedList(it))
                    viewBinding.fragmentRecordRv.smoothScrollToPosition(0)
                    viewBinding.fragmentRecordSl.finishRefresh()
                }else
                    addLast(it)
            }else{
                // A null result ends paging; on a later page the rows already shown are left in
                // place.
                loadMoreFlag = false
                if (pageNo == 1){
                    viewBinding.fragmentRecordRv.visibility = View.GONE
                    viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                    viewBinding.fragmentRecordSl.setEnableLoadMore(false)
                }
            }
            if (!loadMoreFlag)
                viewBinding.fragmentRecordSl.setNoMoreData(true)
            // Called on every emission, whether or not a load-more was in progress.
            viewBinding.fragmentRecordSl.finishLoadMore()
        }

        // Only a true flag reloads; the reload restarts from page 1 so the deleted row disappears.
        myViewModel.deleteFlag.observe(viewLifecycleOwner){ flag->
            if (flag){
                pageNo = 1
                loadMoreFlag = false
                viewBinding.fragmentRecordSl.resetNoMoreData()
                myViewModel.loadPropertyRecord(requireContext(),type,pageNo)
            }
        }
    }

    /**
     * Appends row by row, then rebinds the whole list once rather than after each item.
     */
    private fun addLast(it: ArrayList<RecordModel>) {
        for (item in it){
            myAdapter!!.addLast(item)
        }
        myAdapter!!.notifyDataSetChanged()
    }

    /**
     * Later calls do nothing, so further updates come only from pull-to-refresh, load-more or a
     * delete.
     */
    fun freshData(){
        if (firstInit){
            pageNo = 1
            loadMoreFlag = false
            viewBinding.fragmentRecordSl.resetNoMoreData()
            myViewModel.loadPropertyRecord(requireContext(),type,pageNo)
            firstInit = false
        }
    }

    /**
     * Rows are bound using the fragment's type, so one adapter serves all four kinds of record.
     */
    inner class MyAdapter:BaseRecyclerAdapter(){
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRecordBinding.inflate(LayoutInflater.from(context),parent,false)
            return MyViewHolder(binding)
        }

        override fun setVHData(vh: RecyclerView.ViewHolder, data: Any, position: Int) {
            val tempData = data as RecordModel
            val tempVH = vh as MyViewHolder
            // A type outside 0 to 3 sets none of the title, summary or status views, so a reused
            // holder keeps what it showed before.
            when(type){
                0,1->{
                    if (type == 0){
                        tempVH.binding.itemRecordType.text = "公寓申请"
                        tempVH.binding.itemRecordContent.text = "申请人：${tempData.name}  ${tempData.person_name1}  ${tempData.person_name2}  ${tempData.person_name3}"
                    }else{
                        tempVH.binding.itemRecordType.text = "退宿申请"
                        tempVH.binding.itemRecordContent.text = "申请人：${tempData.name}  ${tempData.person_name1}  ${tempData.person_name2}  ${tempData.person_name3}"
                    }
                    // A done_flag of 1 shows the approved status and hides cancel; any other value
                    // hides the status and offers cancel.
                    if (tempData.done_flag == 1){
                        tempVH.binding.itemRecordState.text = "已通过"
                        tempVH.binding.itemRecordState.setTextColor(resources.getColor(R.color.property_record_text_color))
                        tempVH.binding.itemRecordState.visibility = View.VISIBLE
                        tempVH.binding.itemRecordCancelBtn.visibility = View.GONE
                    }else{
                        tempVH.binding.itemRecordState.visibility = View.GONE
                        tempVH.binding.itemRecordCancelBtn.visibility = View.VISIBLE
                    }
                }
                2->{
                    tempVH.binding.itemRecordType.text = "车辆申请"
                    tempVH.binding.itemRecordContent.text = "${tempData.ownername}  ${tempData.model}  ${tempData.number}"
                    // Vehicle records use state instead of done_flag: 0 can still be cancelled, 1
                    // is approved, 2 is deregistered with a different colour; any other value
                    // leaves both views as previously bound.
                    when(tempData.state){
                        0->{
                            tempVH.binding.itemRecordState.visibility = View.GONE
                            tempVH.binding.itemRecordCancelBtn.visibility = View.VISIBLE
                        }
                        1->{
                            tempVH.binding.itemRecordState.text = "已通过"
                            tempVH.binding.itemRecordState.setTextColor(resources.getColor(R.color.property_record_text_color))
                            tempVH.binding.itemRecordState.visibility = View.VISIBLE
                            tempVH.binding.itemRecordCancelBtn.visibility = View.GONE
                        }
                        2->{
                            tempVH.binding.itemRecordState.text = "已注销"
                            tempVH.binding.itemRecordState.setTextColor(resources.getColor(R.color.textColorPrimaryS))
                            tempVH.binding.itemRecordState.visibility = View.VISIBLE
                            tempVH.binding.itemRecordCancelBtn.visibility = View.GONE
                        }
                    }
                }
                3->{
                    tempVH.binding.itemRecordType.text = "维修申请"
                    tempVH.binding.itemRecordContent.text = "${tempData.className}  ${tempData.itemName} ${tempData.comments}"
                    // done_flag is checked first, so a record with done_flag 1 and accept_flag 0
                    // shows as finished by the repair person, not as cancellable.
                    if (tempData.done_flag == 1){
                        tempVH.binding.itemRecordState.text = "已处理，${tempData.repair_personname}师傅完成"
                        tempVH.binding.itemRecordState.setTextColor(resources.getColor(R.color.property_record_text_color))
                        tempVH.binding.itemRecordState.visibility = View.VISIBLE
                        tempVH.binding.itemRecordCancelBtn.visibility = View.GONE
                    }else if (tempData.accept_flag == 0){
                        tempVH.binding.itemRecordState.visibility = View.GONE
                        tempVH.binding.itemRecordCancelBtn.visibility = View.VISIBLE
                    }else{
                        tempVH.binding.itemRecordState.text = "已受理，维修师傅：${tempData.repair_personname}"
                        tempVH.binding.itemRecordState.setTextColor(resources.getColor(R.color.property_record_text_color))
                        tempVH.binding.itemRecordState.visibility = View.VISIBLE
                        tempVH.binding.itemRecordCancelBtn.visibility = View.GONE
                    }
                }
            }
            // Joined with no separator between the two names.
            tempVH.binding.itemRecordAddress.text = tempData.substName + tempData.houseName
            tempVH.binding.itemRecordTime.text = tempData.create_date

            // Set again on every bind so the listener captures this row's record, not the one the
            // holder showed before.
            tempVH.binding.itemRecordCancelBtn.setOnClickListener {
                myViewModel.deletePropertyRecord(requireContext(),tempData.searial_number,type,tempData.create_date)
            }
        }

    }

    /**
     * Keeps the row binding so setVHData can reach the row views after casting the holder.
     */
    inner class MyViewHolder(itemViewBinding: ItemRecordBinding):BaseRecyclerVH(itemViewBinding.root){
        var binding = itemViewBinding
    }
}
