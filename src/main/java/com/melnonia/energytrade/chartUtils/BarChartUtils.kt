/*
 * Gives MPAndroidChart bar charts one shared look and reports empty results. commonInitBarChart
 * only configures the chart and never sets data. It sets touch, axes, legend and marker, with an
 * empty no-data text so a chart shows nothing before data arrives. noChartData later clears the
 * chart so the library draws a message instead of bars. Every color is read through
 * MyApp.getAppContext(), so the application context must be available before either call.
 */
package com.melnonia.energytrade.chartUtils

import android.os.Handler

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.widget.MyMarkerView

/**
 * @function BarCharts 图表组件
 */
object BarChartUtils {
    private const val axisLineWidth = 0.5f
    private const val textSize = 8f
    private const val animDuration = 1500
    private val mode = LineDataSet.Mode.LINEAR
    private const val drawCircles = true
    private const val drawVerticalHighlightIndicator = false
    private const val drawHorizontalHighlightIndicator = false
    private const val drawFilled = false
    private const val circleRadius = 1.2f
    private const val circleHoleRadius = 0.8f
    private const val fillAlpha = 15
    private const val lineWidth = 1.0f
    private const val cubicIntensity = 0.2f

    fun commonInitBarChart(barChart: BarChart) {
        barChart.description.isEnabled = false
        barChart.setTouchEnabled(true)
        // Touch stays on so taps can highlight bars and open the marker, but drag, scale and pinch
        // are off, so the view never pans or zooms.
        barChart.setDragEnabled(false)
        barChart.setScaleEnabled(false)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        // Value labels above bars are drawn only while the visible entry count is below 60.
        barChart.setMaxVisibleValueCount(60)
        barChart.setNoDataText("")
        barChart.setNoDataTextColor(MyApp.getAppContext().getColor(R.color.colorPrimary))
        barChart.axisRight.isEnabled = false;
        barChart.extraBottomOffset = 5f;

        // 设置 x 轴样式
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps x labels on whole-number steps, so no fractional position gets
        // a label.
        xAxis.granularity = 1f
        xAxis.textColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        xAxis.textSize = textSize
        xAxis.axisLineWidth = axisLineWidth
        xAxis.axisLineColor = MyApp.getAppContext().getColor(R.color.energy_analysis_barchart_x)


        // y
        val yAxis =  barChart.axisLeft
        yAxis.setLabelCount(6, false)
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yAxis.spaceTop = 15f
        yAxis.textSize = textSize
        yAxis.textColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        yAxis.axisLineColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(true)
        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.gridLineWidth = 0.5f
        yAxis.gridColor = MyApp.getAppContext().getColor(R.color.energy_analysis_barchart_x)
        // The y range is fixed at 0 to 100 and no longer follows the data, so callers with values
        // outside it must set axisMinimum and axisMaximum themselves.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 100f


        // 图注样式
        val legend = barChart.legend
        legend.xEntrySpace = 10f
        legend.yEntrySpace = 5f
        legend.isEnabled = true
        legend.isWordWrapEnabled = true
        legend.form = Legend.LegendForm.LINE
        legend.formSize = 15f
        legend.textSize = textSize
        legend.textColor = MyApp.getAppContext().getColor(R.color.textColorPrimary)
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        //自定义MarkerView
        val mV = MyMarkerView(MyApp.getAppContext())
        // The marker is bound to this chart so it can keep itself within the chart bounds. Each
        // call replaces any earlier marker.
        mV.setChartView(barChart); // 设置MarkerView自定义视图
        barChart.setMarkerView(mV);
        barChart.invalidate()
    }

    fun noChartData(barChart: BarChart) {
        // Handler() uses the calling thread's Looper, so this must run on a thread that has one,
        // normally the main thread. The 100 ms delay puts the clear after work already queued
        // there.
        Handler().postDelayed({
            // With its data cleared, the chart draws the no-data text set on the next line instead
            // of bars.
            barChart.clear()
            barChart.setNoDataText("未能为您查询到符合条件的数据")
            barChart.invalidate()
        }, 100)
    }
}
