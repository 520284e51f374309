/*
 * Configures MPAndroidChart BarChart views and fills them with single, stacked or grouped bars
 * built from a MulBarChartEntity. Callers run commonInitBarChart first for styling. Set the shared
 * legend form and label angle before it, because those object-wide fields are read only there. The
 * set* methods turn the entity's x strings into axis labels through XAxisValueFormatter and turn
 * each y series into BarEntry lists, tracking a min and max that start at zero. They then hand
 * these to setBarData or build grouped data sets directly; both routes size the left axis from
 * ChartAxisUtil.gfGetMaxMin, attach a BarChartMarkerView and animate. The limit-line helpers and
 * noChartData act on a chart on their own.
 */
package com.github.mikephil.charting.chartsUtil

import android.content.Context
import android.graphics.Color
import android.os.Handler

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * A singleton, so its two var fields are shared by every chart configured through it in the
 * process.
 */
object BarChartUtils {

    private val axisLineWidth = 1.0f           //坐标线宽度
    private val textSize = 8.0f                //字体大小
    private val gridLineWidth = 0.5f			//背景格线的大小
    /**
     * Read only by commonInitBarChart, so changing it later does not affect charts already
     * initialised; the grouped-bar methods may also overwrite a chart's angle with -60.
     */
    private var rotationAngle = 0f               //横坐标与竖直的角度
    /**
     * Legend shape applied in commonInitBarChart when the legend is enabled; defaults to LINE.
     */
    private var lendForm = Legend.LegendForm.LINE

    fun setBarChartLendType(form: Legend.LegendForm) {
        lendForm = form
    }

    fun setBarChartRotationAngle(rotationAngle:Float){
        this.rotationAngle = rotationAngle
    }

    //柱形图背景
    fun setBarChartBackground() {

    }

    /**
     * 添加左侧为自己添加限制线
     * limitData:限制线数据
     */
    fun addYLimitLines(context: Context, barChart: BarChart, limitData: FloatArray) {
        // Clears the left axis's existing limit lines first, so each call replaces the set and an
        // empty array just removes them. Each value becomes a dashed line (10 on, 10 off, phase 0)
        // at that y value.
        val leftAxis = barChart.axisLeft
        leftAxis.removeAllLimitLines()
        for (value in limitData) {
            val limitLine = LimitLine(value)
            limitLine.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            limitLine.lineWidth = 1f
            limitLine.enableDashedLine(10f, 10f, 0f)
            leftAxis.addLimitLine(limitLine)
        }
        // Redraws so the new lines appear without waiting for a data change.
        barChart.invalidate()
    }

    /**
     * 添加X轴为自己添加限制线
     * limitData:限制线数据
     */
    fun addXLimitLines(context: Context, barChart: BarChart, limitData: FloatArray) {
        // Same replacement rule as addYLimitLines, but the lines sit on the x axis, where the data
        // methods place entries at their integer index.
        val rightAxis = barChart.xAxis
        rightAxis.removeAllLimitLines()
        for (value in limitData) {
            val limitLine = LimitLine(value)
            limitLine.lineColor = ContextCompat.getColor(context, R.color.limitLineColor)
            limitLine.lineWidth = 1f
            limitLine.enableDashedLine(10f, 10f, 0f)
            rightAxis.addLimitLine(limitLine)
        }
        barChart.invalidate()
    }

