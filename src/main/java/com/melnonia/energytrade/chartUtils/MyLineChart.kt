/*
 * Wraps a line chart together with a flexible legend, a no-data view and a popup that lists every
 * series' value at a touched x position. initChart inflates the layout and must run before
 * setData, since setData and the marker listener dereference the views it finds. setData either
 * shows the no-data view or hands the entity to LineChartUtils, registers the marker listener and
 * rebuilds the legend. When the chart reports a marker event, the listener collects the values of
 * all yData series at that x index into markerList and shows them in ChartMarkerViewPopup above
 * the chart.
 */
package com.melnonia.energytrade.chartUtils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.chartUtils.ChartMarkerShowListener
import com.github.mikephil.charting.chartUtils.CustomShapeDrawable
import com.github.mikephil.charting.chartUtils.model.ChartEntity
import com.github.mikephil.charting.chartUtils.model.MarkerViewEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melnonia.energytrade.R

import kotlin.math.ceil

class MyLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private var chartLL: LinearLayout?=null
    private var noDataLL: LinearLayout?=null
    private var lineChart: LineChart?=null
    private var legendRv: RecyclerView?=null
    /**
     * Created in initChart and reused for every marker event; only its data and position change.
     */
    private var markerPicker: ChartMarkerViewPopup?=null
    var legendList = ArrayList<String>()
    private var legendShow = true
    private var legendType = 0
    /**
     * Kept from the last non-null setData so the listener can look up x labels and series values
     * by index.
     */
    private var chartEntity: ChartEntity?=null
    var markerList = ArrayList<MarkerViewEntity>()
    /**
     * Index of the x position whose popup was last built; -1 means none yet, so the first touch
     * never counts as a repeat.
     */
    private var lastXPosition = -1
    var markerXContent = ""
    var markerShowX = 0f

    private var listener: ChartMarkerShowListener = object : ChartMarkerShowListener {
        override fun onMarkerShowChange(
            show: Boolean,
            e: Entry?,
            highlight: Highlight?
        ) {
            // A marker show event (the marker fits in the chart), or a missing entry or highlight,
            // clears the list, so no popup is shown below; a hide event builds the popup.
            if (show||e==null||highlight==null){
                markerList.clear()
            }else{
                val xPosition = e.x.toInt()
                // Touching the same x again while its values are still listed empties the list, so
                // a second tap toggles the popup off instead of reopening it.
                if (xPosition==lastXPosition&&markerList.size>0){
                    markerList.clear()
                }else{
                    // The entry's x value is used directly as an index into xData, so x values are
                    // expected to be 0-based positions.
                    markerXContent = chartEntity!!.xData!![xPosition]

                    // A local list shadows the field while it is being filled; the field is
                    // replaced only at the assignment below, after the try block.
                    val markerList = ArrayList<MarkerViewEntity>()
                    try {
                        for (i in 0 until chartEntity!!.yData!!.size){
                            val yData = chartEntity!!.yData!![i]
                            if(yData.data!=null&&yData.data!!.size>0){
                                // A series shorter than the touched index still gets a row, with
                                // the text "null" as its value.
                                if(xPosition>=yData.data!!.size){
                                    val markerViewEntity = MarkerViewEntity()
                                    markerViewEntity.name = yData.name
                                    markerViewEntity.value = "null"
                                    markerList.add(markerViewEntity)
                                }else{
                                    // Every index is visited but only j equal to xPosition adds a
                                    // row; a null value at that index adds no row for the series.
                                    for (j in 0 until yData.data!!.size){
                                        if(yData.data!![j]!=null){
                                            val value = yData.data!![j].toDouble()
                                            if(j==xPosition){
                                                val markerViewEntity = MarkerViewEntity()
                                                markerViewEntity.name = yData.name
                                                markerViewEntity.value = value.toString()
                                                markerList.add(markerViewEntity)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // If no series has a real value at this x, the list is emptied and no
                        // popup appears.
                        var isAllNull = true
                        for (i in markerList.indices){
                            if(markerList[i].value!="null"){
                                isAllNull = false
                                break
                            }
                        }
                        if(isAllNull){
                            markerList.clear()
                        }
                    }catch (e:Exception){
                    }
                    this@MyLineChart.markerList = markerList
                    val highLightX = highlight.xPx
                    val chartW = lineChart!!.width.toFloat()
                    // Example with chartW 1000: highLightX 800 gives 690, highLightX 100 gives 10,
                    // highLightX 400 gives 250.
                    markerShowX = if(highLightX+300>chartW){//距离右边
                        chartW-310
                    }else{
                        if(highLightX<150){//LTR左边
                            10f
                        }else{//LTR右边
                            (highLightX-150)
                        }
                    }
                    lastXPosition = xPosition
                }
            }

            //显示吧
            if (markerList.size>0){
                markerPicker!!.setData(markerXContent,markerList)
                markerPicker!!.contentView.measure(0, 0)
                // The popup is a fixed 750 by 450 px; the 750 is repeated in the position checks
                // below and must change with it.
                markerPicker!!.width = 750//px
                markerPicker!!.height = 450
                val rightBound = lineChart!!.width-30
                // A negative y offset from the chart as anchor lifts the dropdown up so it sits 30
                // px below the chart's top.
                val y = -lineChart!!.height+30
                val x = ceil(highlight!!.xPx.toDouble())
                // keep the popup inside the chart when the highlight is near the right edge
                if(x>rightBound-750){
                    if((x-750-30)>0){
                        markerPicker!!.showAsDropDown(lineChart,(x-750-30).toInt(),y)
                    }else{
                        markerPicker!!.showAsDropDown(lineChart,30,y)
                    }
                }else{
                    markerPicker!!.showAsDropDown(lineChart,x.toInt()+30,y)
                }
            }
        }

    }

    /**
     * Inflates custom_line_chart into this view and sets up the chart; all other methods rely on
     * the views found here.
     */
    fun initChart(activity: Activity, has2Y: Boolean,showFlag:Boolean,type:Int,xLabelCount:Int,leftOffset:Float,rightOffset:Float){
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.custom_line_chart, this)
        this.legendShow = showFlag
        this.legendType = type
        chartLL = findViewById(R.id.custom_chart_chart)
        lineChart = findViewById(R.id.custom_chart_line)
        // The x label count is set before commonInitLineChart, which suggests the init reads it;
        // keep this order.
        LineChartUtils.setXSize(xLabelCount)
        LineChartUtils.commonInitLineChart(activity,lineChart!!,has2Y,false)

        // Offsets are applied only if at least one is positive; otherwise the common init's
        // defaults stay.
        if(leftOffset>0||rightOffset>0){
            LineChartUtils.setLineXOffset(lineChart!!,leftOffset,rightOffset)
        }
        // legendRv is looked up only when the legend is shown, so every later legend use is
        // guarded by legendShow.
        if(legendShow){
            legendRv = findViewById(R.id.custom_chart_legend)
            val layoutManager = FlexboxLayoutManager(activity)
            layoutManager.flexWrap = FlexWrap.WRAP//自动换行
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.STRETCH
            layoutManager.justifyContent = JustifyContent.CENTER
            legendRv!!.layoutManager = layoutManager
        }
        noDataLL = findViewById(R.id.custom_chart_no_data)
        markerPicker = ChartMarkerViewPopup(context)
    }

    /**
     * A null entity switches to the no-data view and clears the chart and legend; the previous
     * chartEntity is kept.
     */
    fun setData(activity: Activity,entity: ChartEntity?){
        if(entity==null){
            chartLL!!.visibility = View.GONE
            noDataLL!!.visibility = View.VISIBLE
            LineChartUtils.noChartData(activity,lineChart!!)
            if(legendShow){
                legendRv!!.removeAllViews()
                legendList.clear()
            }
        }else{

            chartLL!!.visibility = View.VISIBLE
            noDataLL!!.visibility = View.GONE
            this.chartEntity = entity
            // The listener is registered before setLineData so marker events from the new data
            // reach this view.
            LineChartUtils.setMarkerShowListener(listener)
            LineChartUtils.setLineData(activity,lineChart!!,entity)
            if(legendShow){
                legendList.clear()
                // Legend names come from yData_2, while popup values are read from yData.
                for (yData in entity.yData_2){
                    legendList.add(yData.name)
                }
                // A new adapter is built on each call over the shared legendList, which was just
                // refilled.
                val legendAdapter = LegendAdapter(legendList,legendType)
                legendRv!!.adapter = legendAdapter
            }
        }
    }

    /**
     * Both views are null until onCreateViewHolder fills them right after construction.
     */
    class LegendViewHolder(view: View): RecyclerView.ViewHolder(view){
        var legendType: View?=null
        var name: TextView?=null
    }

    class LegendAdapter(
        private val itemList: List<String>,
        private val legendType: Int
    ): RecyclerView.Adapter<LegendViewHolder>(){

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LegendViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_chart_legend,parent,false)
            val legendViewHolder = LegendViewHolder(itemView)
            legendViewHolder.name = itemView.findViewById(R.id.item_custom_chart_legend_name)
            legendViewHolder.legendType = itemView.findViewById(R.id.item_custom_chart_legend_type)
            return legendViewHolder
        }

        override fun onBindViewHolder(
            holder: LegendViewHolder,
            position: Int
        ) {
            val itemLegendData = itemList[position]
            holder.name!!.text = itemLegendData
            val linearParams = holder.legendType!!.layoutParams
            // Type 0 draws a 20 by 8 bar, type 1 a 20 by 20 square with corner radius 0, any other
            // value a 20 by 20 shape with radius 10.
            when(legendType){
                0->{//线
                    linearParams.width = 20
                    linearParams.height = 8
                    // Colors cycle by position modulo LINE_COLOR_COUNT, so legend entries beyond
                    // the palette size reuse colors from its start.
                    val drawable = CustomShapeDrawable(ChartsUtils.lineColors[position%ChartsUtils.LINE_COLOR_COUNT],0f)
                    holder.legendType!!.background = drawable
                }
                1->{//方
                    linearParams.width = 20
                    linearParams.height = 20
                    val drawable = CustomShapeDrawable(ChartsUtils.lineColors[position%ChartsUtils.LINE_COLOR_COUNT],0f)
                    holder.legendType!!.background = drawable
                }
                else->{//圆
                    linearParams.width = 20
                    linearParams.height = 20
                    val drawable = CustomShapeDrawable(ChartsUtils.lineColors[position%ChartsUtils.LINE_COLOR_COUNT],10f)
                    holder.legendType!!.background = drawable
                }
            }
        }

        /**
         * One legend row per name in the list passed at construction.
         */
        override fun getItemCount(): Int {
            return itemList.size
        }

    }
}
