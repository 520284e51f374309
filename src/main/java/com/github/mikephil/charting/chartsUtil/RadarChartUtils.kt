/*
 * Configures MPAndroidChart radar charts, fills them with data sets, and shows a delayed no-data
 * state on pie charts. The setters store options in the object's shared fields, so every chart
 * configured later sees them. commonInitRadarChart reads drawLabels and the extra offsets, and
 * setRadarData reads drawFilled and drawValues, each at the moment it is called. A caller
 * therefore sets the options first. It then calls commonInitRadarChart to style the axes, web and
 * legend, and finally setRadarData to build one data set per entry list, attach it and animate.
 */
package com.github.mikephil.charting.chartsUtil

import android.content.Context
import android.graphics.Color
import android.os.Handler

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment
import com.github.mikephil.charting.components.Legend.LegendOrientation
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet

/**
 * 雷达图的工具类
 */
object RadarChartUtils {

    private const val dragDecelerationFrictionCoef = 0.95f
    private const val textSize = 10f
    private const val formSize = 10f
    private const val xEntrySpace = 10f
    private const val yEntrySpace = 5f
    private const val xOffset = 10f
    private const val yOffset = 5f
    /**
     * These flags live in a singleton, so a value set for one chart stays in force for every later
     * chart until it is changed again.
     */
    private var drawValues = false
    private var drawLabels = false
    private var drawFilled = false
    private var endDes = 1       //默认
    private var extraLeftOffset = 0f
    private var extraRightOffset = 0f
    private var extraTopOffset = 0f
    private var extraBottomOffset = 0f
    private var dataUnit = ""

    fun setDrawFilled(flag: Boolean) {
        drawFilled = flag
    }

    fun setDrawValues(flag: Boolean) {
        drawValues = flag
    }

    fun setDrawLabels(flag: Boolean) {
        drawLabels = flag
    }

    fun setEndDes(des: Int) {
        endDes = des
    }

    fun setDataUnit(unit: String) {
        dataUnit = unit
    }

    /**
     * The values are stored here in left, right, top, bottom order, but commonInitRadarChart
     * passes them to setExtraOffsets as left, top, right, bottom. They apply only to charts
     * initialised after this call.
     */
    fun setExtraOffeset(leftOffset: Float, rightOffset: Float, topOffset: Float, bottomOffset: Float) {
        extraLeftOffset = leftOffset
        extraRightOffset = rightOffset
        extraTopOffset = topOffset
        extraBottomOffset = bottomOffset
    }

