/*
 * Styles MPAndroidChart line charts and loads their data through one singleton object whose
 * mutable fields hold the style options, the right-axis flag, the top of the left axis and the
 * current list of data sets, shared by every chart it touches. The setters are meant to run first.
 * commonInitLineChart then styles the axes and legend and records whether a right axis is used.
 * setLineData builds one data set per y series, fits both y ranges and attaches the marker.
 * addLimitZone reads the resulting ymax and appends a shaded stepped set to the same list, so it
 * only gives a visible zone after setLineData. Options set for one chart carry over to every later
 * chart, because nothing resets them.
 */
package com.melnonia.energytrade.chartUtils

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.chartUtils.ChartAxisUtil
import com.github.mikephil.charting.chartUtils.ChartMarkerShowListener
import com.github.mikephil.charting.chartUtils.XAxisValueFormatter
import com.github.mikephil.charting.chartUtils.model.ChartEntity
import com.github.mikephil.charting.chartUtils.model.LimitEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melnonia.energytrade.R
import java.util.ArrayList

/**
 * 折线图
 */
object LineChartUtils {

    /**
     * Written only at the end of setLineData as the computed top of the left axis; addLimitZone
     * uses it as the height of its shaded steps, so before any setLineData the zone is flat at 0.
     */
    private var ymax = 0F //左侧y轴最大值 用于多条限制线

    private var drawCircles = false
    private var mode = LineDataSet.Mode.LINEAR
    private var drawFilled = false
    private var lendForm = Legend.LegendForm.LINE
    /**
     * Set only by commonInitLineChart and read by setLineData to decide whether right-axis ranges
     * are tracked and axis dependencies assigned, so commonInitLineChart must run before
     * setLineData.
     */
    private var hasY2 = false //是否显示右侧y轴 true=显示
    /**
     * Applied by commonInitLineChart and setXFormatter; setLineData puts its own
     * XAxisValueFormatter on the axis without touching this field, so a custom formatter must be
     * set again after setLineData.
     */
    private var xFormatter: IAxisValueFormatter = DefaultAxisValueFormatter(1) //x轴文本格式化

    private const val drawHorizontalHighlightIndicator = false//是否绘制水平指示线
    private const val drawVerticalHighlightIndicator = false//是否绘制垂直指示线
    private const val lineWidth = 1F//曲线宽度
    private const val circleRadius = 1.5F//点圆区域半径
    private const val circleHoleRadius = 0.8F//点圆形区域
    /**
     * Only affects sets drawn in CUBIC_BEZIER mode.
     */
    private const val cubicIntensity = 0.2F//强度以限制平滑函数
    private const val fillAlpha = 45//阴影透明度
    private var rotationAngle = 0f //x轴文字 旋转角度 从0到360度
    private const val textSize = 8F //字体大小
    private const val gridLineWidth = 0.5F//网格线宽度
    private const val axisLineWidth = 1F //轴线宽度
    /**
     * Duration in milliseconds for animateX.
     */
    private const val animDuration = 1500 //动画 0默认

    /**
     * Reset to 0 before each load, so the right range always includes 0: values from 5 to 20 give
     * minR 0 and maxR 20.
     */
    private var maxR: Double = 0.0 //右侧y轴 最大值 用于刷新
    private var minR: Double = 0.0 //右侧y轴 最小值 用于刷新
    /**
     * When positive, setLineData uses it as the x label count, capped at the number of points.
     */
    private var xLabel = 0 //x轴显示标签数 0=默认 optimal

    /**
     * Cleared at the start of setLineData and refilled with one set per y series; addLimitZone
     * appends to it, so each addLimitZone call after one setLineData adds another zone set.
     */
    private var dataSets = ArrayList<LineDataSet>()
    /**
     * Read when setLineData builds the marker view, so it has to be set before that call to reach
     * the marker.
     */
    private var listener: ChartMarkerShowListener? = null

    fun setLineChartMode(chartMode: LineDataSet.Mode) {
        mode = chartMode
    }

    fun setLineChartDrawFilled(flag: Boolean) {
        drawFilled = flag
    }

    fun setLineChartDrawCircles(flag: Boolean) {
        drawCircles = flag
    }

    fun setLineChartLendType(form: Legend.LegendForm) {
        lendForm = form
    }

    fun setLineChartRotationAngle(angle: Float) {
        this.rotationAngle = angle
    }

