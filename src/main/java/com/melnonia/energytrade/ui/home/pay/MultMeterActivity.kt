/*
 * Shows the meters of one multi-account for a chosen month as a selectable list, and draws a line
 * chart for whichever meters are selected. On setup, the month text in the title is set to the
 * current month. That text is then passed to both view-model requests: the meter list and the
 * chart. When the list arrives, the observer restores the selection, carries the previous
 * selection over through selectId, and calls loadLine. loadLine requests the chart, and the
 * loading overlay shown for the list stays up until the chart result is observed. Row taps,
 * select-all and month changes all end in a new chart request.
 */
package com.melnonia.energytrade.ui.home.pay

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityMultMeterBinding
import com.melnonia.energytrade.databinding.ItemMultMeterBinding
import com.melnonia.energytrade.model.MultMeterModel
import com.melnonia.energytrade.popup.PopupMonthPicker
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import java.util.ArrayList
import java.util.Date
import ke.core.activity.BaseActivity
import ke.core.manager.LoadingManager
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class MultMeterActivity : BaseActivity(), OnItemClickListener {

    private lateinit var viewBinding: ActivityMultMeterBinding

    private lateinit var meterViewModel: MeterViewModel

    private lateinit var curDate: Date

    /**
     * Read from the launching intent; stays -1 when the extra is absent.
     */
    private var multiaccountId = -1

    /**
     * Comma-joined device ids of the selected rows, rebuilt by loadLine. When it is non-empty, the
     * next list result reselects these ids instead of defaulting to the first row.
     */
    private var selectId = ""

    /**
     * Only the select-all button flips this flag, so single-row taps never change it. If it is
     * false, the next press selects every row, whatever the rows currently show.
     */
    private var selectAllFlag = false

    //指定查询详情时，所有电表的类型
    private var meterType = -1

    override fun initViewBinding() {
        viewBinding = ActivityMultMeterBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.mult_meter_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {

        LoadingManager.init(this)
        LoadingManager.setContentSize(20)
        LoadingManager.setLoadingSize(150)

        multiaccountId = intent.getIntExtra("multiaccountId", -1)

        meterViewModel = ViewModelProvider(this).get(MeterViewModel::class.java)

        //设置当前查询时间
        curDate = Date(System.currentTimeMillis())
        // Set before initData, because both loadMultMeter and loadMultMeterLine read the month
        // from this text view instead of from curDate.
        viewBinding.multMeterTitle.titleToolbarWithDateDateTv.text = MyUtils.ymFormatter.format(curDate)

        // Created here so that initListener, which runs on this lateinit field, can attach the row
        // click listener.
        myAdapter = MyAdapter(this)
        viewBinding.multMeterRv.run {
            layoutManager = LinearLayoutManager(this@MultMeterActivity)
            addItemDecoration(MyItemDecoration(0, 0, 0, 3))
            adapter = myAdapter
        }

        //设置图表各种属性
        viewBinding.multMeterLinechart.initChart(this, false, false, 0, 15, 0f, 0f)
    }

    override fun initData() {
        viewBinding.multMeterTitle.titleToolbarWithDateTitleTv.text = getString(R.string.mult_meter)

        //加载列表
        LoadingManager.showLoading("正在查询请稍后...")
        meterViewModel.loadMultMeter(this, multiaccountId, viewBinding.multMeterTitle.titleToolbarWithDateDateTv.text.toString())

        // Each emission clears the adapter and rebuilds the rows from scratch, so selection state
        // lives only in the newly delivered models.
        meterViewModel.multMeterList.observe(this, Observer<ArrayList<MultMeterModel>> {
            myAdapter.removeAll()
            if (it != null) {
                viewBinding.loadingEmptyLl.root.visibility = View.GONE
                viewBinding.multMeterRv.visibility = View.VISIBLE
                viewBinding.multMeterSelectAllTv.visibility = View.VISIBLE
                viewBinding.multMeterLinechart.visibility = View.VISIBLE
                // An empty selectId, as on first entry, selects the first row by default.
                if (selectId == "") {
                    //没有选中的表时（如首次进入界面），默认选中第一个表
                    it[0].selectFlag = true
                } else {
                    //切换月份时，需要根据之前选中的表加载图表
                    val idArray = selectId.split(",")
                    // For each remembered id, only the first row with a matching device_id is
                    // flagged. Ids missing from the new month's list are dropped, and loadLine
                    // will then rebuild selectId without them.
                    for (element1 in idArray) {
                        for (element2 in it) {
                            if (element2.device_id == element1.toInt()) {
                                element2.selectFlag = true
                                break
                            }
                        }
                    }
                }

                //把集合转换成链表
                myAdapter.list = MyUtils.transListToLinkedList(it)

                //加载图表
                loadLine()
            } else {
                // No loadLine call happens on this path, so the overlay must be dismissed here
                // rather than by the chart observer.
                LoadingManager.dissmissLoading()
                viewBinding.loadingEmptyLl.root.visibility = View.VISIBLE
                viewBinding.multMeterRv.visibility = View.GONE
                viewBinding.multMeterSelectAllTv.visibility = View.GONE
                viewBinding.multMeterLinechart.visibility = View.GONE
                //设置图表空数据
                viewBinding.multMeterLinechart.setData(this, null)
            }
        })

        //图表数据
        meterViewModel.multMeterLine.observe(this, Observer {
            // Ends the overlay started before the list request, whether or not chart data came
            // back.
            LoadingManager.dissmissLoading()
            if (it == null) {
                viewBinding.multMeterLinechart.setData(this, null)
            } else {
                viewBinding.multMeterLinechart.setData(this, it)
            }
        })
    }

    override fun initListener() {
        viewBinding.multMeterTitle.titleToolbarWithDateBackRl.setOnClickListener(this)
        viewBinding.multMeterTitle.titleToolbarWithDateDateLl.setOnClickListener(this)
        viewBinding.multMeterSelectAllTv.setOnClickListener(this)
        myAdapter.setOnItemClickListener(this)
    }

    override fun widgetClick(view: View?) {
        when (view?.id) {
            R.id.title_toolbar_with_date_back_rl -> closeActivity(this)

            R.id.title_toolbar_with_date_date_ll -> selectDate()

            R.id.mult_meter_select_all_tv -> {
                // Example: starting from false, the first press sets true and selects every row;
                // the second press clears them all.
                selectAllFlag = !selectAllFlag
                for (element in myAdapter.list) {
                    (element as MultMeterModel).selectFlag = selectAllFlag
                }
                myAdapter.notifyDataSetChanged()
                loadLine()
            }

        }
    }

    /**
     * Toggles only the tapped row, then rebuilds the chart from the flags of all rows.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
        //列表点击事件通过这里处理
        item as MultMeterModel
        item.selectFlag = !item.selectFlag
        myAdapter.notifyDataSetChanged()
        loadLine()
    }

    /**
     * 选择日期
     */
    private fun selectDate() {
        //日期选择器
        val popupMonthPicker = PopupMonthPicker(object : PopupMonthPicker.MyOnDateSetListener {
            // selectId is left as it is, so the list observer re-applies the current selection to
            // the new month's meters.
            override fun onDateSet(date: Date) {
                curDate = date
                viewBinding.multMeterTitle.titleToolbarWithDateDateTv.text = MyUtils.ymFormatter.format(curDate)
                LoadingManager.showLoading("正在查询请稍后...")
                meterViewModel.loadMultMeter(this@MultMeterActivity, multiaccountId, viewBinding.multMeterTitle.titleToolbarWithDateDateTv.text.toString())
            }
        }, curDate)
        // Restores full window opacity that was dimmed when the picker opened.
        popupMonthPicker.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        // Dims the activity to 0.4 alpha behind the picker until it is dismissed.
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        popupMonthPicker.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Collects the selected rows into selectId and meterType, then requests the chart. Example: if
     * rows with ids 5 and 9 are selected, selectId becomes "5," then "5,9," and is trimmed to
     * "5,9". meterType ends up as the type of the last selected row. With nothing selected,
     * selectId is "" and meterType keeps whatever value it had before.
     */
    private fun loadLine() {
        //根据集合，拼接选中的电表ID
        selectId = ""
        for (element in myAdapter.list) {
            element as MultMeterModel
            if (element.selectFlag) {
                selectId += "${element.device_id},"
                meterType = element.meterType
            }
        }
        // The guard skips trimming when nothing was selected, since an empty string has no
        // trailing comma to drop.
        if (selectId.isNotEmpty()) {
            selectId = selectId.substring(0, selectId.length - 1)
        }

        //加载图表
        meterViewModel.loadMultMeterLine(this, selectId, viewBinding.multMeterTitle.titleToolbarWithDateDateTv.text.toString(), meterType)
    }

    // region //列表适配器
    private lateinit var myAdapter: MyAdapter

    /**
     * Binds each MultMeterModel row's name, value, code and selection state into an item view.
     */
    inner class MyAdapter(var context: Context) : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemViewBinding = ItemMultMeterBinding.inflate(LayoutInflater.from(context), parent, false)
            return MyViewHolder(itemViewBinding)
        }

        override fun setVHData(holder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val model = item as MultMeterModel
            holder as MyViewHolder

            // Empty strings are shown as "-" so the row never displays a blank field; the same
            // rule applies to the value and code below.
            if (model.device_name == "") {
                holder.binding.itemMultMeterNameTv.text = "-"
            } else {
                holder.binding.itemMultMeterNameTv.text = model.device_name
            }

            if (model.dl_zy == "") {
                holder.binding.itemMultMeterValueTv.text = "-"
            } else {
                holder.binding.itemMultMeterValueTv.text = model.dl_zy
            }

            if (model.device_code == "") {
                holder.binding.itemMultMeterNumTv.text = "-"
            } else {
                holder.binding.itemMultMeterNumTv.text = model.device_code
            }

            // The selector icon's selected state mirrors selectFlag, so notifyDataSetChanged is
            // needed after any flag change.
            holder.binding.itemMultMeterSelectorIv.isSelected = model.selectFlag
        }
    }

    /**
     * Keeps the item binding so setVHData can reach the row's views.
     */
    inner class MyViewHolder(itemViewBinding: ItemMultMeterBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding: ItemMultMeterBinding
        init {
            this.binding = itemViewBinding
        }
    }
    // endregion
}
