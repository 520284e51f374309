/*
 * Configures MPAndroidChart LineChart views and fills them with multi-series data from
 * MultiLineChartEntity, using one singleton whose fields carry state between calls.
 * commonInitLineChart styles the axes, legend and touch handling, and the style setters must run
 * before it or before the data calls, because their values are read only at those points. Each of
 * setMinLineData, setLineData and setNormalLineData turns every series into a LineDataSet, fits
 * the left axis to the values, and picks either a marker or a popup for selected values before
 * handing a new LineData to the chart. Those calls leave the sets in dataSets, the axis top in
 * ymax and a mode number in type. addLimitZone then reads these to append a shaded zone series on
 * top of the same sets.
 */
package com.github.mikephil.charting.chartsUtil

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

object LineChartUtils {
    /**
     * Read only by commonInitLineChart, so set it before that call for it to apply.
     */
    private var rotationAngle = 0f//X轴上的标签旋转角度
    /**
     * Like drawFilled and the style values below, this is read only when a data set is newly
     * built, not when an existing set is reused.
     */
    private var drawCircles = false//设置开启关闭绘制值上的圆点
    private var drawFilled = false//是否填充颜色

    // 控制标点平滑
    private val cubicIntensity = 0.2f
    private val circleRadius = 1.5f
    private val circleHoleRadius = 0.8f
    private val axisLineWidth = 1f// 设置轴线宽度
    private val gridLineWidth = 0.5f// 控制Y轴上网格线的宽度
    private val textSize = 8f
    private val lineWidth = 1f

    private val drawHorizontalHighlightIndicator = false
    private val drawVerticalHighlightIndicator = false
    /**
     * Milliseconds for animateX, which replays the x-direction reveal after every setData in this
     * object.
     */
    private val animDuration = 1500//动画时长
    /**
     * Fill alpha on the 0-255 scale, so 45 is roughly 18% opacity.
     */
    private val fillAlpha = 45//颜色填充透明度

    /**
     * Shared across calls and cleared at the start of each set* method. It then holds one set per
     * series in series order, plus any zone sets that addLimitZone appends afterwards.
     */
    private val dataSets = java.util.ArrayList<LineDataSet>()
    private var mode = LineDataSet.Mode.LINEAR//点之间的连接线的样式
    private var lendForm = Legend.LegendForm.LINE
    /**
     * Set to 0 by setMinLineData, 1 by setLineData and 2 by setNormalLineData, and passed to the
     * marker and popup. The popup listener reads it when a value is tapped, so it reflects the
     * latest call, not the one that installed the listener.
     */
    var type: Int = 0

    /**
     * Top of the fitted left-axis range from the latest set* call. addLimitZone uses it as the
     * height of the shaded zones, and it is 0 before any such call.
     */
    private var ymax = 0f
    /**
     * Takes effect only for data sets created after this call.
     */
    fun setLineChartMode(chartMode: LineDataSet.Mode) {
        mode = chartMode
    }

    fun setLineChartDrawFilled(flag: Boolean) {
        drawFilled = flag
    }

    fun setLineChartDrawCircles(flag: Boolean) {
        drawCircles = flag
    }

    /**
     * Read only by commonInitLineChart, and only when the legend is enabled there.
     */
    fun setLineChartLendType(form: Legend.LegendForm) {
        lendForm = form
    }

    fun setLineChartRotationAngle(angle: Float) {
        rotationAngle = angle
    }

    /**
     * Replaces every left-axis limit line with one dashed line per value. An empty array just
     * clears the existing lines.
     */
    fun addYLimitLines(context: Context, lineChart: LineChart, limitData: FloatArray) {
        val leftAxis = lineChart.axisLeft
        leftAxis.removeAllLimitLines() // reset all limit lines to avoid
        // overlapping lines
        for (y in limitData) {
            val yLimitLine = LimitLine(y)
            yLimitLine.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            yLimitLine.lineWidth = 1f
            // Dashes 10 long with gaps of 10, starting at phase 0.
            yLimitLine.enableDashedLine(10f, 10f, 0f)
            leftAxis.addLimitLine(yLimitLine)
        }

        lineChart.invalidate()
    }