    /**
     * Updates the axis at once and also keeps the formatter for later commonInitLineChart calls.
     */
    fun setXFormatter(lineChart: LineChart, formatter: IAxisValueFormatter) {
        this.xFormatter = formatter
        lineChart.xAxis.valueFormatter = xFormatter
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    /**
     * type0：x轴 1：左侧y轴 2：右侧y轴
     */
    fun addLimitLines(
        context: Context,
        lineChart: LineChart,
        limitData: ArrayList<LimitEntity>,
        type: Int,
        isDashed: Boolean
    ) {

        // Any type other than 0 or 1 falls through to the right axis.
        val limits: AxisBase = when (type) {

            0 -> lineChart.xAxis
            1 -> lineChart.axisLeft
            else -> lineChart.axisRight
        }
        // Existing limit lines are dropped first, so each call replaces the axis's lines, and an
        // empty list just clears them.
        limits.removeAllLimitLines()

        for (item: LimitEntity in limitData) {
            val line = LimitLine(item.value)
            line.label = item.name
            line.lineColor = item.color
            line.textColor = item.color
            line.lineWidth = lineWidth
            if (isDashed) {
                // Dash pattern of 10 drawn and 10 blank, with no phase offset.
                line.enableDashedLine(10F, 10F, 0F)
            }

            limits.addLimitLine(line)

        }
        lineChart.invalidate()
    }

    fun addLimitZone(
        activity: Activity,
        lineChart: LineChart,
        xStartList: ArrayList<Int>,
        xEndList: ArrayList<Int>,
        size: Int
    ) {

        val values = ArrayList<Entry>()
        var start: Int
        var end: Int
        //当前下标
        var index = 0
        // xEndList must have an element for each element of xStartList, and segments are expected
        // in ascending x order because index only moves forward.
        for (i in xStartList.indices) {
            // Positions are shifted to 0-based x indices. For xStartList [3], xEndList [6] and
            // size 10: start 2, end 4, stop 10, so x 2 to 4 get ymax and x 0, 1 and 5 to 9 get 0;
            // in stepped mode the value at x 4 is held until x 5, so the shading spans x 2 to 5.
            start = xStartList[i] - 1
            end = xEndList[i] - 2

            //最后一段区域补齐到size
            val stop: Int
            // Only the last segment is padded out to size; an earlier one stops at end + 1, and
            // the zeros up to the next start are written by the next pass, because index carries
            // over.
            if (i == (xStartList.size - 1) && end < size) {
                stop = size
            } else {
                stop = end + 1
            }

            while (index < stop) {
                if (start <= index && index <= end) { //中间区域
                    //x轴第一个轴线没有，故原有坐标系-1
                    values.add(Entry(index.toFloat(), ymax))
                } else {
                    values.add(Entry(index.toFloat(), 0F))
                }
                index++
            }
            index = stop
        }

        val set1: LineDataSet

        set1 = LineDataSet(values, "")

        // Stepped mode turns the jumps between 0 and ymax into rectangular blocks, and the fill
        // below shades them.
        set1.mode = LineDataSet.Mode.STEPPED
        set1.cubicIntensity = cubicIntensity
        set1.setDrawCircles(false)
        set1.setDrawFilled(true)
        set1.lineWidth = lineWidth
        set1.circleRadius = circleRadius  //点圆区域半径
        set1.setCircleHoleRadius(circleHoleRadius)  //点圆区域与点之間的迴旋
        set1.highLightColor =
            ContextCompat.getColor(activity, R.color.transparent)
        set1.highlightLineWidth = lineWidth

        set1.color = ContextCompat.getColor(activity, R.color.limitLineColor)
        set1.fillColor = ContextCompat.getColor(activity, R.color.limitLineColor)
        set1.fillAlpha = fillAlpha //阴影的透明度
        set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator) //延X轴方向指示线
        set1.setDrawVerticalHighlightIndicator(true) // 延Y轴方向指示线
        // With highlighting off, taps on the shaded area give no highlight.
        set1.isHighlightEnabled = false//关闭点击后高亮显示

        // Added after the series sets, so the rebuilt LineData draws the zone along with them,
        // with the fill alpha of 45 out of 255 keeping the lines visible.
        dataSets.add(set1)

        val data = LineData()

        for (i in dataSets.indices) {
            data.addDataSet(dataSets[i])
        }

        data.setValueTextSize(9f)
        data.setDrawValues(false)

        lineChart.data = data
        lineChart.animateX(animDuration)

    }

    fun setXSize(size: Int) {
        this.xLabel = size
    }

    fun setLineXOffset(lineChart: LineChart, lOffset: Float, rOffset: Float) {
        lineChart.setExtraLeftOffset(lOffset)
        lineChart.setExtraRightOffset(rOffset)
        lineChart.invalidate()
    }

