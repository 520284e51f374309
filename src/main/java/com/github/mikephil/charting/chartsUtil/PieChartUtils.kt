/*
 * Configures MPAndroidChart PieCharts through a singleton that keeps styling flags and offsets in
 * shared mutable fields. Callers use the setters first, then commonInitPieChart to apply chart,
 * hole and legend settings, then setPieData or setPieDataWithLine to build a PieDataSet, attach it
 * and animate. Because the fields live on the object, a setter call affects every chart configured
 * afterwards until it is changed again. noChartData clears a chart after a short delay and shows a
 * no-data message.
 */
package com.github.mikephil.charting.chartsUtil

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF

object PieChartUtils {
    /**
     * Read by commonInitPieChart; a change applies to every later pie chart, not only the next
     * one.
     */
    private var drawHole = true
    private var usePercentValues = true
    private val textSize = 13F
    private val formSize = 13F
    private val xEntrySpace = 10F
    private val yEntrySpace = 5F
    private val yOffset = 0F
    private val xOffset = 10F
    private var curvedSlices: Boolean = false
    private var drawEntry: Boolean = false
    private val dragDecelerationFrictionCoef = 0.95f
    private var extraRightOffset = 0f
    private var extraLeftOffset = 0f
    private var extraTopOffset = 0f
    private var extraBottomOffset = 0f
    /**
     * endDes and dataUnit are read only by setPieDataWithLine, which passes them to its value
     * formatter.
     */
    private var endDes: Int = 1
    private var dataUnit: String = ""

    fun setDrawHole(flag: Boolean) {
        this.drawHole = flag
    }

    fun setCurvedSlices(flag: Boolean) {
        this.curvedSlices = flag
    }

    fun setDrawEntry(flag: Boolean) {
        this.drawEntry = flag
    }

    fun setUsePercentValues(flag: Boolean) {
        this.usePercentValues = flag
    }

    fun setEndDes(des: Int) {
        this.endDes = des
    }

    fun setDataUnit(unit: String) {
        this.dataUnit = unit
    }

    /**
     * Offsets are only stored here; commonInitPieChart passes them to setExtraOffsets, so call
     * this before it.
     */
    fun setExtraOffeset(leftOffset: Float, rightOffset: Float, topOffset: Float, bottomOffset: Float) {
        this.extraLeftOffset = leftOffset
        this.extraRightOffset = rightOffset
        this.extraTopOffset = topOffset
        this.extraBottomOffset = bottomOffset
    }