    /**
     * Same as addYLimitLines but vertical. Values are in x-axis units, for example hours 0-24
     * after setMinLineData.
     */
    fun addXLimitLines(context: Context, lineChart: LineChart, limitData: FloatArray) {
        val xAxis = lineChart.xAxis
        xAxis.removeAllLimitLines() // reset all limit lines to avoid overlapping lines

        for (x in limitData) {
            val xLimitLine = LimitLine(x)
            xLimitLine.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            xLimitLine.lineWidth = 1f
            xLimitLine.enableDashedLine(10f, 10f, 0f)
            xAxis.addLimitLine(xLimitLine)
        }
        lineChart.invalidate()
    }





    /**
     * 初始化通用 lineChart
     */
    fun commonInitLineChart(context: Context, lineChart: LineChart, lendFlag: Boolean) {
        // no description text
        lineChart.description.isEnabled = false

        // enable touch gestures
        lineChart.setTouchEnabled(true)

        // enable scaling and dragging
        lineChart.isDragEnabled = false
        // Touch stays enabled so taps still highlight values and fire the marker or popup.
        // Dragging and scaling on both axes are off, so the view stays fixed.
        lineChart.isScaleXEnabled = false
        lineChart.isScaleYEnabled = false
        // 如果禁用,扩展可以在x轴和y轴分别完成
        lineChart.setPinchZoom(false)

        lineChart.setDrawGridBackground(false)
        // A tap selects the nearest value only if it lies within this distance of the touch point.
        lineChart.maxHighlightDistance = 200f

        // Blank until noChartData sets a message, so an empty chart shows nothing at first.
        lineChart.setNoDataText("")
        lineChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.noDataTextColor))
        lineChart.extraBottomOffset = 5f // 给图表下面加上额外的空白


        val x = lineChart.xAxis
        x.setDrawGridLines(false)
        x.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)
        x.labelRotationAngle = rotationAngle
        x.textSize = textSize
        x.position = XAxis.XAxisPosition.BOTTOM
        x.axisLineColor = ContextCompat.getColor(context, R.color.gridLineColor)
        x.axisLineWidth = axisLineWidth


        val y = lineChart.axisLeft
        val yRight = lineChart.axisRight
        yRight.isEnabled = false
        y.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        y.setDrawAxisLine(false) // 样式设置，也就是分出一个边
        y.setDrawGridLines(true) // 控制网格线
        y.enableGridDashedLine(10f, 10f, 0f)
        y.gridLineWidth = gridLineWidth
        y.gridColor = ContextCompat.getColor(context, R.color.gridLineColor)
        y.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)
        y.textSize = textSize
        // Placeholder range: 0 to 100 with 6 forced labels gives 5 bands of 20. Each set* method
        // replaces the minimum, maximum and label count with values fitted to its data.
        y.axisMinimum = 0f

        y.axisMaximum = 100f
        y.setLabelCount(6, true)                // 等分为5格

        // The legend shows one entry per data set, using lendForm as the symbol shape.
        if (lendFlag) {
            //设置图例说明
            val l = lineChart.legend
            l.xEntrySpace = 10f  // 水平两边间接距离
            l.yEntrySpace = 5f // 上下2边的间距
            l.isEnabled = true  // 是否显示
            l.isWordWrapEnabled = true // 换行
            l.form = lendForm
            l.formSize = 10f
            l.textSize = textSize // 标题大小
            l.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)// 标题颜色
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            l.isWordWrapEnabled = true//因为要换行
        } else {
            val l = lineChart.legend
            l.isEnabled = false
        }

        lineChart.invalidate()
    }

    /**
     * Plots series whose index j maps to x = j / 4, so 96 points span the fixed 0-24 axis. All
     * series share the same x positions, which lets the tap handler match points across series by
     * exact x.
     */
    fun setMinLineData(activity: Activity, lineChart: LineChart, entity: MultiLineChartEntity) {
        type = 0
        dataSets.clear()

        //Y轴取值数据
        var allYMax: Double? = 0.0
        // Both bounds start at 0, so the fitted range always includes zero; values from 5 to 20
        // give max 20 and min 0.
        var allYMin: Double? = 0.0

        val xAxis = lineChart.xAxis
        xAxis.setDrawGridLines(false)
        // Clears any formatter left on this chart by setNormalLineData, so the axis shows the raw
        // numbers.
        xAxis.valueFormatter = null
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 24f
        // 24 labels that are not forced, so the library may round their positions.
        xAxis.setLabelCount(24, false)

        for (i in entity.yData_2.indices) {
            val list = java.util.ArrayList<Entry>()  //用于存储的X，Y值
            var yTemp: Double
            // A null or empty series still produces an empty LineDataSet below, so the count of
            // sets keeps matching the count of series.
            if (entity.yData_2[i].data != null) {
                if (entity.yData_2[i].data!!.size == 0) {
                    // Only schedules a delayed clear. The loop and the rest of the method still
                    // run, and the data set below is wiped about 100 ms later.
                    noChartData(activity, lineChart)
                }
                for ((j, perData) in entity.yData_2[i].data!!.withIndex()) {
                    // Null points are skipped but j still advances, so later points keep their
                    // positions; a null at j = 5 just leaves no point at x = 1.25.
                    if (perData != null) {
                        yTemp = perData
                        //将X轴的值缩小成0-24小时为一个周期，Y轴的值不变
                        val sale1 = Entry()
                        // For example, j = 37 gives x = 9.25.
                        sale1.x = j.toFloat() / 4//每4个点为1小时
                        sale1.y = yTemp.toFloat()
                        // The raw Double is kept as the entry payload alongside the float y.
                        sale1.data = entity.yData_2[i].data!![j]
                        if (yTemp > allYMax!!) {
                            allYMax = yTemp
                        }
                        if (yTemp < allYMin!!) {
                            allYMin = yTemp
                        }
                        list.add(sale1)
                    } else {
                        continue
                    }
                }

            } else {
                //掉用没数据中间方法,当没有数据时
                noChartData(activity, lineChart)
            }

            var set1: LineDataSet


            // When the chart already holds a line set at this index, it is reused (a zone set from
            // addLimitZone has highlighting off and is not). Only its values and
            // label change and its styling stays as created. An index past the end would throw, so
            // the count is checked first.
            if (lineChart.data != null && lineChart.data.dataSetCount > i && lineChart.data.getDataSetByIndex(i).isHighlightEnabled) {//防止报错，如果序号不存在会导致闪退
                // The isHighlightEnabled check keeps the zone set from addLimitZone out of this
                // branch, so the cast is only applied to series sets.
                set1 = lineChart.data.getDataSetByIndex(i) as LineDataSet
                set1.values = list
                set1.label = entity.yData_2[i].name
                // Both calls are needed: the data recomputes its own min and max, and the chart
                // recomputes its axes and offsets from that data.
                lineChart.data.notifyDataChanged()
                lineChart.notifyDataSetChanged()
            } else {
                // Colors cycle by series index modulo LINE_COLOR_COUNT. If that count were 10,
                // series 12 would reuse color 2.
                set1 = LineDataSet(list, entity.yData_2[i].name)
                set1.mode = mode
                set1.cubicIntensity = cubicIntensity
                set1.setDrawCircles(drawCircles)
                set1.setDrawFilled(drawFilled)
                set1.lineWidth = lineWidth//线宽
                set1.circleRadius = circleRadius//点的半径
                set1.circleHoleRadius = circleHoleRadius //点的内径
                set1.setCircleColor(ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT])//点的颜色
                set1.highLightColor = ContextCompat.getColor(activity, R.color.black_65p) //高亮线的颜色
                set1.highlightLineWidth = lineWidth//点击后选中线的线宽
                set1.color = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]//线的颜色
                set1.fillColor = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]
                set1.fillAlpha = fillAlpha
                set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator)
                // The vertical indicator is always drawn on selection.
                set1.setDrawVerticalHighlightIndicator(true)
            }

            dataSets.add(set1)
        }

        //处理Y轴的取值范围
        val yDList = ChartAxisUtil.gfGetMaxMin(allYMax!!, allYMin!!, false)
        // The gfGetMaxMin result is read as [0] the axis top, [1] the axis bottom and [2] the step
        // between labels.
        lineChart.axisLeft.axisMinimum = yDList[1].toFloat()
        lineChart.axisLeft.axisMaximum = yDList[0].toFloat()
        val yGranularity = (yDList[0] - yDList[1]) / yDList[2]//Y轴的分段数
        // Segments plus one gives the forced label count; a range of 0 to 100 with step 20 gives 5
        // segments and 6 labels.
        lineChart.axisLeft.setLabelCount(yGranularity.toInt() + 1, true)
        // Stored for a later addLimitZone call.
        ymax = yDList[0].toFloat()

        //数据集超过15个时改用弹窗显示选中值，否则使用MarkerView
        if (dataSets.size > 15) {
            //开启一个全能的监听事件
            lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                // Used only when there are more than 15 sets, where a marker would become crowded.
                // It gathers every series' value at the tapped x into one popup.
                override fun onValueSelected(e: Entry?, h: Highlight?) {//选中时触发的代码
                    // Both arguments are assumed non-null, and the !! operators throw if the
                    // library passes null.
                    val x = e!!.x
                    val data = lineChart.lineData
                    val list = ArrayList<ChartMarkerViewEntity>()
                    var xMax = lineChart.xAxis.axisMaximum.toInt()//获得X轴的范围
                    for (i in 0 until data.dataSetCount) {
                        var set = data.getDataSetByIndex(i) as LineDataSet
                        if (set.values != null && set.values.size > 0) {
                            for (entry in set.values) {
                                // Exact float equality works here because every series computes x
                                // with the same formula from the same index.
                                if (entry.x == x) {
                                    val mvEntity = ChartMarkerViewEntity()
                                    mvEntity.name = set.label
                                    mvEntity.value = ChartsUtils.getDF2DotString(entry.y.toDouble())
                                    list.add(mvEntity)
                                }
                            }
                        }
                    }

                    val popupView = ChartMarkerViewPopup(activity, e.x, list, xMax, type, null)
                    // measure(0, 0) uses UNSPECIFIED in both directions, so the measured size is
                    // the popup's natural size before it is shown.
                    popupView.contentView.measure(0, 0)

                    val mWidth = lineChart.width

                    // showAsDropDown places the popup below the chart. Shifting it up by the chart
                    // height puts its top level with the chart's top edge.
                    val mHoff = -lineChart.height//向上偏移一个图表高度

                    val xPx = h!!.xPx
                    val sWidth = popupView.contentView.measuredWidth//宽度

                    // Content taller than the chart minus 10 px is capped at the chart height
                    // minus 50 px.
                    if (popupView.contentView.measuredHeight > lineChart.height - 10)
                        popupView.height = lineChart.height - 50
                    //当前值坐标屏幕宽度大于图表宽度 - 提示框宽度
                    if (Math.ceil(xPx.toDouble()) > mWidth - sWidth)
                        // When the popup would overflow the right edge, it goes to the left of the
                        // point instead. For example, with a 1000 px chart, a 300 px popup and xPx
                        // 800: 800 > 700, so the offset is 800 - 300 - 10 = 490.
                        popupView.showAsDropDown(lineChart, (Math.ceil(xPx.toDouble()) - sWidth).toInt() - 10, mHoff)
                    else
                        popupView.showAsDropDown(lineChart, Math.ceil(xPx.toDouble()).toInt() + 10, mHoff)
                }

                override fun onNothingSelected() {
                }
            })
            // Markers are off so that only the popup shows values.
            lineChart.setDrawMarkers(false)
        } else {
            // Removes a popup listener left by an earlier call with more than 15 sets.
            lineChart.setOnChartValueSelectedListener(null)
            if (dataSets.size > 0) {//当显示的表要大于0时才去创建
                // The marker gets the mode number and a unit text to show with the selected value.
                val mv = LineChartMarkerView(activity, lineChart, type, "时", null)
                mv.chartView = lineChart // For bounds control，开启边界移动
                lineChart.marker = mv // Set the marker to the chart
                lineChart.setDrawMarkers(true)
            } else
                lineChart.setDrawMarkers(false)
        }
        // create a data object with the data sets
        val data = LineData()
        // dataSets holds exactly one set per series at this point, so indexing it by series index
        // lines up. A zone set from an earlier addLimitZone was cleared at the start and is not
        // carried over.
        for (i in entity.yData_2.indices) {
            data.addDataSet(dataSets[i])
        }
        data.setValueTextSize(9f) //标签文本的大小
        data.setDrawValues(false)//设置是否在点上显示数字
        // Replaces all chart data, so limit zones must be added again after this call.
        lineChart.setData(data)
        lineChart.animateX(animDuration)
    }


    /**
     * Plots series against x values taken from xData_2, so each series should have no more points
     * than xData_2 has entries. Otherwise xData_2[j] throws.
     */
    fun setLineData(activity: Activity, lineChart: LineChart, entity: MultiLineChartEntity) {
        type = 1
        dataSets.clear()

        //Y轴取值数据
        var allYMax: Double? = 0.0
        var allYMin: Double? = 0.0

        val xAxis = lineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = null
        // The axis spans xData_2's first to last value, which assumes the list is non-empty
        // (first() throws on an empty list) and in ascending order.
        xAxis.axisMinimum = (entity.xData_2.first()).toFloat()
        xAxis.axisMaximum = (entity.xData_2.last()).toFloat()
        // For example, 12 x values request 11 labels.
        xAxis.setLabelCount(entity.xData_2.size - 1, false)

        for (i in entity.yData_2.indices) {
            val list = java.util.ArrayList<Entry>()  //用于存储的X，Y值
            var yTemp: Double
            if (entity.yData_2[i].data != null) {
                if (entity.yData_2[i].data!!.size == 0) {
                    noChartData(activity, lineChart)
                }
                for ((j, perData) in entity.yData_2[i].data!!.withIndex()) {
                    if (perData != null) {
                        yTemp = perData
                        val sale1 = Entry()
                        // Points are paired with x values by position, so a skipped null leaves a
                        // gap at that x.
                        sale1.x = (entity.xData_2[j]).toFloat()
                        sale1.y = yTemp.toFloat()
                        sale1.data = entity.yData_2[i].data!![j]
                        if (yTemp > allYMax!!) {
                            allYMax = yTemp
                        }
                        if (yTemp < allYMin!!) {
                            allYMin = yTemp
                        }
                        list.add(sale1)
                    } else {
                        continue
                    }
                }

            } else {
                //掉用没数据中间方法,当没有数据时
                noChartData(activity, lineChart)
            }

            var set1: LineDataSet


            if (lineChart.data != null && lineChart.data.dataSetCount > i && lineChart.data.getDataSetByIndex(i).isHighlightEnabled) {//防止报错，如果序号不存在会导致闪退
                set1 = lineChart.data.getDataSetByIndex(i) as LineDataSet
                set1.values = list
                set1.label = entity.yData_2[i].name
                lineChart.data.notifyDataChanged()
                lineChart.notifyDataSetChanged()
            } else {
                set1 = LineDataSet(list, entity.yData_2[i].name)
                set1.mode = mode
                set1.cubicIntensity = cubicIntensity
                set1.setDrawCircles(drawCircles)
                set1.setDrawFilled(drawFilled)
                set1.lineWidth = lineWidth//线宽
                set1.circleRadius = circleRadius//点的半径
                set1.circleHoleRadius = circleHoleRadius //点的内径
                set1.setCircleColor(ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT])//点的颜色
                set1.highLightColor = ContextCompat.getColor(activity, R.color.black_65p) //高亮线的颜色
                set1.highlightLineWidth = lineWidth//点击后选中线的线宽
                set1.color = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]//线的颜色
                set1.fillColor = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]
                set1.fillAlpha = fillAlpha
                set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator)
                set1.setDrawVerticalHighlightIndicator(true)
            }

            dataSets.add(set1)
        }

        //处理Y轴的取值范围
        val yDList = ChartAxisUtil.gfGetMaxMin(allYMax!!, allYMin!!, false)
        lineChart.axisLeft.axisMinimum = yDList[1].toFloat()
        lineChart.axisLeft.axisMaximum = yDList[0].toFloat()
        val yGranularity = (yDList[0] - yDList[1]) / yDList[2]//Y轴的分段数
        lineChart.axisLeft.setLabelCount(yGranularity.toInt() + 1, true)
        ymax = yDList[0].toFloat()

        //数据集超过15个时改用弹窗显示选中值，否则使用MarkerView
        if (dataSets.size > 15) {
            lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                override fun onValueSelected(e: Entry?, h: Highlight?) {//选中时触发的代码
                    val x = e!!.x
                    val data = lineChart.lineData
                    val list = ArrayList<ChartMarkerViewEntity>()
                    val xMax = lineChart.xAxis.axisMaximum.toInt()//获得X轴的范围
                    for (i in 0 until data.dataSetCount) {
                        val set = data.getDataSetByIndex(i) as LineDataSet
                        if (set.values != null && set.values.size > 0) {
                            for (entry in set.values) {
                                if (entry.x == x) {
                                    val mvEntity = ChartMarkerViewEntity()
                                    mvEntity.name = set.label
                                    mvEntity.value = ChartsUtils.getDF2DotString(entry.y.toDouble())
                                    list.add(mvEntity)
                                }
                            }
                        }
                    }

                    val popupView = ChartMarkerViewPopup(activity, e.x, list, xMax, type, null)
                    popupView.contentView.measure(0, 0)

                    val mWidth = lineChart.width

                    val mHoff = -lineChart.height//向上偏移一个图表高度

                    val xPx = h!!.xPx
                    val sWidth = popupView.contentView.measuredWidth//宽度

                    if (popupView.contentView.measuredHeight > lineChart.height - 10)
                        popupView.height = lineChart.height - 50
                    //当前值坐标屏幕宽度大于图表宽度 - 提示框宽度
                    if (Math.ceil(xPx.toDouble()) > mWidth - sWidth)
                        popupView.showAsDropDown(lineChart, (Math.ceil(xPx.toDouble()) - sWidth).toInt() - 10, mHoff)
                    else
                        popupView.showAsDropDown(lineChart, Math.ceil(xPx.toDouble()).toInt() + 10, mHoff)
                }

                override fun onNothingSelected() {
                }
            })
            lineChart.setDrawMarkers(false)
        } else {
            lineChart.setOnChartValueSelectedListener(null)
            if (dataSets.size > 0) {//当显示的表要大于0时才去创建
                // An axis maximum above 13 selects the first unit text for the marker; otherwise
                // it uses the second.
                if (xAxis.axisMaximum > 13f) {
                    val mv = LineChartMarkerView(activity, lineChart, type, "日", null)
                    mv.chartView = lineChart // For bounds control，开启边界移动
                    lineChart.marker = mv // Set the marker to the chart
                } else {
                    val mv = LineChartMarkerView(activity, lineChart, type, "月", null)
                    mv.chartView = lineChart // For bounds control，开启边界移动
                    lineChart.marker = mv // Set the marker to the chart
                }
                lineChart.setDrawMarkers(true)
            } else
                lineChart.setDrawMarkers(false)
        }
        // create a data object with the data sets
        val data = LineData()
        for (i in entity.yData_2.indices) {
            data.addDataSet(dataSets[i])
        }
        data.setValueTextSize(9f) //标签文本的大小
        data.setDrawValues(false)//设置是否在点上显示数字
        lineChart.setData(data)
        lineChart.animateX(animDuration)
    }


    /**
     * Plots series against their index positions and labels the axis with text built from xData
     * plus dataUnit. The same label array goes to the marker or popup, so they can show the label
     * text instead of the index.
     */
    fun setNormalLineData(activity: Activity, lineChart: LineChart, entity: MultiLineChartEntity, dataUnit: String) {
        type = 2
        dataSets.clear()

        //Y轴取值数据
        var allYMax: Double? = 0.0
        var allYMin: Double? = 0.0

        val xAxis = lineChart.xAxis
        //自定义X轴上的文字

        val tmpXData = arrayOfNulls<String>(entity.xData!!.size) //创建修饰后的文字
        for ((i, xd) in entity.xData!!.withIndex()) {
            tmpXData[i] = xd + dataUnit
        }
        xAxis.valueFormatter = XAxisValueFormatter(tmpXData)

        xAxis.setDrawGridLines(false)
        // No x-axis minimum or maximum is set here, so any set by an earlier call on this chart
        // stay in effect.
        xAxis.setLabelCount(entity.xData_2.size - 1, false)

        for (i in entity.yData_2.indices) {
            val list = java.util.ArrayList<Entry>()  //用于存储的X，Y值
            var yTemp: Double
            if (entity.yData_2[i].data != null) {
                if (entity.yData_2[i].data!!.size == 0) {
                    noChartData(activity, lineChart)
                }
                for ((j, perData) in entity.yData_2[i].data!!.withIndex()) {
                    if (perData != null) {
                        yTemp = perData
                        val sale1 = Entry()
                        // x is the index itself, so it matches the position of the label in
                        // tmpXData.
                        sale1.x = j.toFloat()
                        sale1.y = yTemp.toFloat()
                        sale1.data = entity.yData_2[i].data!![j]
                        if (yTemp > allYMax!!) {
                            allYMax = yTemp
                        }
                        if (yTemp < allYMin!!) {
                            allYMin = yTemp
                        }
                        list.add(sale1)
                    } else {
                        continue
                    }
                }

            } else {
                //掉用没数据中间方法,当没有数据时
                noChartData(activity, lineChart)
            }

            var set1: LineDataSet


            if (lineChart.data != null && lineChart.data.dataSetCount > i && lineChart.data.getDataSetByIndex(i).isHighlightEnabled) {//防止报错，如果序号不存在会导致闪退
                set1 = lineChart.data.getDataSetByIndex(i) as LineDataSet
                set1.values = list
                set1.label = entity.yData_2[i].name
                lineChart.data.notifyDataChanged()
                lineChart.notifyDataSetChanged()
            } else {
                set1 = LineDataSet(list, entity.yData_2[i].name)
                set1.mode = mode
                set1.cubicIntensity = cubicIntensity
                set1.setDrawCircles(drawCircles)
                set1.setDrawFilled(drawFilled)
                set1.lineWidth = lineWidth//线宽
                set1.circleRadius = circleRadius//点的半径
                set1.circleHoleRadius = circleHoleRadius //点的内径
                set1.setCircleColor(ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT])//点的颜色
                set1.highLightColor = ContextCompat.getColor(activity, R.color.black_65p) //高亮线的颜色
                set1.highlightLineWidth = lineWidth//点击后选中线的线宽
                set1.color = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]//线的颜色
                set1.fillColor = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]
                set1.fillAlpha = fillAlpha
                set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator)
                set1.setDrawVerticalHighlightIndicator(true)
            }

            dataSets.add(set1)
        }

        //处理Y轴的取值范围
        val yDList = ChartAxisUtil.gfGetMaxMin(allYMax!!, allYMin!!, false)
        lineChart.axisLeft.axisMinimum = yDList[1].toFloat()
        lineChart.axisLeft.axisMaximum = yDList[0].toFloat()
        val yGranularity = (yDList[0] - yDList[1]) / yDList[2]//Y轴的分段数
        lineChart.axisLeft.setLabelCount(yGranularity.toInt() + 1, true)
        ymax = yDList[0].toFloat()

        //数据集超过15个时改用弹窗显示选中值，否则使用MarkerView
        if (dataSets.size > 15) {
            //开启一个全能的监听事件
            lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                override fun onValueSelected(e: Entry?, h: Highlight?) {//选中时触发的代码
                    val x = e!!.x
                    val data = lineChart.lineData
                    val list = ArrayList<ChartMarkerViewEntity>()
                    val xMax = lineChart.xAxis.axisMaximum.toInt()//获得X轴的范围
                    for (i in 0 until data.dataSetCount) {
                        val set = data.getDataSetByIndex(i) as LineDataSet
                        if (set.values != null && set.values.size > 0) {
                            for (entry in set.values) {
                                if (entry.x == x) {
                                    val mvEntity = ChartMarkerViewEntity()
                                    mvEntity.name = set.label
                                    mvEntity.value = ChartsUtils.getDF2DotString(entry.y.toDouble())
                                    list.add(mvEntity)
                                }
                            }
                        }
                    }

                    val popupView = ChartMarkerViewPopup(activity, e.x, list, xMax, type, tmpXData)
                    popupView.contentView.measure(0, 0)

                    val mWidth = lineChart.width

                    val mHoff = -lineChart.height//向上偏移一个图表高度

                    val xPx = h!!.xPx
                    val sWidth = popupView.contentView.measuredWidth//宽度

                    if (popupView.contentView.measuredHeight > lineChart.height - 10)
                        popupView.height = lineChart.height - 50
                    //当前值坐标屏幕宽度大于图表宽度 - 提示框宽度
                    if (Math.ceil(xPx.toDouble()) > mWidth - sWidth)
                        popupView.showAsDropDown(lineChart, (Math.ceil(xPx.toDouble()) - sWidth).toInt() - 10, mHoff)
                    else
                        popupView.showAsDropDown(lineChart, Math.ceil(xPx.toDouble()).toInt() + 10, mHoff)
                }

                override fun onNothingSelected() {
                }
            })
            lineChart.setDrawMarkers(false)
        } else {
            lineChart.setOnChartValueSelectedListener(null)
            if (dataSets.size > 0) {//当显示的表要大于0时才去创建
                val mv = LineChartMarkerView(activity, lineChart, type, dataUnit, tmpXData)
                mv.chartView = lineChart // For bounds control，开启边界移动
                lineChart.marker = mv // Set the marker to the chart
                lineChart.setDrawMarkers(true)
            } else
                lineChart.setDrawMarkers(false)
        }
        // create a data object with the data sets
        val data = LineData()
        for (i in entity.yData_2.indices) {
            data.addDataSet(dataSets[i])
        }
        data.setValueTextSize(9f) //标签文本的大小
        data.setDrawValues(false)//设置是否在点上显示数字
        lineChart.setData(data)
        lineChart.animateX(animDuration)
    }


    //对限制区间进行处理
    fun addLimitZone(activity: Activity, lineChart: LineChart, xStartList: ArrayList<Int>, xEndList: ArrayList<Int>, size: Int) {
        // Builds one stepped series that sits at ymax inside each given interval and at 0
        // elsewhere. It is appended after the current series sets, so call it after a set* method.
        val list = java.util.ArrayList<Entry>()  //用于存储的X，Y值
        var k = 0
        for (i in xStartList.indices) { //主限制的长度
            // The interval inputs become inclusive index bounds: xStart 3 and xEnd 6 give start 2
            // and end 4, so indices 2 to 4 are shaded.
            val start = xStartList[i] - 1
            val end = xEndList[i] - 2
            //最后一个区间时一直填充到size
            val limit = if (i == xStartList.size - 1 && end < size) size else end + 1
            //开始添加Entry
            while (k < limit) {
                // Each pass fills indices up to end. The last pass fills up to size instead when
                // end is below it, so with size 10 the indices after the last interval, through 9,
                // are set to 0.
                if (start <= k && k <= end) {
                    // Uses ymax from the latest set* call, so the zone reaches the top of the
                    // fitted axis; before any such call it is 0 and the zone is flat.
                    list.add(Entry(k.toFloat(), ymax))//区间为y轴上的最大值
                } else {
                    list.add(Entry(k.toFloat(), 0f))
                }
                k += 1
            }
            // The next interval resumes right after this one's end.
            k = limit
        }

        // STEPPED mode holds each y value until the next x, so shaded spans appear as flat filled
        // blocks.
        val set1 = LineDataSet(list, "")
        set1.mode = LineDataSet.Mode.STEPPED
        set1.cubicIntensity = cubicIntensity
        set1.setDrawCircles(false) //禁用圆点
        set1.setDrawFilled(true)
        set1.lineWidth = lineWidth//线宽
        set1.circleRadius = circleRadius//点的半径
        set1.circleHoleRadius = circleHoleRadius //点的内径
        // A transparent highlight line means nothing is drawn even if this set is ever
        // highlighted.
        set1.setHighLightColor(ContextCompat.getColor(activity, R.color.transparent)) //高亮线的颜色
        set1.highlightLineWidth = lineWidth//点击后选中线的线宽
        set1.color = ContextCompat.getColor(activity, R.color.limitLineColor)//线的颜色
        set1.fillColor = ContextCompat.getColor(activity, R.color.limitLineColor)
        set1.fillAlpha = fillAlpha
        set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator)//水平指示线
        set1.setDrawVerticalHighlightIndicator(true)//垂直指示线 , 这两个值决定是否显示其中的指示线
        // Turning highlighting off keeps taps from selecting zone points. It is also the flag that
        // makes the set* methods skip this set when reusing sets by index.
        set1.isHighlightEnabled = false


        // Appended to the shared list, so calling this twice without a set* call in between stacks
        // two zone sets.
        dataSets.add(set1)

        // create a data object with the data sets
        val data = LineData()
        // Includes the series sets and every zone set added since the last set* call.
        for (i in dataSets.indices) {
            data.addDataSet(dataSets[i])
        }
        data.setValueTextSize(9f) //标签文本的大小
        data.setDrawValues(false)//设置是否在点上显示数字
        // Setting a new LineData rebuilds the chart so the zone is drawn together with the series.
        lineChart.setData(data)
        lineChart.animateX(animDuration)
    }


    /**
     * 没图数据时候的处理方法
     */
    fun noChartData(context: Context, lineChart: LineChart) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        val handler = Handler()
        // The 100 ms delay means the clear runs after the calling set* method has finished
        // setData, so the chart ends up empty and shows the message.
        handler.postDelayed({
            lineChart.clear()
            // Replaces the blank no-data text set in commonInitLineChart.
            lineChart.setNoDataText("未能为您查询到符合条件的数据")
            lineChart.invalidate()
        }, 100)
    }

}
