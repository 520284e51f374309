/*
 * Configures an MPAndroidChart CombinedChart and fills it with bars plus a filled, stepped line
 * that shades chosen x ranges at the top of the y range. There are two data paths. setCombinedData
 * uses praseBar, getLineData and getBarData to draw one data set, stacked when there are several
 * series. setMultiCombinedData uses praseMultiBar, getMultiLineData and getMultiBarData to draw
 * one grouped data set per series. The parse step writes values or valuesList, labels, max and min
 * into this shared object, and the rest of the same call reads them back, so each data call
 * replaces the state left by the one before, whatever chart it was for. The legend form and x
 * label angle must be set before commonInitCombinedChart, because that method is the only place
 * that reads them.
 */
package com.github.mikephil.charting.chartsUtil

import android.content.Context
import android.graphics.Color
import android.os.Handler
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

object CombinedChartUtils {
    private const val textSize: Float = 8f
    private const val axisLineWidth: Float = 1f
    private const val gridLineWidth: Float = 0.5f
    /**
     * Legend shape applied by commonInitCombinedChart only when its lendFlag is true; changing it
     * later does not touch a chart that has already been set up.
     */
    private var lendForm: Legend.LegendForm = Legend.LegendForm.LINE
    /**
     * Bar entries rebuilt by praseBar, one per x position, and handed to getBarData as the bar
     * data set.
     */
    private var values = ArrayList<BarEntry>()
    /**
     * Starts with a single slot. praseBar's single series branch writes slot 0 of whatever array
     * is held. Its multi-series branch allocates one slot per series. getBarData uses the result
     * as the set label or the stack labels.
     */
    private var labels = arrayOfNulls<String>(1) as Array<String>
    /**
     * Both bounds reset to 0 on every parse, so the range always includes zero: data 5, 12, 8
     * gives max 12 and min 0, and data -4, -9 gives max 0 and min -9.
     */
    private var max = 0.0
    private var min = 0.0
    /**
     * One entry list per series, filled by praseMultiBar and read by getMultiBarData. Every list
     * has the same length as xData.
     */
    private var valuesList = ArrayList<ArrayList<BarEntry>>()
    /**
     * X label angle in degrees, read only when commonInitCombinedChart runs.
     */
    private var rotationAngle = 0F

    /**
     * 设置图例类型
     * @param form Legend
     */
    fun setBarChartLendType(form: Legend.LegendForm) {
        // Takes effect on the next commonInitCombinedChart call with lendFlag true.
        this.lendForm = form
    }

    /**
     * 设置X轴文字旋转角度
     * @param angle Float
     */
    fun setBarChartRotationAngle(angle: Float) {
        // Takes effect on the next commonInitCombinedChart call.
        this.rotationAngle = angle
    }

    /**
     * 横向标记线
     * @param context Context
     * @param combinedChart CombinedChart
     * @param limitData FloatArray
     */
    fun addYLimitLines(context: Context, combinedChart: CombinedChart, limitData: FloatArray) {
        // Existing limit lines are removed first, so each call replaces the set rather than adding
        // to it, and an empty array clears them all.
        val leftAxis = combinedChart.getAxisLeft()
        leftAxis.removeAllLimitLines()

        for (value in limitData) {
            val ll1 = LimitLine(value)
            ll1.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            ll1.lineWidth = 1f
            // Dashes are 10 long with 10 gaps, starting at phase 0.
            ll1.enableDashedLine(10f, 10f, 0f)
            leftAxis.addLimitLine(ll1)
        }
        // Redraw so the new lines show without waiting for a data change.
        combinedChart.invalidate()
    }

