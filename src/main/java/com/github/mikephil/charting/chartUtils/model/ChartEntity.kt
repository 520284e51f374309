package com.github.mikephil.charting.chartUtils.model

/**
 * @function 图表 entity
 */
class ChartEntity {
    var xData: MutableList<String>? = null // x data
    var yData: MutableList<ChartYDataEntity>? = null // y data
    val xData_2: ArrayList<String> get() = getXData() // x data, defaults filled in
    val yData_2: ArrayList<ChartYDataEntity> get() = getYData() // y data, defaults filled in

    /**
     * When unset, fills x labels "0" to "23", one per hour slot, and keeps them for later calls.
     */
    fun getXData(): ArrayList<String> {
        if (this.xData == null) {
            this.xData = mutableListOf();
            for (i in 0..23) {
                this.xData!!.add(i.toString())
            }
        }
        // Relies on the list being an ArrayList; a list of another type assigned to xData fails
        // this cast.
        return this.xData as ArrayList<String>
    }

    /**
     * When unset, creates one default series, so callers always get at least one entry.
     */
    fun getYData(): ArrayList<ChartYDataEntity> {
        if (this.yData == null) {
            this.yData = mutableListOf();
            this.yData!!.add(ChartYDataEntity());
        }
        return this.yData as ArrayList<ChartYDataEntity>
    }
}
