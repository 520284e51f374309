/*
 * Shows a list of alarm records fetched through CustomerViewModel. initView creates the view model
 * and adapter and attaches them to the RecyclerView. initData then asks the view model to load
 * alarms and observes its problemList LiveData. Each non-empty emission replaces the adapter's
 * rows and shows the list, while a null or empty emission hides the list and shows the empty-state
 * layout. MyAdapter inflates one row per TaskProblemModel and fills in a type label, the content
 * and a date.
 */
package com.melnonia.energytrade.ui.home

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.TaskProblemModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import kotlinx.android.synthetic.main.activity_alarm_details.*
import kotlinx.android.synthetic.main.title_toolbar_common.*

class AlarmDetailsActivity : BaseActivity(R.layout.activity_alarm_details) {

    // Created in initView and used by initData to request and observe alarms, so initView must run
    // before initData.
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var alarmAdapter:MyAdapter

    // Holds the row's three text views, which getViewHolder looks up once so setVHData can fill
    // them without repeated findViewById calls.
    inner class MyViewHolder(itemView: View): BaseRecyclerVH(itemView) {
        var type: TextView? = null
        var content: TextView? = null
        var time: TextView? = null
    }

    inner class MyAdapter: BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@AlarmDetailsActivity).inflate(R.layout.item_alarm_details, parent, false)
            val holder = MyViewHolder(view)
            holder.type = view.findViewById(R.id.item_details_type_tv) as TextView
            holder.content = view.findViewById(R.id.item_details_content_tv) as TextView
            holder.time = view.findViewById(R.id.item_details_time_tv) as TextView
            return holder
        }

        /**
         * data is cast to TaskProblemModel and the holder to MyViewHolder; any other type throws
         * ClassCastException.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val model = data as TaskProblemModel
            val holder = viewHolder as MyViewHolder
            // Only problem types 0 and 1 set a label; any other value leaves the type text as it
            // was.
            when(model.problemType){
                0 -> {
                    holder.type?.text = "超限告警"
                }
                1 -> {
                    holder.type?.text = "用能异常"
                }
            }
            holder.content?.text = model.content
            // Keeps the first ten characters, because the range 0..9 is inclusive. createDate must
            // have at least ten characters, or substring throws.
            holder.time?.text = model.createDate.substring(0..9)
        }
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // On API 23 and above, lets the window draw the status bar background and switches to dark
        // status bar icons; assigning the single flag replaces any other system UI visibility
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
        alarmAdapter = MyAdapter()
        alarm_details_rv.layoutManager = LinearLayoutManager(this)
        alarm_details_rv.addItemDecoration(MyItemDecoration(0,0,0,3))
        alarm_details_rv.adapter = alarmAdapter
    }

    override fun initData() {
        title_bar_title_tv.text = getString(R.string.ai_alarm_title)

        customerViewModel.getAlarmList(this)
        customerViewModel.problemList.observe(this, Observer { it ->
            if (it != null && it.size != 0) {
                alarm_details_rv.visibility = View.VISIBLE
                loading_empty_ll.visibility = View.GONE

                // Clearing first makes each emission replace the rows rather than append to them;
                // the list is converted to a linked list before it is handed to setList.
                alarmAdapter.removeAll()
                alarmAdapter.setList(MyUtils.transListToLinkedList(it))
            }else{
                alarm_details_rv.visibility = View.GONE
                loading_empty_ll.visibility = View.VISIBLE
            }
        })
    }

    override fun initListener() {
        title_bar_back_rl.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        // v is asserted non-null, and only the back button is handled, which closes the activity.
        when(v!!.id){
            R.id.title_bar_back_rl -> closeActivity(this)
        }
    }

}