    fun setMarkerShowListener(lineMarkerShowListener: ChartMarkerShowListener) {
        listener = lineMarkerShowListener
    }

    /**
     * 通用加载图表布局
     */
    fun commonInitLineChart(
        context: Context,
        lineChart: LineChart,
        flag: Boolean,
        lendFlag: Boolean
    ) {


        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(true)
        // Touch stays on, but drag, scaling and pinch zoom are off, so touches only select points
        // for the marker.
        lineChart.isDragEnabled = false
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)

        // A tap selects a point only when it is within 200 dp of that point.
        lineChart.setMaxHighlightDistance(200f)

        //如果没有数据的时候，会显示这个
        lineChart.setNoDataText("")
        // An empty no-data text is shown until noChartData sets a message.
        lineChart.setNoDataTextColor(
            ContextCompat.getColor(
                context,
                R.color.noDataTextColor
            )
        )

        lineChart.setExtraBottomOffset(5f)
        val xAxis: XAxis = lineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.textColor =
            ContextCompat.getColor(
                context,
                R.color.textColorPrimary
            ) //x轴的label颜色
        xAxis.labelRotationAngle = this.rotationAngle
        xAxis.textSize = textSize
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor =
            ContextCompat.getColor(context, R.color.lineChartXbg)  //x轴线 背景色
        xAxis.axisLineWidth = lineWidth //x轴线 宽度
        xAxis.valueFormatter = xFormatter //x轴文本 格式化