    /**
     *初始化：高度配置，外框配置，X轴配置，左侧Y轴配置，空数据描述
     *lendFlag：图例，是否显示（true：显示，false：不显示）
     */
    fun commonInitBarChart(context: Context,barChart: BarChart,lendFlag:Boolean) {
        //设置标题
        barChart.description.isEnabled = false       // 不显示默认的描述
        barChart.setDrawBarShadow(false)               // 不绘制背景阴影（柱子的阴影背景）
        barChart.setDrawValueAboveBar(true)            // 柱形图值在柱形图前面
        barChart.setDrawGridBackground(false)          // 设置外背景（就是表格背景）

        //设置突出，双击不放大，不拖动，不可旋转
        barChart.setTouchEnabled(true)
        // Touch stays on so taps can highlight bars and show the marker attached later, while
        // dragging, scaling and pinch zoom stay off.
        barChart.setDragEnabled(false)
        barChart.setScaleEnabled(false)
        barChart.setPinchZoom(false)

        barChart.setMaxVisibleValueCount(60)
        barChart.setExtraBottomOffset(5f)
        // Left empty until noChartData replaces it with a message.
        barChart.setNoDataText("")
        barChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.noDataTextColor))

        //隐藏右侧边线
        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false

        //X轴网格，设置图标背景颜色
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)
        // Takes the value set through setBarChartRotationAngle before this call, 0 if it was never
        // set.
        xAxis.labelRotationAngle=rotationAngle
        xAxis.textSize = textSize
        xAxis.axisLineWidth = axisLineWidth
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.gridLineColor)
        xAxis.gridLineWidth = gridLineWidth
        xAxis.gridColor = ContextCompat.getColor(context, R.color.gridLineColor)

        //Y轴网格，设置显示数值类型
        val leftAxis = barChart.axisLeft                                    //哪边显示坐标线
        barChart.axisRight.isEnabled = false
        // Six labels, not forced; the data methods later replace this with a forced count derived
        // from the computed step.
        leftAxis.setLabelCount(6, false)                               //设置坐标数
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART                               //坐标值位置
        leftAxis.spaceTop = 15f                                                   //最高处距离顶部的距离
        leftAxis.textSize = textSize
        leftAxis.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)
        leftAxis.axisLineColor = ContextCompat.getColor(context, R.color.lineColor)
        leftAxis.setDrawAxisLine(false)                                      //是否绘制坐标为
        leftAxis.setDrawGridLines(true)                                      //是否绘制内网格线
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.gridLineWidth = gridLineWidth
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.gridLineColor)
        // The 0..100 range is only a starting range; the data methods overwrite both bounds from
        // gfGetMaxMin.
        leftAxis.axisMinimum = 0f                                               //y轴最小值

        leftAxis.axisMaximum = 100f                                             //y轴最大值

        //设置图例，自己的样式 （由名称，颜色块 组成）
        if (lendFlag) {
            val legend = barChart.legend                  //图标名称
            legend.xEntrySpace = 10f                        //条目之间X轴的间隔
            legend.yEntrySpace = 5f                         //条目之间y轴的间隔
            legend.isEnabled = true                        //是否显示图例
            legend.isWordWrapEnabled = true                 //如果条目长度过长，是否换行
            // Shared field, so the form set last through setBarChartLendType applies to every
            // chart initialised after it.
            legend.form = lendForm               //显示条目表现形式
            legend.formSize = 15f                           //条目课显示大小
            legend.textSize = textSize                          //条目字体大小
            legend.textColor = ContextCompat.getColor(context, R.color.textColorPrimary)    //条目字体颜色
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM     //条目垂直对齐：默认底部对齐
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER //条目水平对齐：默认居中对齐
        } else {
            barChart.legend.isEnabled = false
        }

        barChart.invalidate()
    }

    /**
     * Plots only the first y series; further series count only toward dataSize passed to
     * setBarData. Each xData string gets unit appended, so xData "1","2" with unit "h" gives
     * labels "1h","2h".
     */
    fun setBar(context: Context, barChart: BarChart, entity: MulBarChartEntity, unit: String) {
        val yVals1 = ArrayList<BarEntry>()
        val entityList = Array(1) { "" }
        // yData must be non-empty or this throws; this name becomes the data set label when
        // dataSize is 1.
        entityList[0] = entity.yData!![0].name
        val xAxis = barChart.xAxis

        val xString = Array(entity.xData!!.size) { "" }
        for (i in entity.xData!!.indices) {
            xString[i] = entity.xData!![i] + unit
        }

        xAxis.valueFormatter = XAxisValueFormatter(xString)

        // Both start at 0, so the range always includes zero: values 3 and 8 give min 0 and max 8,
        // while values -4 and 2 give -4 and 2.
        var max = 0.0
        var min = 0.0

        for (i in entity.xData!!.indices) {
            // Indexes past the end of the series, or null values, become zero-height bars so every
            // x label keeps a bar; these do not move min or max.
            if (entity.getYData()[0].data!!.size <= i || entity.getYData()[0].data!![i] == null) {
                yVals1.add(BarEntry(i.toFloat(), 0f))
            } else {
                val dataList = entity.getYData()[0].data!![i]
                yVals1.add(BarEntry(i.toFloat(), dataList.toFloat()))
                max = if (dataList > max) dataList else max
                min = if (dataList < min) dataList else min
            }
        }
        // An empty xString means the marker gets no label array on the single-series paths.
        setBarData(context, barChart, yVals1, false, unit, min, max, entity.getYData().size, entityList, arrayOf())
    }

    /**
     * Like setBar, but generates size consecutive integer labels starting at the first xData value
     * instead of using xData. The first xData string must parse as an Int or toInt throws.
     */
    fun setBarWithSize(context: Context, barChart: BarChart, entity: MulBarChartEntity, unit: String, size: Int) {
        val yVals1 = ArrayList<BarEntry>()
        val entityList = Array(1) { "" }
        entityList[0] = entity.yData!![0].name
        var startPosition = 0
        // A zero or negative start falls back to 0: xData[0] "7" with size 3 and unit "h" gives
        // "7h","8h","9h", while "-2" gives "0h","1h","2h".
        if (entity.xData!![0].toInt() > 0) {
            startPosition = entity.xData!![0].toInt()
        }
        val xAxis = barChart.xAxis

        val xString = Array(size) { "" }

        for (i in 0 until size) {
            xString[i] = (startPosition + i).toString() + unit
        }

        xAxis.valueFormatter = XAxisValueFormatter(xString)

        var max = 0.0
        var min = 0.0

        // Walks size points whatever the series length; points past its end are padded with zero.
        for (i in 0 until size) {
            if (entity.getYData()[0].data!!.size <= i || entity.getYData()[0].data!![i] == null) {
                yVals1.add(BarEntry(i.toFloat(), 0f))
            } else {
                val dataList = entity.getYData()[0].data!![i]
                yVals1.add(BarEntry(i.toFloat(), dataList.toFloat()))
                max = if (dataList > max) dataList else max
                min = if (dataList < min) dataList else min
            }
        }
        setBarData(context, barChart, yVals1, false, unit, min, max, entity.getYData().size, entityList, arrayOf())
    }

    /**
     * Builds one stacked BarEntry per x position, with one segment per y series in series order,
     * and passes every series name as stack labels. isDown is only forwarded through setBarData to
     * the marker.
     */
    fun setStackBar(context: Context, barChart: BarChart, entity: MulBarChartEntity, isDown: Boolean, unit: String) {
        val yVals1 = ArrayList<BarEntry>()
        val entityList = Array(entity.yData!!.size) { "" }
        val xAxis = barChart.xAxis
        val xString = Array(entity.xData!!.size) { "" }
        for (i in entity.xData!!.indices) {
            xString[i] = entity.xData!![i] + unit
        }
        xAxis.valueFormatter = XAxisValueFormatter(xString)

        var max = 0.0
        var min = 0.0

        for (i in entity.xData!!.indices) {
            val vals = FloatArray(entity.yData!!.size)
            var sum = 0.0
            var negSum = 0.0

            for (j in entity.yData!!.indices) {
                val list = entity.yData!![j].data
                entityList[j] = entity.yData!![j].name
                // A series shorter than the x list contributes a 0 segment at that position.
                vals[j] = if (list!!.size > i) list[i].toFloat() else 0f
                if (vals[j] < 0f) negSum += vals[j].toDouble() else sum += vals[j].toDouble()
            }

            // Range is taken over the positive and negative stack totals separately, as they are
            // drawn: segments 5, -2, 4 give 9 and -2.
            max = if (sum > max) sum else max
            min = if (negSum < min) negSum else min
            yVals1.add(BarEntry(i.toFloat(), vals))

        }
        // xString reaches the marker here, unlike on the single-series paths.
        setBarData(context, barChart, yVals1, isDown, unit, min, max, entity.getYData().size, entityList, xString)
    }

    /**
     * Stacked version of setBarWithSize: same integer labels counted from the first xData value,
     * size positions, and zero segments past each series' end.
     */
    fun setStackBarWithSize(context: Context, barChart: BarChart, entity: MulBarChartEntity, isDown: Boolean, unit: String, size: Int) {
        val yVals1 = ArrayList<BarEntry>()
        val entityList = Array(entity.yData!!.size) { "" }

        var startPosition = 0
        if (entity.xData!![0].toInt() > 0) {
            startPosition = entity.xData!![0].toInt()
        }
        val xAxis = barChart.xAxis
        val xString = Array(size) { "" }
        for (i in 0 until size) {
            xString[i] = (startPosition + i).toString() + unit
        }
        xAxis.valueFormatter = XAxisValueFormatter(xString)

        var max = 0.0
        var min = 0.0

        for (i in 0 until size) {
            val vals = FloatArray(entity.yData!!.size)
            var sum = 0.0
            var negSum = 0.0

            for (j in entity.yData!!.indices) {
                val list = entity.yData!![j].data

                entityList[j] = entity.yData!![j].name

                vals[j] = if (list!!.size > i) list[i].toFloat() else 0f

                if (vals[j] < 0f) negSum += vals[j].toDouble() else sum += vals[j].toDouble()
            }
            max = if (sum > max) sum else max
            min = if (negSum < min) negSum else min
            yVals1.add(BarEntry(i.toFloat(), vals))
        }
        setBarData(context, barChart, yVals1, isDown, unit, min, max, entity.getYData().size, entityList, xString)
    }

    /**
     * Shared tail of the single and stacked paths. It sets the x label count and position, scales
     * the left axis, attaches the marker, then either reuses the chart's first data set or builds
     * a new BarData. labels must be non-empty when dataSize is 1 or less, since labels[0] is read.
     */
    fun setBarData(context: Context, barChart: BarChart, yVals: ArrayList<BarEntry>,
                   isDown: Boolean, unit: String, min: Double, max: Double, dataSize: Int, labels: Array<String>, xString: Array<String>) {

        val xAxis = barChart.xAxis
        //set the label count of the x-axis depending on the count of the data.
        if (yVals.size > 20) {//to avoid the x-axis show too conflict between text, so remove some text for the condition.
            // Halves with integer division: 25 entries give 12 labels.
            xAxis.setLabelCount(yVals.size / 2)//如果传入数据量太大，x轴上的文字会出现重叠并显示为乱码，使用除法
        } else {
            xAxis.setLabelCount(yVals.size)//设置x轴轴心的文字个数，默认是6个.
        }

        //set the position of x-axis to TOP or BOTTOM
        if (min < 0) {//if exist negative
            // Any negative value moves the x labels to the top of the chart.
            xAxis.position = XAxis.XAxisPosition.TOP
        } else {
            xAxis.position = XAxis.XAxisPosition.BOTTOM
        }
        //set the X/Y-Axis as the transparent color(no display) when all the y-value are zero and negative.
        var max = max
        // Applies only when no value is positive and at least one is negative. For example, min
        // -30 and max 0 hide the x axis line and pass 200 as max to gfGetMaxMin; all-zero data
        // (min 0, max 0) skips this.
        if (max <= 0 && min != 0.toDouble()) {
            xAxis.axisLineColor = ContextCompat.getColor(context, R.color.transparent)
            max = 200.0
        }
        // The result is read as [0] max, [1] min and [2] step.
        val valueArray = ChartAxisUtil.gfGetMaxMin(max, min, false)
        barChart.axisLeft.axisMinimum = valueArray[1].toFloat()        //设置y轴的最小值.
        barChart.axisLeft.axisMaximum = valueArray[0].toFloat()        //设置y轴的最大值.
        // Number of steps between the bounds: a result of max 100, min 0, step 20 gives 5, so the
        // forced label count is 6.
        val num = (valueArray[0] - valueArray[1]) / valueArray[2]
        barChart.axisLeft.setLabelCount(num.toInt() + 1, true)

        val marker = BarChartMarkerView(context, barChart, isDown, unit,xString)
        marker.setChartView(barChart)//the click value of chart can display the value on a MarkerView.
        barChart.setMarkerView(marker)
        barChart.setHighlightFullBarEnabled(true)   //to display the shadow of the bar when click it

        // Reuse path: only the first data set's values and the bar width change. Its colors and
        // labels stay as first built, and dataSize and labels are not read.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {            //when have data
            val set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals
            // Five entries give 0.6; an empty list matches neither range and gets 0.9.
            when (yVals.size) {                                                   //set the width of bar depending on the number of data
                in 1..3 -> barChart.data.barWidth = 0.1f
                in 4..12 -> barChart.data.barWidth = 0.6f
                else -> barChart.data.barWidth = 0.9f
            }
            // Both notifications run: the data recomputes its own bounds, then the chart
            // recomputes its axes from them.
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {                                                                    //when have not any data
            val set1: BarDataSet
            // With more than one series the set label is empty, and the segment names come from
            // stackLabels below.
            set1 = if (dataSize > 1) {         //When there are several columns of data
                BarDataSet(yVals, "")
            } else {                                   //When there has only one column of data
                BarDataSet(yVals, labels[0])
            }
            set1.setDrawIcons(false)                    //不绘制图标

            // One color per series from ChartsUtils.lineColors; series past the end of that list
            // keep 0, which as an Android color int is fully transparent.
            val clr = IntArray(dataSize)
            for (i in 0 until dataSize) {
                if (i < ChartsUtils.lineColors.size) {
                    clr[i] = ChartsUtils.lineColors[i]
                }
            }
            set1.setColors(*clr)
            // An empty labels array leaves the set's stack labels as the library sets them.
            if (labels.isNotEmpty()) set1.stackLabels = labels

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)

            data.setDrawValues(false)
            data.setValueTextColor(Color.BLACK)//The text color of the values
            data.setValueTextSize(8f)//The text size of the values

            when (yVals.size) {                                                     //set the width of bar depending on the number of data
                in 1..3 -> data.barWidth = 0.1f
                in 4..12 -> data.barWidth = 0.6f
                else -> data.barWidth = 0.9f
            }

            // Only this path assigns new data to the chart; the reuse path changes the existing
            // object in place.
            barChart.data = data
        }
        // Runs on both paths, so every update replays the 1.5 s animation on both axes.
        barChart.animateXY(1500, 1500)  //The animation effect of bar chart
    }

    /**
     * Draws the series side by side within each x position. Each group takes one x unit: bar width
     * is 1 divided by the series count, so 3 series give bars of about 0.333, and the x range
     * 0..xData.size holds one group per label.
     */
    fun setMultiBarData(context: Context, barChart: BarChart, entity: MulBarChartEntity, unit: String) {
        //there has two or more bars
        val MAX_BAR_WIDTH = 1f
        val BAR_SPACE = 0f
        val GROUPS = entity.yData!!.size
        val BAR_WIDTH = (MAX_BAR_WIDTH - BAR_SPACE * GROUPS) / GROUPS

        var yVals = ArrayList<ArrayList<BarEntry>>()
        val xAxis = barChart.xAxis
        xAxis.setDrawGridLines(true)

        val xString = Array(entity.xData!!.size) { "" }
        for (i in entity.xData!!.indices) {
            xString[i] = entity.xData!![i] + unit
        }
        xAxis.valueFormatter = XAxisValueFormatter(xString)

        var max = 0.0   //store the maximum value of y-axis
        var min = 0.0   //store the minimum value of y-axis

        // Min and max are taken over all series together, starting at 0 as in setBar.
        for (j in entity.getYData().indices) {
            val value = ArrayList<BarEntry>()//The list stores the y-axis data for each bar.
            //the loop is used to build the data for each bar.
            for (i in entity.xData!!.indices) {
                if (entity.getYData()[j].data!!.size <= i || entity.getYData()[j].data!![i] == null) {
                    value.add(BarEntry(i.toFloat(), 0f))
                } else {
                    val dataList = entity.getYData()[j].data!![i]
                    value.add(BarEntry(i.toFloat(), dataList.toFloat()))
                    max = if (dataList > max) dataList else max
                    min = if (dataList < min) dataList else min
                }
            }
            yVals.add(value)
        }

        // Over 40 points: half the labels and a -60 degree rotation. From 21 to 40: all labels,
        // rotated. At 20 or fewer the chart keeps its current angle, including -60 from an earlier
        // call.
        if (entity.xData!!.size > 40) {
            xAxis.setLabelCount(entity.xData!!.size / 2)
            xAxis.labelRotationAngle = -60f
        } else {
            xAxis.setLabelCount(entity.xData!!.size)
            if (entity.xData!!.size > 20) {
                xAxis.labelRotationAngle = -60f
            }
        }


        xAxis.axisMinimum = 0f                  //set the minimum value of x-axis,default is 0f.
        xAxis.axisMaximum = entity.xData!!.size.toFloat()  //set the maximum value of x-axis,depending on the xData
        // Centers each label under its group instead of at the group's left edge.
        xAxis.setCenterAxisLabels(true)

        //set the position of x-axis at TOP or BOTTOM
        if (min < 0) {//if exist negative
            xAxis.position = XAxis.XAxisPosition.TOP
        } else {
            xAxis.position = XAxis.XAxisPosition.BOTTOM
        }

        //set the X/Y-Axis as the transparent color(no display) when all the y-value are zero and negative.
        if (max <= 0 && min != 0.toDouble()) {
            max = 200.0
            xAxis.axisLineColor = ContextCompat.getColor(context, R.color.transparent)
        }
        val valueArray = ChartAxisUtil.gfGetMaxMin(max, min, false)
        barChart.axisLeft.axisMinimum = valueArray[1].toFloat()        //设置y轴的最小值.
        barChart.axisLeft.axisMaximum = valueArray[0].toFloat()        //设置y轴的最大值.
        val num = (valueArray[0] - valueArray[1]) / valueArray[2]
        barChart.axisLeft.setLabelCount(num.toInt() + 1, true)

        // No x label array reaches the marker in grouped mode.
        val marker = BarChartMarkerView(context, barChart, false, unit, arrayOf())
        marker.setChartView(barChart)
        barChart.setMarkerView(marker)
        barChart.setHighlightFullBarEnabled(true)//to display the shadow of the bar when click it

        val set1List = ArrayList<IBarDataSet>()//store the bar datas.
        for (i in yVals.indices) {
            // Reuse path takes the existing data set at each series index while one exists;
            // series beyond the existing data sets get new ones.
            if (barChart.data != null && barChart.data.dataSetCount > i) {
                val set1 = barChart.data.getDataSetByIndex(i) as BarDataSet
                set1.values = yVals[i]
                set1List.add(set1)
                when (entity.xData!!.size) {
                    in 1..3 -> barChart.data.barWidth = 0.1f
                    in 4..12 -> barChart.data.barWidth = 0.6f
                    else -> barChart.data.barWidth = 0.9f
                }
                barChart.data.notifyDataChanged()
                barChart.notifyDataSetChanged()
            } else {
                val list = yVals[i]
                val name = entity.getYData()[i].name
                val set1 = BarDataSet(list, name)
                set1.setDrawIcons(false)
                // Indexes lineColors directly, so the series count must not exceed its size or
                // this throws; setBarData instead leaves missing colors at 0.
                val clr = intArrayOf(ChartsUtils.lineColors[i])
                set1.setColors(*clr)
                set1List.add(set1)
            }
        }
        // Built from set1List, which holds the reused and the new data sets alike.
        val data = BarData(set1List)
        data.setDrawValues(false)
        data.setValueTextColor(Color.BLACK)//The text color of the values
        data.setValueTextSize(8f)//The text size of the values
        // Data is assigned before the width and grouping are set on it.
        barChart.data = data
        data.barWidth = BAR_WIDTH      //set the width of bar
        // groupBars moves each entry's x so groups start at 0 with no bar or group spacing; group
        // width is series count times bar width, which is 1 here and matches one x unit per label.
        data.groupBars(0f, BAR_SPACE, 0f)//adjust the width of group barchart

        barChart.animateXY(1500, 1500)  //The animation effect of bar chart
    }

    /**
     * Grouped version of setMultiBarData over size positions, with integer labels counted from the
     * first xData value (0 if that value is not positive). The rotation, range and width rules all
     * use size.
     */
    fun setMultiBarDataWithSize(context: Context, barChart: BarChart, entity: MulBarChartEntity, unit: String, size: Int) {//there has two or more bars
        val MAX_BAR_WIDTH = 1f
        val BAR_SPACE = 0f

        var startPosition = 0
        if (entity.xData!![0].toInt() > 0) {
            startPosition = entity.xData!![0].toInt()
        }

        val yVals = ArrayList<ArrayList<BarEntry>>()
        val xAxis = barChart.xAxis
        xAxis.setDrawGridLines(true)
        val xString = Array(size) { "" }
        for (i in 0 until size) {
            xString[i] = (startPosition + i).toString() + unit
        }
        xAxis.valueFormatter = XAxisValueFormatter(xString)

        var max = 0.0
        var min = 0.0

        for (j in entity.getYData().indices) {
            val value = ArrayList<BarEntry>()
            for (i in 0 until size) {
                if (entity.getYData()[j].data!!.size <= i || entity.getYData()[j].data!![i] == null) {
                    value.add(BarEntry(i.toFloat(), 0f))
                } else {
                    val dataList = entity.getYData()[j].data!![i]
                    value.add(BarEntry(i.toFloat(), dataList.toFloat()))
                    max = if (dataList > max) dataList else max
                    min = if (dataList < min) dataList else min
                }
            }
            yVals.add(value)
        }

        if (size > 40) {
            xAxis.setLabelCount(size / 2)
            xAxis.labelRotationAngle = -60f
        } else {
            xAxis.setLabelCount(size)
            if (size > 20) {
                xAxis.labelRotationAngle = -60f
            }
        }

        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = size.toFloat()
        xAxis.setCenterAxisLabels(true)

        if (min < 0) {//if exist negative
            xAxis.position = XAxis.XAxisPosition.TOP
        } else {
            xAxis.position = XAxis.XAxisPosition.BOTTOM
        }

        //set the X/Y-Axis as the transparent color(no display) when all the y-value are zero and negative.
        if (max <= 0 && min != 0.toDouble()) {
            max = 200.0
            xAxis.axisLineColor = ContextCompat.getColor(context, R.color.transparent)
        }
        val valueArray = ChartAxisUtil.gfGetMaxMin(max, min, false)
        barChart.axisLeft.axisMinimum = valueArray[1].toFloat()        //设置y轴的最小值.
        barChart.axisLeft.axisMaximum = valueArray[0].toFloat()        //设置y轴的最大值.
        val num = (valueArray[0] - valueArray[1]) / valueArray[2]
        barChart.axisLeft.setLabelCount(num.toInt() + 1, true)

        val marker = BarChartMarkerView(context, barChart, false, unit, arrayOf())
        marker.setChartView(barChart)
        barChart.setMarkerView(marker)
        barChart.setHighlightFullBarEnabled(true)

        val set1List = ArrayList<IBarDataSet>()
        for (i in yVals.indices) {
            if (barChart.data != null && barChart.data.dataSetCount > i) {
                val set1 = barChart.data.getDataSetByIndex(i) as BarDataSet
                set1.values = yVals[i]
                set1List.add(set1)
                when (entity.xData!!.size) {
                    in 1..3 -> barChart.data.barWidth = 0.1f
                    in 4..12 -> barChart.data.barWidth = 0.6f
                    else -> barChart.data.barWidth = 0.9f
                }
                barChart.data.notifyDataChanged()
                barChart.notifyDataSetChanged()
            } else {
                val list = yVals[i]
                val name = entity.getYData()[i].name
                val set1 = BarDataSet(list, name)
                set1.setDrawIcons(false)

                val clr = IntArray(1)
                clr[0] = ChartsUtils.lineColors[i]
                set1.setColors(*clr)
                set1List.add(set1)
            }
        }
        val data = BarData(set1List)
        data.setDrawValues(false)
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(8f)
        barChart.data = data
        // Same width as setMultiBarData's BAR_WIDTH with zero spacing: 4 series give 0.25 each,
        // filling one x unit.
        data.barWidth = MAX_BAR_WIDTH / entity.yData!!.size
        data.groupBars(0f, BAR_SPACE, 0f)
        barChart.animateXY(1500, 1500)
    }

    /**
     * Clears the data and swaps in a no-data message after 100 ms. Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one, normally the main
     * thread.
     */
    fun noChartData(context: Context, barChart: BarChart) {
        Handler().postDelayed({
            // Removing the data makes the chart draw the no-data text instead of bars.
            barChart.clear()
            barChart.setNoDataText("未能为您查询到符合条件的数据")
            barChart.invalidate()
        }, 100)

    }
}
