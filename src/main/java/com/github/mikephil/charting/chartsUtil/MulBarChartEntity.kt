/*
 * Holds x labels and y series for a multi-bar chart. When null, the getters fill xData with labels
 * "0" to "23" and yData with one empty ChartYDataEntity, and store them so later reads return the
 * same list; getXData and getYData go through these defaults.
 */
package com.github.mikephil.charting.chartsUtil

/**
 * 多个柱状图
 */
class MulBarChartEntity {
    val xData_2: ArrayList<String>
        get() {
            if (xData == null) {
                xData = ArrayList<String>()
                for (i in 0..23) {
                    xData!!.add(i.toString())
                }
            }
            // The cast fails if xData was assigned a MutableList that is not an ArrayList.
            return xData as ArrayList<String>
        }

    var xData: MutableList<String>? = null
    fun getXData() = xData_2
    fun getYData() = yData_2

    val yData_2: ArrayList<ChartYDataEntity>
        get() {
            if (yData == null) {
                yData = ArrayList()
                yData!!.add(ChartYDataEntity())
            }
            return yData as ArrayList<ChartYDataEntity>
        }

    var yData//y轴数组
            : MutableList<ChartYDataEntity>? = null
}