    /**
     * Applies the stored settings to one chart without touching its data. centerText is used only
     * when non-empty, and lendFlag chooses between styling the legend at position type and hiding
     * it.
     */
    fun commonInitPieChart(context: Context, pieChart: PieChart, centerText: String, lendFlag: Boolean, type: Int) {
        pieChart.setUsePercentValues(usePercentValues)
        pieChart.description.isEnabled = false
        pieChart.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef
        pieChart.setTransparentCircleColor(Color.TRANSPARENT)
        pieChart.setHoleColor(Color.WHITE)
        pieChart.isDrawHoleEnabled = drawHole
        // This second call replaces the transparent color set above, so the ring around the hole
        // is drawn white at alpha 110 of 255.
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        // Both radii are percents of the pie radius, leaving a ring between 50 and 55.
        pieChart.holeRadius = 50f
        pieChart.transparentCircleRadius = 55f
        pieChart.setDrawSliceText(false)
        // An empty no-data text keeps the chart blank until data arrives or noChartData sets a
        // message.
        pieChart.setNoDataText("")
        pieChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.noDataTextColor))

        if (centerText.isNotEmpty()) {
            pieChart.centerText = centerText
            pieChart.setCenterTextColor(Color.BLACK)
        }
        // Rounded slices need the hole, so this turns it on even when drawHole is false.
        if (curvedSlices) {
            if (!pieChart.isDrawHoleEnabled) {
                pieChart.isDrawHoleEnabled = true
            }
            pieChart.setDrawRoundedSlices(true)
        } else {
            pieChart.setDrawSlicesUnderHole(false)
        }

        pieChart.setDrawEntryLabels(drawEntry)
        // When lendFlag is false the legend is disabled and type is ignored.
        if (lendFlag) {
            val l = pieChart.legend
            setLegendPos(l, type)
            l.setDrawInside(false)
            l.formSize = formSize
            l.textSize = textSize
            l.xEntrySpace = xEntrySpace
            l.yEntrySpace = yEntrySpace
            l.yOffset = yOffset
            l.isWordWrapEnabled = true
        } else {
            pieChart.legend.isEnabled = false
        }
        pieChart.setExtraOffsets(extraLeftOffset, extraRightOffset, extraTopOffset, extraBottomOffset)

        // entry label styling
        pieChart.isRotationEnabled = true
        pieChart.isHighlightPerTapEnabled = true
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)
    }

    /**
     * Maps type 0 to 11 onto vertical alignment, horizontal alignment and orientation; any other
     * value leaves the legend unchanged. For example type 6 centers the legend vertically on the
     * right with entries stacked vertically.
     */
    private fun setLegendPos(l: Legend, type: Int) {
        when (type) {
            0 -> {
                //上水平，居左
                l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.HORIZONTAL
            }
            1 -> {
                //上竖直，居左
                l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.VERTICAL
            }
            2 -> {
                //上水平，居中
                l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                l.orientation = Legend.LegendOrientation.HORIZONTAL
            }
            3 -> {
                //上水平，居右
                l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.HORIZONTAL
            }
            4 -> {
                //上竖直，居右
                l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.VERTICAL
            }
            5 -> {
                //中竖直，居左
                l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.VERTICAL
            }
            6 -> {
                //中竖直，居右
                l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.VERTICAL
            }
            7 -> {
                //底水平，居左
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.HORIZONTAL
            }
            8 -> {
                //底竖直，居左
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.VERTICAL

            }
            // This case sets no orientation, so the legend keeps whichever orientation it already
            // had.
            9 -> {
                //底水平，居中
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            }
            10 -> {
                //底水平，居右
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.HORIZONTAL
            }
            11 -> {
                //底竖直，居右
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.VERTICAL
            }
        }


    }


    /**
     * Builds one unlabeled data set from pieEntries with percent-formatted white values, drawn
     * only when flag is true, then replaces the chart's data and redraws with animation.
     */
    fun setPieData(context: Context, pieChart: PieChart, pieEntries: ArrayList<PieEntry>, flag: Boolean, tf: Typeface) {//控制百分比显示
        val dataSet = PieDataSet(pieEntries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 1f
        dataSet.iconsOffset = MPPointF(0F, 40F)
        dataSet.selectionShift = 5f
        // add a lot of colors
        dataSet.setColors(*ChartsUtils.lineColors)
        val data = PieData(dataSet)
        data.setDrawValues(flag)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(12f)
        data.setValueTextColor(ContextCompat.getColor(context, R.color.white))
        data.setValueTypeface(tf)
        pieChart.setData(data)

        // undo all highlights
        pieChart.highlightValues(null)
        // Clearing highlights before the redraw drops any selection that pointed into the replaced
        // data; animateY then grows the slices over 1500 ms.
        pieChart.invalidate()
        pieChart.animateY(1500)

    }


    /**
     * Like setPieData, but draws text outside the slices on leader lines. xFlag picks what goes
     * outside: true moves the x labels out, false moves the y values out, and the text colors are
     * swapped to match.
     */
    fun setPieDataWithLine(context: Context, pieChart: PieChart, pieEntries: ArrayList<PieEntry>, flag: Boolean, xFlag: Boolean, tf: Typeface) {//控制外置线的显示
        val dataSet = PieDataSet(pieEntries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 1f
        dataSet.iconsOffset = MPPointF(0F, 40F)
        dataSet.selectionShift = 5f
        // add a lot of colors
        dataSet.setColors(*ChartsUtils.lineColors)
        // The leader line starts at 95 percent of the slice radius and continues with segments of
        // length 0.5 and 0.4.
        dataSet.valueLinePart1OffsetPercentage = 95f
        dataSet.valueLinePart1Length = 0.5f
        dataSet.valueLinePart2Length = 0.4f
        if (xFlag) {
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        } else {
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        }
        val data = PieData(dataSet)
        data.setDrawValues(flag)
        // Reads the chart's own flag, so commonInitPieChart must run first for usePercentValues to
        // count; the suffix is % in percent mode and dataUnit otherwise, with endDes passed along.
        if (pieChart.isUsePercentValuesEnabled()) {
            data.setValueFormatter(PercentXAxisValueFormatter(endDes, "%"))
        } else {
            data.setValueFormatter(PercentXAxisValueFormatter(endDes, dataUnit))
        }
        data.setValueTextSize(12f)
        //判断显示的是x还是y的值
        if (xFlag) {
            // Text placed outside the slices gets textColorPrimary and text left on the slices
            // gets white.
            data.setValueTextColor(ContextCompat.getColor(context, R.color.white))
            pieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        } else {
            data.setValueTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            pieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.white))
        }
        data.setValueTypeface(tf)
        pieChart.setData(data)

        // undo all highlights
        pieChart.highlightValues(null)
        pieChart.invalidate()

        pieChart.animateY(1500)

    }

    /**
     * Clears the chart 100 ms later and sets a no-data message; since clear drops the data,
     * setPieData is needed to show slices again.
     */
    fun noChartData(context: Context, pieChart: PieChart) {
        // The no-argument Handler binds to the calling thread's Looper, so call this from a thread
        // that has one, normally the main thread.
        Handler().postDelayed(
                {
                    pieChart.clear()
                    pieChart.setNoDataText("未能为您查询到符合条件的数据")
                    pieChart.invalidate()
                }, 100
        )
    }
}
