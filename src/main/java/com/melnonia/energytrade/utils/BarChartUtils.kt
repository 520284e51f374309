/*
 * Sets up MPAndroidChart bar charts with one shared style and shows a message on a chart that has
 * no results. commonInitBarChart sets the touch, axis, grid, legend and marker properties in one
 * pass and then redraws; it assigns no data. noChartData clears the chart on a delayed post, so
 * the message it sets replaces the blank no-data text left by commonInitBarChart.
 */
package com.melnonia.energytrade.utils

import android.os.Handler

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.melnonia.energytrade.R
import com.melnonia.energytrade.widget.MyMarkerView

object BarChartUtils {

    private const val drawCircles = true
    private const val drawFilled = false
    private const val animDuration = 1500
    private const val drawHorizontalHighlightIndicator = false
    private const val drawVerticalHighlightIndicator = false
    private const val circleRadius = 1.2f
    private const val circleHoleRadius = 0.8f
    private const val lineWidth = 1f
    private const val cubicIntensity = 0.2f
    private const val fillAlpha = 15
    private const val axisLineWidth = 0.5f
    private const val textSize = 8.0f
    private val mode = LineDataSet.Mode.LINEAR

    fun commonInitBarChart(barChart: BarChart) {
        barChart.description.isEnabled = false
        // 设置是否允许拖动和缩放
        barChart.setTouchEnabled(true)
        // Touch stays on while drag, scale and pinch are off, so taps can still highlight a bar
        // and show the marker while the view stays fixed.
        barChart.isDragEnabled = false
        barChart.setScaleEnabled(false)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        // 如果超过该数量的个数值，则不显示数值
        barChart.setMaxVisibleValueCount(60)
        // 设置无数据时显示的文字
        barChart.setNoDataText("")
        // The no-data text is blank here, so an empty chart shows nothing until noChartData sets a
        // message; that message keeps this color.
        barChart.setNoDataTextColor(MyApp.getAppContext().getColor(R.color.colorPrimary))
        // 禁用右边的y轴
        barChart.axisRight.isEnabled = false
        // Extra bottom padding, where the x labels and the bottom-centered legend are drawn.
        barChart.extraBottomOffset = 5f
        // 设置x轴的位置
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps the label step at 1 or more, so whole-number x positions get no
        // fractional or repeated labels.
        xAxis.granularity = 1f
        xAxis.textColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        xAxis.textSize = textSize
        xAxis.axisLineWidth = axisLineWidth
        xAxis.axisLineColor = MyApp.getAppContext().getColor(R.color.energy_analysis_barchart_x)

        val leftAxis = barChart.axisLeft
        leftAxis.setLabelCount(6, false) // 只画6条Y轴格线
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceTop = 15f
        leftAxis.textSize = textSize
        leftAxis.textColor = MyApp.getAppContext().getColor(R.color.chart_axis_color)
        leftAxis.axisLineColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        leftAxis.setDrawAxisLine(false)    // 不画 y坐标轴本身 线
        leftAxis.setDrawGridLines(true)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.gridLineWidth = axisLineWidth
        leftAxis.gridColor = MyApp.getAppContext().getColor(R.color.energy_analysis_barchart_x)
        // The left axis is pinned to 0..100 whatever the data, so bars keep the same scale from
        // query to query; because six labels are not forced, the library picks the step.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f

        val l = barChart.legend
        l.xEntrySpace = 10f
        l.yEntrySpace = 5f
        l.isEnabled = true
        l.isWordWrapEnabled = true
        l.form = Legend.LegendForm.LINE
        l.formSize = 15f
        l.textSize = textSize
        l.textColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        //显示位置
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER

        //markerView 是高亮的一些说明
        val mv = MyMarkerView(MyApp.getAppContext())
        mv.chartView = barChart
        barChart.marker = mv

        barChart.invalidate()
    }

    fun noChartData(barChart: BarChart) {
        // Handler() binds to the calling thread's Looper, so the caller needs one, normally the
        // main thread. The block runs about 100 ms later, and clear() drops the data so the
        // message below is drawn.
        Handler().postDelayed({
            barChart.clear()
            barChart.setNoDataText("未能为您查询到符合条件的数据")
            barChart.invalidate()
        }, 100)
    }

}
