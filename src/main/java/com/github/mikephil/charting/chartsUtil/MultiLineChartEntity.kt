/*
 * Holds x labels and y series for a multi-line chart. When null, xData_2 stores labels "0" to "23"
 * and yData_2 stores a single empty ChartYDataEntity, so each later read returns that same list.
 */
package com.github.mikephil.charting.chartsUtil

/**
 * 多条折线图
 */
class MultiLineChartEntity {
    /**
     * X数据
     */
    val xData_2: ArrayList<String>
        get() {
            if (xData == null) {
                xData = ArrayList()
                for (i in 0..23) {
                    xData!!.add(i.toString())
                }
            }
            return xData as ArrayList<String>
        }
    var xData: MutableList<String>? = null
    var yData//y轴数组
            : MutableList<ChartYDataEntity>? = null

    val yData_2: ArrayList<ChartYDataEntity>
        get() {
            if (yData == null) {
                yData = ArrayList()
                yData!!.add(ChartYDataEntity())
            }
            // Throws if yData was assigned a list type other than ArrayList.
            return yData as ArrayList<ChartYDataEntity>
        }

}
