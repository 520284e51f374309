/*
 * Shows a scrolling list of notices held by CustomerViewModel. initView creates the ViewModel and
 * the adapter and sets up the RecyclerView. initData then observes the notice list and requests a
 * fetch only when nothing is loaded yet. Each non-empty list that is emitted is appended to
 * MyAdapter, while a null or empty list swaps the RecyclerView for the empty placeholder. initView
 * must run before initData, because both lateinit fields are first set there.
 */
package com.melnonia.energytrade.ui.home

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.NoticeModel
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH

class NoticeListActivity : BaseActivity(R.layout.activity_notice_list) {
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var myAdapter: MyAdapter
    /**
     * Only the title bar's back area is registered for clicks, in initListener.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = getString(R.string.notice_title)

        // The observer is registered before the fetch below so the fetched list reaches it, and it
        // is bound to this activity's lifecycle.
        customerViewModel.noticeList.observe(this, Observer {
            // Null and zero-size lists both count as empty and show the placeholder instead of the
            // list.
            if (it!=null && it.size != 0) {
                findViewById<RecyclerView>(R.id.notice_list_rv).visibility = View.VISIBLE
                findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                addLastData(it)
            } else {
                findViewById<RecyclerView>(R.id.notice_list_rv).visibility = View.GONE
                findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
            }
        })

        // The ViewModel comes from ViewModelProviders and outlives a configuration change, so a
        // recreated activity reuses a list that is already loaded instead of fetching again.
        if (customerViewModel.noticeList.value.isNullOrEmpty()) {
            customerViewModel.getNoticeList(this)
        }

    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // Light status bar (设置状态栏颜色)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
        myAdapter = MyAdapter()
        findViewById<RecyclerView>(R.id.notice_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.notice_list_rv).adapter = myAdapter
        findViewById<RecyclerView>(R.id.notice_list_rv).addItemDecoration(MyItemDecoration(0,0,0,0))
        val animator: SlideInRightAnimator =
            SlideInRightAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        findViewById<RecyclerView>(R.id.notice_list_rv).itemAnimator = animator

    }

    /**
     * Both view fields stay null until getViewHolder fills them right after construction.
     */
    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var noticeContent: TextView? = null
        var noticeTime: TextView? = null

    }

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(p0: ViewGroup?, p1: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@NoticeListActivity).inflate(R.layout.item_list_notice, p0, false)
            val viewHolder =
                MyViewHolder(view)
            viewHolder.noticeContent = view.findViewById<View>(R.id.item_notice_content_tv) as TextView
            viewHolder.noticeTime = view.findViewById<View>(R.id.item_notice_time_tv) as TextView
            return viewHolder
        }

        /**
         * p1 must be a NoticeModel and p0 a MyViewHolder, or the casts throw ClassCastException.
         */
        override fun setVHData(p0: RecyclerView.ViewHolder?, p1: Any?, p2: Int) {
            val bean = p1 as NoticeModel
            val viewHolder =
                p0 as MyViewHolder
            // Types 0, 1 and 2 prefix the content with a heading and a line break; any other value
            // sets no text here.
            when(bean.noticeType) {
                0 -> {
                    viewHolder.noticeContent?.text = "系统通知：\n" + bean.content
                }
                1 -> {
                    viewHolder.noticeContent?.text = "小区:\n" + bean.content
                }
                2 -> {
                    viewHolder.noticeContent?.text = "运营商:\n" + bean.content
                }
            }

            // The range 0..18 keeps the first 19 characters, so yyyy-MM-ddTHH:mm:ss.SSS becomes
            // yyyy-MM-ddTHH:mm:ss and then yyyy-MM-dd HH:mm:ss; a string shorter than 19
            // characters throws StringIndexOutOfBoundsException.
            val date = bean.createDate.substring(0..18)
            viewHolder.noticeTime?.text = date.replace("T", " ")

        }
    }




    /**
     * Appends each notice to the end of the adapter in list order; existing entries are not
     * removed here.
     */
    private fun addLastData(list: List<NoticeModel>) {
        (0 until (list.size)).forEach {
            val item = list[it]
            myAdapter.addLast(item)
        }
    }
}