        val leftAxis: YAxis = lineChart.getAxisLeft()
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART//坐标轴在图表内侧还是外侧
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)

        leftAxis.gridLineWidth = gridLineWidth  //网格宽度
        leftAxis.gridColor =
            ContextCompat.getColor(context, R.color.lineChartXGridbg)  //网格颜色
        leftAxis.textColor =
            ContextCompat.getColor(context, R.color.textColorPrimary)  //左轴的文字颜色
        leftAxis.textSize = textSize  //左轴lable字体大小
        // Fixed 0 to 100 with 6 forced labels (0, 20, … 100) until setLineData replaces the range
        // with one computed from the data.
        leftAxis.axisMinimum = 0f  //最小值
        leftAxis.axisMaximum = 100f  //最大值
        leftAxis.setLabelCount(6, true)  //让y轴有6个标签

        // Remembered for setLineData.
        hasY2 = flag
        if (hasY2) {
            val rightAxis = lineChart.axisRight
            rightAxis.textColor =
                ContextCompat.getColor(
                    context,
                    R.color.textColorPrimary
                )  //右轴的文字颜色
            rightAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART//坐标轴在图表内侧还是外侧
            rightAxis.setDrawAxisLine(false)
            rightAxis.setDrawGridLines(true)
            rightAxis.axisLineColor =
                ContextCompat.getColor(context, R.color.lineChartXGridbg)  //y轴右边线 背景色
            rightAxis.gridLineWidth = gridLineWidth  //网格宽度
            rightAxis.gridColor =
                ContextCompat.getColor(context, R.color.lineChartXGridbg)  //网格颜色
            rightAxis.textSize = textSize
            // Placeholder range of 0 to 1000 with labels every 200, replaced by setLineData when
            // hasY2 is true.
            rightAxis.axisMinimum = 0f  //最小值
            rightAxis.axisMaximum = 1000f  //最大值
            rightAxis.setLabelCount(6, true)

        } else {
            // With the right axis off, setLineData leaves every set on the library's default left
            // axis dependency.
            lineChart.axisRight.isEnabled = false
        }

        // The legend takes its form from lendForm, so setLineChartLendType must be called before
        // this method.
        if (lendFlag) {
            val legend = lineChart.getLegend()
            legend.xEntrySpace = 10F
            legend.yEntrySpace = 5F
            legend.isEnabled = true
            legend.form = lendForm  //圖例樣式
            legend.formSize = 10f
            legend.textSize = textSize
            legend.textColor =
                ContextCompat.getColor(
                    context,
                    R.color.textColorPrimary
                )  //标注文字颜色
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM  //竖方向 标签的对齐方式
            legend.horizontalAlignment =
                Legend.LegendHorizontalAlignment.CENTER  //水平方向 标签的对齐方式
            legend.setWordWrapEnabled(true)

        } else {
            lineChart.legend.isEnabled = false
        }

        lineChart.invalidate()

    }

    /**
     * 设置y轴的数据
     */
    fun setLineData(activity: Activity, lineChart: LineChart, entity: ChartEntity) {

        // Clearing drops any zone set added by an earlier addLimitZone, so zones have to be added
        // again after each load.
        dataSets.clear()

        // start is the running minimum and max the running maximum of the left-axis series; both
        // begin at 0, so the range always includes 0: values -3 to 10 give start -3 and max 10.
        var start: Double = 0.0
        var max: Double = 0.0

        if (hasY2) {
            maxR = 0.0
            minR = 0.0
        }

        val xAxis: XAxis = lineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.axisMinimum = 0f
        // Points sit at x 0 to n-1, so the axis ends at n-1; an empty xData_2 gives a maximum of
        // -1.
        xAxis.axisMaximum = entity.xData_2.size.toFloat() - 1

        // With xLabel 8, 20 points get 8 unforced labels, while 5 points get 5 labels forced onto
        // every point.
        if (xLabel > 0) {
            if (entity.xData_2.size > xLabel) {
                xAxis.labelCount = xLabel
            } else {
                xAxis.setLabelCount(entity.xData_2.size, true)
            }
        } else {
            // Without xLabel: up to 6 points get one forced label each, 7 to 24 points get 6, and
            // larger counts are chosen by divisibility: 48 gives 5, 30 gives 4, 26 gives 3 and an
            // odd count such as 25 gives 4.
            if (entity.xData_2.size > 6) {
                if (entity.xData_2.size > 24) {


                    if (entity.xData_2.size % 2 == 0) {
                        if (entity.xData_2.size % 3 == 0) {
                            if (entity.xData_2.size % 4 == 0) {
                                xAxis.labelCount = 5
                            } else {
                                xAxis.labelCount = 4
                            }
                        } else {
                            xAxis.labelCount = 3

                        }
                    } else {

                        xAxis.labelCount = 4
                    }
                } else {
                    xAxis.labelCount = 6
                }
            } else {
                xAxis.setLabelCount(entity.xData_2.size, true)
            }
        }

        // The labels come from xData but the size comes from xData_2, so xData must be non-null
        // and hold at least that many elements.
        val valueTime = arrayOfNulls<String>(entity.xData_2.size)
        for (i in entity.xData_2.indices) {
            valueTime[i] = entity.xData!![i]
        }

        xAxis.valueFormatter = XAxisValueFormatter(valueTime)

        var i = 0
        val yAxis = entity.yData_2.size
        // i also indexes dataSets and the chart's existing sets, so series order decides colour
        // and which old set is reused.
        while (i < yAxis) {
            val values = ArrayList<Entry>()

            //add entries to dataset
            if (entity.yData_2.get(i) != null && entity.yData_2.get(i).data != null && (entity.yData_2.get(
                    i
                ).data) != null && (entity.yData_2.get(i).data!!.size != 0)
            ) {
                // Null values are skipped, but x stays the position v, so later points keep their
                // x instead of shifting left.
                for (v in entity.yData_2.get(i).data!!.indices) {

                    if (entity.yData_2.get(i).data!!.get(v) != null) {
                        val entry = Entry()
                        entry.x = v.toFloat()
                        entry.y = entity.yData_2.get(i).data!!.get(v).toFloat()
                        // The entry keeps the original Double value as its data, next to the Float
                        // y.
                        entry.data = entity.yData_2.get(i).data!!.get(v)
                        // With a right axis, yType 0 feeds the left range and any other yType
                        // feeds the right range; without one, every series feeds the left range.
                        if (hasY2) {
                            if (entity.yData_2.get(i).yType == 0) {//左侧y轴
                                if (entity.yData_2.get(i).data!!.get(v) > max) {
                                    max = entity.yData_2.get(i).data!!.get(v)
                                }

                                if (entity.yData_2.get(i).data!!.get(v) < start) {
                                    start = entity.yData_2.get(i).data!!.get(v)
                                }
                            } else {
                                if (entity.yData_2.get(i).data!!.get(v) > maxR) {
                                    maxR = entity.yData_2.get(i).data!!.get(v)
                                }

                                if (entity.yData_2.get(i).data!!.get(v) < minR) {
                                    minR = entity.yData_2.get(i).data!!.get(v)
                                }
                            }
                        } else {
                            if (entity.yData_2.get(i).data!!.get(v) > max) {
                                max = entity.yData_2.get(i).data!!.get(v)
                            }

                            if (entity.yData_2.get(i).data!!.get(v) < start) {
                                start = entity.yData_2.get(i).data!!.get(v)
                            }
                        }

                        values.add(entry)
                    }
                }
            }

            val set1: LineDataSet
            // If the chart already has a line set at this index, it is reused (a zone set from
            // addLimitZone has highlighting off and is not). Its style and colours stay, and only the
            // values and label change.
            if (lineChart.data != null &&
                (lineChart.data).dataSetCount > i &&
                (lineChart.data).getDataSetByIndex(i).isHighlightEnabled
            ) {

                set1 = (lineChart.data).getDataSetByIndex(i) as LineDataSet
                set1.values = values
                set1.label = entity.yData_2.get(i).name

                lineChart.data.notifyDataChanged()
                lineChart.notifyDataSetChanged()
            } else {
                // create a dataset and give it a type

                set1 = LineDataSet(values, entity.yData_2.get(i).name)
                set1.mode = mode
                set1.cubicIntensity = cubicIntensity
                set1.setDrawCircles(drawCircles)
                set1.setDrawFilled(drawFilled)
                set1.lineWidth = lineWidth
                set1.circleRadius = circleRadius  //点圆区域半径
                set1.setCircleHoleRadius(circleHoleRadius)  //点圆区域与点之間的迴旋
                // Colours cycle by series index, so series i and i + LINE_COLOR_COUNT share a
                // colour.
                set1.setCircleColor(ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT])  //点圆区域 颜色
                set1.highLightColor =
                    ContextCompat.getColor(
                        activity,
                        R.color.black_65p
                    )    //十字线 颜色
                set1.highlightLineWidth = lineWidth    //十字线 宽度

                set1.color = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]     //曲线 颜色
                set1.fillColor = ChartsUtils.lineColors!![i % ChartsUtils.LINE_COLOR_COUNT]   //阴影 颜色
                set1.fillAlpha = fillAlpha   //阴影的透明度
                set1.setDrawHorizontalHighlightIndicator(drawHorizontalHighlightIndicator)     //延X轴方向指示线
                set1.setDrawVerticalHighlightIndicator(true)      //延Y轴方向指示线
            }


            //设置实例
            if (hasY2) {
                // Same yType split as the range tracking above, so each series is scaled against
                // the range it contributed to.
                if (entity.yData_2.get(i).yType == 0) {//左侧y轴
                    set1.axisDependency = YAxis.AxisDependency.LEFT
                } else {
                    set1.axisDependency = YAxis.AxisDependency.RIGHT
                }
            }

            dataSets.add(set1)
            i++
        }
        // As used here, the result holds the rounded maximum at [0], the minimum at [1] and the
        // label step at [2]; the label count is the number of steps plus one, so a result of 100,
        // 0 and 20 gives 6 labels, and a fractional step count is truncated.
        var minMax = ChartAxisUtil.gfGetMaxMin(max, start, false)
        lineChart.axisLeft.axisMinimum = minMax[1].toFloat()
        lineChart.axisLeft.axisMaximum = minMax[0].toFloat()
        //剩余的 算出屏幕是数量
        val d = (minMax[0] - minMax[1]) / minMax[2]
        lineChart.axisLeft.setLabelCount(d.toInt() + 1, true)

        // Saved so addLimitZone can draw zones up to the top of the left axis.
        ymax = minMax[0].toFloat()

        if (hasY2) {
            minMax = ChartAxisUtil.gfGetMaxMin(maxR, minR, false)
            lineChart.axisRight.axisMinimum = minMax[1].toFloat()
            lineChart.axisRight.axisMaximum = minMax[0].toFloat()
            //剩余的 算出屏幕是数量
            val d1 = (minMax[0] - minMax[1]) / minMax[2]
            lineChart.axisRight.setLabelCount(d1.toInt() + 1, true)
        }

        //标注气泡
        val mv =
            MyLineChartMarkerView(activity, lineChart, entity, listener)
        // The marker gets this load's entity and the listener current at this moment.
        lineChart.setMarkerView(mv)

        // create a data object with the data sets
        val data = LineData()
        // Takes exactly one set per y series; at this point dataSets holds just those sets.
        for (i in 0 until entity.yData_2.size) {
            data.addDataSet(dataSets[i])
        }
        data.setValueTextSize(9f)
        data.setDrawValues(false)

        lineChart.data = data
        lineChart.animateX(animDuration)
    }

    fun noChartData(context: Context, lineChart: LineChart) {

        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the clear runs 100 ms later and replaces the empty no-data text with the
        // message.
        Handler().postDelayed({
            lineChart.clear()
            lineChart.setNoDataText("未能为您查询到符合条件的数据")
            lineChart.invalidate()

        }, 100)
    }
}
