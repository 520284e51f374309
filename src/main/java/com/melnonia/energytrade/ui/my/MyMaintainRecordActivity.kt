/*
 * Shows a list of maintenance records with pinned month headers. initView sets up the RecyclerView
 * with a linear layout, a header decoration, the adapter and a slide-in animator. The decoration
 * gets each header's text from the adapter's getHeader. initData observes the view model's record
 * list and then asks it to load. A null list shows the loading/empty panel, while any non-null
 * list replaces the adapter's data and redraws every row.
 */
package com.melnonia.energytrade.ui.my

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.MaintainRecordModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MyViewModel
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter
import com.melnonia.energytrade.widget.pinnedrecycler.decoration.PayRecordRVHeaderDecoration

import java.util.Date

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerVH

class MyMaintainRecordActivity : BaseActivity(R.layout.activity_my_maintain_record) {

    private lateinit var myViewModel: MyViewModel
    /**
     * Created in initView; the list observer dereferences it with !!, so it must be set before the
     * view model delivers a list.
     */
    private var myAdapter: MyAdapter? = null

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back_rl).setOnClickListener(this)
    }
    override fun initConfig() {
        this.setTitleViewID(0)
    }

    override fun initView() {
        // The light status bar flag only exists from API 23 (M). With it, the system draws dark
        // status icons over a light bar background drawn by the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        myViewModel = ViewModelProviders.of(this).get(MyViewModel::class.java)
        myAdapter = MyAdapter(this)

        findViewById<RecyclerView>(R.id.my_maintain_record_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.my_maintain_record_rv).layoutManager!!.isAutoMeasureEnabled = false
        // The header strip is 42dp tall, converted to pixels. The adapter is passed in so the
        // decoration can ask it for each row's header string.
        findViewById<RecyclerView>(R.id.my_maintain_record_rv).addItemDecoration(
            PayRecordRVHeaderDecoration(
                this,
                MyUtils.dp2px(this, 42f), myAdapter,
                object : PayRecordRVHeaderDecoration.DecorationHeaderAdapter {
                    // The month TextView is stored in the view's tag, so onBindHeaderView can set
                    // its text without another findViewById.
                    override fun onCreateHeaderView(): View {
                        val view = LayoutInflater.from(this@MyMaintainRecordActivity)
                            .inflate(R.layout.item_pay_record_month, null)
                        val tv = view.findViewById<View>(R.id.pay_record_month_tv) as TextView
                        view.tag = tv
                        return view
                    }

                    override fun onBindHeaderView(parent: View, header: String) {
                        val tv = parent.tag as TextView
                        tv.text = header
                    }
                })
        )
        findViewById<RecyclerView>(R.id.my_maintain_record_rv).adapter = myAdapter
        findViewById<RecyclerView>(R.id.my_maintain_record_rv).itemAnimator = SlideInRightAnimator().apply {
            addDuration = 300
            removeDuration = 300
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_bar_title_tv).text = this.getString(R.string.maintain_record_title)
        // Only null selects the empty panel. An empty but non-null list still hides the panel and
        // shows the RecyclerView with no rows.
        myViewModel.maintainRecordList.observe(this, {
            if (it != null) {
                findViewById<View>(R.id.loading_empty_ll).visibility = View.GONE
                findViewById<RecyclerView>(R.id.my_maintain_record_rv).visibility = View.VISIBLE
                myAdapter!!.setDatas(it)
                // notifyDataSetChanged rebinds every row instead of animating changes, so the
                // add/remove animations set above are not used for these reloads.
                myAdapter!!.notifyDataSetChanged()
            } else {
                findViewById<View>(R.id.loading_empty_ll).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.my_maintain_record_rv).visibility = View.GONE
            }
        })
        // The load is requested after the observer is attached, so the observer receives the list
        // this call produces.
        myViewModel.loadMyMaintainRecord(this)

    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var maintainTypeTV: TextView? = null
        var maintainTimeTV: TextView? = null
        var maintainItemTV: TextView? = null
        var maintainSiteTV: TextView? = null
    }

    inner class MyAdapter(var context: Context) : RVHeaderAdapter<MaintainRecordModel>() {
        /**
         * Each holder's four TextViews are looked up once here, so binding a recycled row only
         * sets text.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_maintain_record, parent, false)

            return MyViewHolder(itemView).apply {
                maintainTypeTV = itemView.findViewById<View>(R.id.maintain_record_type_tv) as TextView
                maintainTimeTV = itemView.findViewById<View>(R.id.maintain_record_time_tv) as TextView
                maintainItemTV = itemView.findViewById<View>(R.id.maintain_record_item_tv) as TextView
                maintainSiteTV = itemView.findViewById<View>(R.id.maintain_record_site_tv) as TextView

            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) as MaintainRecordModel
            val itemHolder = holder as MyViewHolder
            itemHolder.run {
                maintainTypeTV?.run {
                    this.text = item.className
                }
                maintainTimeTV?.run {
                    // createDate is passed to Date, which reads it as milliseconds since the
                    // epoch, and is then formatted as a full Chinese-style year-month-day.
                    this.text = MyUtils.ymdFormatterCn.format(Date(item.createDate))
                }
                maintainItemTV?.run {
                    this.text = item.itemName
                }
                maintainSiteTV?.run {
                    // Joins station name and house number with one space. A null field would
                    // appear as the text "null", because that is how a string template renders it.
                    this.text = "${item.substName} ${item.house_number}"
                }


            }
        }

        /**
         * Uses only year and month, so all records from the same month give the same header
         * string. A null info throws here because of !!.
         */
        override fun getHeader(info: MaintainRecordModel?): String {
            return MyUtils.ymFormatterCn.format(Date(info!!.createDate))
        }


    }
}
