/*
 * Holds one named y series with a unit type code and a cached value list.
 */
package com.github.mikephil.charting.chartUtils.model

/**
 * y数据 entity
 */
class ChartYDataEntity {
    var data: MutableList<Double>? = null // 数据，长度24个单位值
    var name: String = "" // y轴数值名
    var yType: Int = 0 // y轴数据单位类型
    var initData: ArrayList<Double>? = null // 拷贝 data

    /**
     * Without data, this returns a fresh list of 24 zeros on every call. Otherwise the first call
     * fills initData from data, and later calls return that cached list even if data has changed
     * since.
     */
    fun getLineData(): ArrayList<Double> {
        if (this.data == null) {
            this.initData = ArrayList<Double>();
            for (i in 0 until 24) {
                initData!!.add(0.0)
            }
        } else if (this.initData == null) {
            this.initData = ArrayList<Double>();
            for ((index, item) in this.data!!.withIndex()) {
                if (index < this.data!!.size - 1) {
                    if (this.data!![index] != null) {
                        this.initData!!.add(this.data!![index]!!)
                    }
                }
            }
        }
        return this.initData!!
    }
}