    /**
     * 纵向标记线
     * @param context Context
     * @param combinedChart CombinedChart
     * @param limitData FloatArray
     */
    fun addXLimitLines(context: Context, combinedChart: CombinedChart, limitData: FloatArray) {
        // Values are in x-axis units. In setCombinedData bar j sits at x = j, so a value of 2
        // lands on the centre of the third bar.
        val xAxis = combinedChart.getXAxis()
        xAxis.removeAllLimitLines()

        for (value in limitData) {
            val ll1 = LimitLine(value)
            ll1.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            ll1.lineWidth = 1f
            ll1.enableDashedLine(10f, 10f, 0f)
            xAxis.addLimitLine(ll1)
        }
        combinedChart.invalidate()
    }

    /**
     * 初始化
     * @param context Context
     * @param combinedChart CombinedChart
     * @param lendFlag Boolean
     */
    fun commonInitCombinedChart(context: Context, combinedChart: CombinedChart, lendFlag: Boolean) {
        // Sets the look and interaction for the chart. Its fixed 0..100 y range only holds until
        // setCombinedData or setMultiCombinedData computes a range from the data.
        combinedChart.getDescription().setEnabled(false)
        combinedChart.setBackgroundColor(Color.WHITE) // 设置背景为白色
        combinedChart.setDrawBarShadow(false)
        combinedChart.setHighlightFullBarEnabled(false)
        // enable touch gestures
        combinedChart.setTouchEnabled(true)
        //拖拽
        combinedChart.setDragEnabled(false)
        //数值显示在柱子上方
        combinedChart.setDrawValueAboveBar(true)
        //若超过此处个数则不显示具体值
        combinedChart.setMaxVisibleValueCount(60)
        // 是否可以缩放
        combinedChart.setScaleEnabled(false)
        // 表里整个视图的缩放
        combinedChart.setPinchZoom(false)
        combinedChart.setDrawGridBackground(false)
        combinedChart.setMaxVisibleValueCount(60)
        //空数据效果
        combinedChart.setNoDataText("")
        combinedChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.noDataTextColor))
        combinedChart.getAxisRight().isEnabled = false
        //下方扩大
        combinedChart.setExtraBottomOffset(5f)
        // Bars are drawn first and the line last, so the translucent range shading covers the
        // bars.
        combinedChart.setDrawOrder(
            arrayOf(
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
            )
        )

        //X轴
        val xAxis = combinedChart.getXAxis()
        //设置X轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        //是否绘制网格线
        xAxis.setDrawGridLines(false)
        //设置图之间的距离
        xAxis.setGranularity(1f)
        //设置轴标签的颜色
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        //设置文字旋转角度
        xAxis.setLabelRotationAngle(rotationAngle)
        //设置字体大小
        xAxis.setTextSize(textSize)
        //设置该图标的轴线宽度
        xAxis.setAxisLineWidth(axisLineWidth)
        //设置X轴坐标轴的颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.gridLineColor))
        xAxis.setGridLineWidth(gridLineWidth)
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.gridLineColor))

        // y轴
        val leftXAxis = combinedChart.getAxisLeft()
        val rightXAxis = combinedChart.getAxisRight()
        //是否显示轴右侧的数字
        rightXAxis.setEnabled(false)
        //设置多少个分割，第一个参数就是代表多少个分割，第二个参数是否强制绘制
        leftXAxis.setLabelCount(6, false)
        //设置整个轴的位置。这里是在图里面显示还是外面显示 **
        leftXAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftXAxis.setSpaceTop(15f)
        //设置轴标签的大小
        leftXAxis.setTextSize(textSize)
        //设置轴标签的颜色
        leftXAxis.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        leftXAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.lineColor))
        leftXAxis.setDrawAxisLine(false)
        //设置是否绘制网格线
        leftXAxis.setDrawGridLines(true)
        leftXAxis.enableGridDashedLine(10f, 10f, 0f)
        //设置Y轴网格线宽
        leftXAxis.setGridLineWidth(gridLineWidth)
        leftXAxis.setGridColor(ContextCompat.getColor(context, R.color.gridLineColor))
        //该轴的最小值，不管数据Y轴实际有多大的范围。设置此属性会让Y轴在指定的范围
        leftXAxis.setAxisMinimum(0f)
        leftXAxis.setAxisMaximum(100f)

        // When false the legend is turned off and lendForm is ignored.
        if (lendFlag) {
            // Set the legend
            val legend = combinedChart.getLegend()
            //设置图例的水平间距
            legend.xEntrySpace = 10f
            //设置图例的垂直间距
            legend.yEntrySpace = 5f
            //设置图例的enable
            legend.isEnabled = true
            // Lets a long row of series names wrap onto more lines instead of running past the
            // chart edge.
            legend.isWordWrapEnabled = true
            //设置图例的形状
            legend.form = lendForm
            //设置图例的大小
            legend.formSize = 15f
            //设置图例的字体大小
            legend.textSize = textSize

            //设置图例文字的颜色
            legend.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)

            //设置图标的显示的位置在上方还是下方还是居中
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        } else {
            combinedChart.getLegend().isEnabled = false
        }
        // Redraw to apply all the settings above.
        combinedChart.invalidate()
    }

    /**
     * 设置数据
     * @param context Context
     * @param combinedChart CombinedChart
     * @param xStartList ArrayList<Int> 开始坐标index
     * @param xEndList ArrayList<Int> 结束坐标index
     * @param barEntity MulBarChartEntity
     * @param unit String
     * @param flag Boolean
     */
    fun setCombinedData(
        context: Context,
        combinedChart: CombinedChart,
        xStartList: ArrayList<Int>,
        xEndList: ArrayList<Int>,
        barEntity: MulBarChartEntity,
        unit: String,
        flag: Boolean
    ) {
        // Needs xData and yData to be non-null, and yData to have at least one series. The order
        // matters: praseBar must run before min, max and labels are read below.
        val xAxis = combinedChart.getXAxis()
        // Each label is the x value with the unit appended, so x value "3" with unit "h" becomes
        // "3h". The same array goes to the formatter and the marker view.
        var xAxisDatas = arrayOfNulls<String>(barEntity.xData!!.size) as Array<String>
        for (i in barEntity.xData!!.indices) {
            xAxisDatas[i] = barEntity.xData!![i] + unit
        }
        xAxis.setValueFormatter(XAxisValueFormatter(xAxisDatas))

        // Fills values, labels, max and min. Everything from the axis position down reads them.
        praseBar(barEntity)

        // More than 20 points halves the tick count so labels don't crowd: 30 points gives 15
        // ticks, while 12 points gives 12.
        if (barEntity.xData!!.size > 20) {
            //设置X轴刻度数
            xAxis.setLabelCount(barEntity.xData!!.size / 2)
        } else {
            xAxis.setLabelCount(barEntity.xData!!.size)
        }


        // Any negative bar moves the x labels to the top, out of the way of bars that grow
        // downward.
        if (min < 0) {
            xAxis.setPosition(XAxis.XAxisPosition.TOP)
        } else {
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        }
        //调整图表位置
        xAxis.setAxisMinimum(-0.5f)
        xAxis.setAxisMaximum((barEntity.xData!!.size - 0.5).toFloat())


        //动态调整Y轴
        val num = if ((max <= 0) && (min != 0.0)) 200.0 else max
        // The result is read as [0] the upper bound, [1] the lower bound and [2] the step between
        // labels.
        val splitNum = ChartAxisUtil.gfGetMaxMin(
            num, min, false
        )

        val yAxis: YAxis = combinedChart.getAxisLeft()
        yAxis.setAxisMinimum(splitNum[1].toFloat())
        yAxis.setAxisMaximum(splitNum[0].toFloat())

        // Number of steps between the bounds. For example 0..100 with step 20 gives 5, and the +1
        // below gives 6 forced labels, one at each step including both ends.
        val labelCount = (splitNum[0] - splitNum[1]) / splitNum[2]


        combinedChart.getAxisLeft().setLabelCount(labelCount.toInt() + 1, true)


        // The marker receives the same unit-suffixed labels as the x axis.
        val mv = CombinedChartMarkerView(context, combinedChart, flag, unit, xAxisDatas)
        // Set the marker to the chart
        mv.setChartView(combinedChart)
        combinedChart.setMarkerView(mv)


        val data = CombinedData()
        // The shading height is the computed axis top, so a shaded range fills the full plot
        // height.
        data.setData(
            getLineData(
                context,
                xStartList,
                xEndList,
                barEntity.xData!!.size,
                splitNum[0].toFloat()
            )
        )
        // Passing the series count decides between a stacked set (more than one series) and a
        // plain set.
        data.setData(getBarData(labels, barEntity.yData!!.size))

        combinedChart.data = data

        // Both axes animate over 1500 ms.
        combinedChart.animateXY(1500, 1500)
    }

    /**
     * 处理bar图显示
     * @param barEntity MulBarChartEntity
     */
    fun praseBar(barEntity: MulBarChartEntity) {
        // Reset before parsing so state from an earlier call does not leak into this range.
        values = ArrayList()
        max = 0.0
        min = 0.0
        // Several series become stacked bars. max and min follow the positive and negative stack
        // totals, not single values, so the Y range fits the full stack.
        if (barEntity.yData!!.size > 1) {
            //说明有多组数据
            labels = arrayOfNulls<String>(barEntity.yData!!.size) as Array<String>
            // Builds one stacked BarEntry per x position, with one segment per series.
            for (j in barEntity.xData!!.indices) {
                var total = 0.0
                var negTotal = 0.0
                val dataEntity = FloatArray(barEntity.yData!!.size)
                for (k in barEntity.yData!!.indices) {
                    val ydata = barEntity.yData!![k].getData()
                    labels[k] = barEntity.yData!![k].getName()
                    // A series shorter than xData, or a null value, gives 0 at that position.
                    dataEntity[k] = if (j >= ydata!!.size || ydata[j] == null) {
                        0F
                    } else {
                        ydata[j].toFloat()
                    }
                    // Positive and negative segments are summed apart. Segments 5, -3 and 2 give
                    // total 7 and negTotal -3, which match the top and bottom of that stack.
                    if (dataEntity[k] < 0) negTotal += dataEntity[k] else total += dataEntity[k]
                }
                if (total > max) {
                    max = total
                }
                if (negTotal < min) {
                    min = negTotal
                }
                // A float array makes this a stacked entry, with segment k belonging to series k.
                values.add(BarEntry(j.toFloat(), dataEntity))
            }
        } else {
            // Single series: the array in labels is kept as is and only slot 0 is overwritten.
            labels[0] = barEntity.yData!![0].getName()
            for (j in barEntity.xData!!.indices) {
                // A missing or null value becomes a 0 bar and does not count toward max or min.
                if (j >= barEntity.getYData()[0].getData()!!.size) {
                    values.add(BarEntry(j.toFloat(), 0F))

                } else if (barEntity.getYData()[0].getData()!![j] == null) {
                    values.add(BarEntry(j.toFloat(), 0F))
                } else {
                    val value = barEntity.getYData()[0].getData()!![j].toDouble()
                    values.add(BarEntry(j.toFloat(), value.toFloat()))
                    if (value > max) {
                        max = value
                    }

                    if (value < min) {
                        min = value
                    }
                }
            }
        }
    }

    /**
     * 处理line显示
     * @param context 上下文
     * @param xStartList 标记线的开始坐标list
     * @param xEndList 标记线的结束坐标list
     * @param size 最长的柱状图size
     * @param ymax 标记线的Y轴最大值
     */
    private fun getLineData(
        context: Context,
        xStartList: java.util.ArrayList<Int>,
        xEndList: java.util.ArrayList<Int>,
        size: Int,
        ymax: Float
    ): LineData {
        // Builds one stepped line over x = 0 up to loopMax - 1. Each entry is ymax inside a range
        // and 0 outside it. The ranges must come in ascending, non-overlapping order, because each
        // one continues from the x where the previous one stopped. xEndList is read at the same
        // positions, so it needs at least as many items as xStartList. An empty xStartList gives a
        // line with no entries.
        val data = LineData()
        var count = 0
        val entities = ArrayList<Entry>()
        for (position in xStartList.indices) {
            val starValue = xStartList[position] - 1
            // The start is shifted by 1 and the end by 2. With xStart 2, xEnd 5 and size 6,
            // entries 1..3 are ymax and entries 0, 4 and 5 are 0.
            val endValue = xEndList[position] -2
            // 最后一段标记线之后补齐到柱状图的长度
            val loopMax = if (position == xStartList.size -1){
                if (endValue < size) size else endValue + 1
            } else {
                endValue + 1
            }

            // If loopMax is not above count, this range adds nothing.
            for (i in count until loopMax) {
                if ((starValue <= i) && (i <= endValue)) {
                    entities.add(Entry(i.toFloat(), ymax))
                } else {
                    entities.add(Entry(i.toFloat(), 0f))
                }
            }
            count = loopMax
        }
        val dataSet = LineDataSet(entities, "")
        // In STEPPED mode each value holds until the next entry's x, so the filled area forms
        // flat-topped bands.
        dataSet.setMode(LineDataSet.Mode.STEPPED)
        //线条弯曲幅度
        dataSet.setCubicIntensity(0.2f)
        //是否绘制圆点
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(true)
        //线条粗细
        dataSet.setLineWidth(1.0f)
        //设置选中线的颜色
        dataSet.setHighLightColor(ContextCompat.getColor(context, R.color.transparent))
        dataSet.setHighlightLineWidth(1.0f)
        //设置连接线的颜色
        dataSet.setColor(ContextCompat.getColor(context, R.color.limitLineColor))

        dataSet.setFillColor(ContextCompat.getColor(context, R.color.limitLineColor))
        // An alpha of 45 out of 255 keeps the shading faint, so the bars stay visible under it.
        dataSet.setFillAlpha(45)
        //是否绘制显示数据
        dataSet.setDrawValues(false)
        //设置不绘制水平线
        dataSet.setDrawHorizontalHighlightIndicator(false)
        //设置绘制Y轴线
        dataSet.setDrawVerticalHighlightIndicator(true)
        data.addDataSet(dataSet)
        return data
    }

    /**
     * 处理bar显示
     * @param labels Array<String>
     * @param size Int
     */
    private fun getBarData(labels: Array<String>, size: Int): BarData {
        // Stacked bars take their series names from stackLabels, so the set label is left empty. A
        // single series uses its own name.
        val set: BarDataSet
        if (size > 1) {
            //说明有多组数据
            set = BarDataSet(values, "")
        } else {
            set = BarDataSet(values, labels[0])
        }
        set.setDrawIcons(false)
        // One colour per stack segment. Slots past the end of ChartsUtils.lineColors stay 0, which
        // is a fully transparent colour.
        val ycolors = IntArray(size)
        for (k in 0 until size) {
            //自定义
            if (k < ChartsUtils.lineColors.size) {
                ycolors[k] = ChartsUtils.lineColors[k]
            }
        }
        set.setColors(*ycolors)
        if (labels.isNotEmpty()) {
            set.stackLabels = labels
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)
        val data = BarData(dataSets)
        //设置是否绘制数据
        data.setDrawValues(false)
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(8f)

        //如果没有设置,默认宽度是被处理成感觉很细
        if (values.size in 1..3) {
            data.barWidth = 0.1f
        } else if (values.size in 4..12) {
            data.barWidth = 0.6f
        } else {
            data.barWidth = 0.9f
        }

        return data
    }

    /**
     * 设置自定义多条bar图
     * @param context Context
     * @param combinedChart CombinedChart
     * @param xStartList ArrayList<Int>
     * @param xEndList ArrayList<Int>
     * @param barEntity MulBarChartEntity
     * @param unit String
     * @param flag Boolean
     */
    fun setMultiCombinedData(
        context: Context,
        combinedChart: CombinedChart,
        xStartList: ArrayList<Int>,
        xEndList: ArrayList<Int>,
        barEntity: MulBarChartEntity,
        unit: String,
        flag: Boolean
    ) {
        // Grouped layout: grid lines mark the slot edges, and the labels are centred between them
        // under each group.
        val xAxis = combinedChart.getXAxis()
        xAxis.setDrawGridLines(true)
        xAxis.setCenterAxisLabels(true)
        var xAxisDatas = arrayOfNulls<String>(barEntity.xData!!.size) as Array<String>
        for (i in barEntity.xData!!.indices) {
            xAxisDatas[i] = barEntity.xData!![i] + unit
        }
        xAxis.setValueFormatter(XAxisValueFormatter(xAxisDatas))

        // Fills valuesList, max and min. max and min here come from single values, not stack sums,
        // since the bars sit side by side.
        praseMultiBar(barEntity)

        if (barEntity.xData!!.size > 20) {
            //设置X轴刻度数
            xAxis.setLabelCount(barEntity.xData!!.size / 2)
        } else {
            xAxis.setLabelCount(barEntity.xData!!.size)
        }

        if (min < 0) {
            xAxis.setPosition(XAxis.XAxisPosition.TOP)
        } else {
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        }
        //调整图表位置
        xAxis.setAxisMinimum(0F)
        xAxis.setAxisMaximum(barEntity.xData!!.size.toFloat())


        //动态调整Y轴
        val num = if (max <= 0 && min!= 0.0) 200.0 else max
        val splitNum = ChartAxisUtil.gfGetMaxMin(
            num, min, false
        )

        val yAxis: YAxis = combinedChart.getAxisLeft()
        yAxis.setAxisMinimum(splitNum[1].toFloat())
        yAxis.setAxisMaximum(splitNum[0].toFloat())

        val labelCount = (splitNum[0] - splitNum[1]) / splitNum[2]


        combinedChart.getAxisLeft().setLabelCount(labelCount.toInt() + 1, true)



        val mv = CombinedChartMarkerView(context, combinedChart, flag, unit, xAxisDatas)
        // Set the marker to the chart
        mv.setChartView(combinedChart)
        combinedChart.setMarkerView(mv)


        val data = CombinedData()
        // The size is one more than the point count, so the shading reaches the right edge at x =
        // size.
        data.setData(
            getMultiLineData(
                context,
                xStartList,
                xEndList,
                barEntity.xData!!.size + 1,
                splitNum[0].toFloat()
            )
        )

        data.setData(getMultiBarData(barEntity))


        combinedChart.data = data

        combinedChart.animateXY(1500, 1500)
    }




    /**
     * 处理自定义多条Bar
     * @param barEntity MulBarChartEntity
     */
    private fun praseMultiBar(barEntity: MulBarChartEntity) {
        // One list per series, each padded with zero bars up to the length of xData, so grouping
        // lines the series up by index.
        valuesList = ArrayList()
        max = 0.0
        min = 0.0
        //说明有多组数据
        //多条图
        for (k in 0 until barEntity.getYData().size) {
            val yValues = java.util.ArrayList<BarEntry>()
            for (j in 0 until barEntity.xData!!.size) {
                if (j >= barEntity.getYData()[k].getData()!!.size) {
                    yValues.add(BarEntry(j.toFloat(), 0F))

                } else if (barEntity.getYData()[k].getData()!![j] == null){
                    yValues.add(BarEntry(j.toFloat(), 0F))
                } else {
                    val value = barEntity.getYData()[k].getData()!![j].toDouble()
                    yValues.add(BarEntry(j.toFloat(), value.toFloat()))

                    // Bounds track single values across all series; missing or null values are
                    // left out.
                    if (value > max) {
                        max = value
                    }
                    if (value < min) {
                        min = value
                    }
                }
            }
            valuesList.add(yValues)
        }
    }

    /**
     * 处理自定义多条bar中的line显示
     * @param context Context
     * @param xStartList ArrayList<Int>
     * @param xEndList ArrayList<Int>
     * @param size Int
     * @param ymax Float
     * @return LineData
     */
    private fun getMultiLineData(
        context: Context,
        xStartList: java.util.ArrayList<Int>,
        xEndList: java.util.ArrayList<Int>,
        size: Int,
        ymax: Float
    ): LineData {
        // Same walk as getLineData, but the end is shifted by 1, not 2. With xStart 2, xEnd 4 and
        // size 7, entries 1..3 are ymax and entries 0, 4, 5 and 6 are 0.
        val data = LineData()
        var count = 0
        val entities = ArrayList<Entry>()
        for (position: Int in xStartList.indices) {
            val starValue = xStartList[position] -1
            val endValue = xEndList[position] -1
            // 最后一段标记线之后补齐到柱状图的长度
            val loopMax = if (position == xStartList.size -1){
                if (endValue < size) size else endValue + 1
            } else {
                endValue + 1
            }

            for (i in count until loopMax) {
                if ((starValue <= i) && (i <= endValue)) {
                    entities.add(Entry(i.toFloat(), ymax))
                } else {
                    entities.add(Entry(i.toFloat(), 0f))
                }
            }
            count = loopMax
        }
        val dataSet = LineDataSet(entities, "")
        dataSet.setMode(LineDataSet.Mode.STEPPED)
        //线条弯曲幅度
        dataSet.setCubicIntensity(0.2f)
        //是否绘制圆点
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(true)
        //线条粗细
        dataSet.setLineWidth(1.0f)
        //设置选中线的颜色
        dataSet.setHighLightColor(ContextCompat.getColor(context, R.color.transparent))
        dataSet.setHighlightLineWidth(1.0f)
        //设置连接线的颜色
        dataSet.setColor(ContextCompat.getColor(context, R.color.limitLineColor))

        dataSet.setFillColor(ContextCompat.getColor(context, R.color.limitLineColor))
        dataSet.setFillAlpha(45)
        //是否绘制显示数据
        dataSet.setDrawValues(false)
        //设置不绘制水平线
        dataSet.setDrawHorizontalHighlightIndicator(false)
        //设置绘制Y轴线
        dataSet.setDrawVerticalHighlightIndicator(true)
        data.addDataSet(dataSet)

        return data
    }

    /**
     * 处理自定义多条bar的Bar显示
     * @param entity MulBarChartEntity
     * @return BarData
     */
    private fun getMultiBarData(entity: MulBarChartEntity): BarData {

        //bar柱的宽度取值范围0～1
        //获取每条bar宽占比
        val barWidth = (1 - 0f) / valuesList.size

        val dataSets = ArrayList<IBarDataSet>()
        for (k in 0 until valuesList.size) {
            val dataSet = BarDataSet(valuesList[k], entity.getYData()[k].getName())
            dataSet.setDrawIcons(false)
            // Series k takes colour k, so lineColors needs at least as many colours as there are
            // series.
            dataSet.setColors(*intArrayOf(ChartsUtils.lineColors[k]))
            dataSets.add(dataSet)
        }
        val data = BarData(dataSets)
        //设置是否绘制数据
        data.setDrawValues(false)
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(8f)

        //默认的宽度是被处理成感觉很细
        data.barWidth = barWidth
        // Groups start at x 0 with no space between groups or between bars.
        data.groupBars(0F, 0F, 0F)

        return data
    }

    /**
     * 初始化无数据
     * @param context
     * @param barChart
     */
    fun noChartData(context: Context, barChart: BarChart) {
        // Runs 100 ms later on the Looper of the calling thread, so a data set applied within that
        // gap is cleared as well.
        Handler().postDelayed({
            barChart.clear()
            // Message shown in place of the chart once it has been cleared.
            barChart.setNoDataText("未能为您查询到符合条件的数据")
            barChart.invalidate()
        }, 100)
    }

}