    /**
     * Hides the description, draws a light-grey web, starts the y axis at 0 and turns rotation
     * off. With lendFlag true, the legend is placed by type through setLegendPos and wraps long
     * rows. With lendFlag false, the legend is hidden and type is ignored.
     */
    fun commonInitRadarChart(context: Context, radarChart: RadarChart, lendFlag: Boolean, type: Int) {
        val description = radarChart.description
        description.isEnabled = false
        radarChart.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef //这个是拖动小于1意思是有摩擦阻力
        radarChart.webLineWidth = 1f
        radarChart.webColor = Color.LTGRAY
        radarChart.webLineWidthInner = 1f
        radarChart.webColorInner = Color.LTGRAY
        radarChart.webAlpha = 100
        radarChart.setNoDataText("")  //""表示无结果时不显示
        radarChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.noDataTextColor))
        val xAxis = radarChart.xAxis
        xAxis.textSize = 9f
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        xAxis.textColor = Color.BLACK
        val yAxis = radarChart.yAxis
        // With force set to false, the library may pick rounded steps near 5 labels rather than
        // exactly 5.
        yAxis.setLabelCount(5, false)
        yAxis.textSize = 9f
        yAxis.axisMinimum = 0f
        // This reads the shared flag at call time, so setDrawLabels must be called before this
        // method.
        yAxis.setDrawLabels(drawLabels)
        yAxis.textColor = Color.DKGRAY
        yAxis.setDrawTopYLabelEntry(true)
        if (lendFlag) {
            val l = radarChart.legend
            setLegendPos(l, type)
            l.setDrawInside(false)
            l.formSize = formSize
            l.textSize = textSize
            l.xEntrySpace = xEntrySpace
            l.yEntrySpace = yEntrySpace
            l.yOffset = yOffset
            l.isWordWrapEnabled = true
        } else {
            radarChart.legend.isEnabled = false
        }
        radarChart.setExtraOffsets(extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset) //left,top,right,bottom
        radarChart.isRotationEnabled = false //不能旋转
        radarChart.isHighlightPerTapEnabled = true
    }

    /**
     * Maps type 0 to 4 to the top, 5 and 6 to the vertical centre on the left or right, and 7 to
     * 11 to the bottom, each with left, centre or right alignment and horizontal or vertical
     * orientation. Type 9 sets no orientation, so the legend keeps its current one. Any other type
     * leaves the legend untouched. For types 0 to 11, a null legend throws on l!!.
     */
    private fun setLegendPos(l: Legend?, type: Int) {
        when (type) {
            0 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.TOP
                l.horizontalAlignment = LegendHorizontalAlignment.LEFT
                l.orientation = LegendOrientation.HORIZONTAL
            }
            1 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.TOP
                l.horizontalAlignment = LegendHorizontalAlignment.LEFT
                l.orientation = LegendOrientation.VERTICAL
            }
            2 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.TOP
                l.horizontalAlignment = LegendHorizontalAlignment.CENTER
                l.orientation = LegendOrientation.HORIZONTAL
            }
            3 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.TOP
                l.horizontalAlignment = LegendHorizontalAlignment.RIGHT
                l.orientation = LegendOrientation.HORIZONTAL
            }
            4 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.TOP
                l.horizontalAlignment = LegendHorizontalAlignment.RIGHT
                l.orientation = LegendOrientation.VERTICAL
            }
            5 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.CENTER
                l.horizontalAlignment = LegendHorizontalAlignment.LEFT
                l.orientation = LegendOrientation.VERTICAL
            }
            6 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.CENTER
                l.horizontalAlignment = LegendHorizontalAlignment.RIGHT
                l.orientation = LegendOrientation.VERTICAL
            }
            7 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = LegendHorizontalAlignment.LEFT
                l.orientation = LegendOrientation.HORIZONTAL
            }
            8 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = LegendHorizontalAlignment.LEFT
                l.orientation = LegendOrientation.VERTICAL
            }
            9 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = LegendHorizontalAlignment.CENTER
            }
            10 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = LegendHorizontalAlignment.RIGHT
                l.orientation = LegendOrientation.HORIZONTAL
            }
            11 -> {
                l!!.verticalAlignment = LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = LegendHorizontalAlignment.RIGHT
                l.orientation = LegendOrientation.VERTICAL
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the chart data with one set per list in radarList. Each set is named labels[i] and
     * coloured ChartsUtils.lineColors[i], so both must have at least radarList.size entries or
     * indexing fails. xString supplies the axis labels, and flag true attaches a
     * RadarChartMarkerView that also receives xString.
     */
    fun setRadarData(context: Context, radarChart: RadarChart, radarList: ArrayList<ArrayList<RadarEntry>>, xString: Array<String>, labels: Array<String>, flag: Boolean) {
        //标签格式化
        radarChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Axis values are spoke indices: toInt truncates and the modulo wraps, so 7.0 with
                // 5 labels gives xString[2]. An empty xString makes the modulo divide by zero.
                return xString[value.toInt() % xString.size]
            }
        }
        if (flag) {
            val mv = RadarChartMarkerView(context, radarChart, true, "", xString)
            mv.chartView = radarChart
            radarChart.marker = mv
        }
        val dataSets = ArrayList<IRadarDataSet>()

        for (i in radarList.indices) {
            val set1 = RadarDataSet(radarList[i], labels[i])
            set1.color = ChartsUtils.lineColors[i]
            set1.fillColor = ChartsUtils.lineColors[i]
            // This reads the shared flag, so setDrawFilled must be called before this method.
            set1.setDrawFilled(drawFilled)
            // Draws the fill at about a third opacity (80 of 255).
            set1.fillAlpha = 80
            set1.lineWidth = 2f
            set1.isDrawHighlightCircleEnabled = true
            set1.setHighlightCircleFillColor(ChartsUtils.lineColors[i])
            set1.setHighlightCircleStrokeAlpha(40)
            set1.setHighlightCircleInnerRadius(3f)
            set1.setHighlightCircleOuterRadius(1f)
            set1.setDrawHighlightIndicators(false)
            dataSets.add(set1)
        }
        // Collects each set's line colour, in set order, for the value text.
        val colors = ArrayList<Int>()
        for (i in radarList.indices) {
            if (i < ChartsUtils.lineColors.size) {
                colors.add(ChartsUtils.lineColors[i])
            }
        }
        val data = RadarData(dataSets)
        data.setValueTextSize(8f)
        data.setDrawValues(drawValues)
        data.setValueTextColors(colors)
        radarChart.data = data
        // Redraws with the new data, then runs a vertical build-up animation lasting 1500 ms.
        radarChart.invalidate()
        radarChart.animateY(1500)
    }

    /**
     * After 100 ms, drops the pie chart's data and shows a message that no matching data was
     * found. Handler() binds to the calling thread's Looper, so the caller must be on a thread
     * that has one, normally the main thread. The posted block runs on that thread.
     */
    fun noChartData(context: Context, pieChart: PieChart) {
        Handler().postDelayed({
            pieChart.clear()
            pieChart.setNoDataText("未能为您查询到符合条件的数据")
            pieChart.invalidate()
        }, 100)
    }
}
