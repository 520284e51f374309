package com.github.mikephil.charting.chartsUtil

class ChartYDataEntity {
    // Falls back to 24 zero values when no data is set; otherwise copies all but the last value once
    val lineData: ArrayList<Double>
        get() {
            // With no data, a fresh list of 24 zeros is built on every read, so edits to it are
            // not kept.
            if (data == null) {
                initData = ArrayList<Double>()
                for (i in 0..23) {
                    initData!!.add(0.0)
                }
            } else if (initData == null) {
                initData = ArrayList<Double>()
                // Stops one short of the end and skips nulls, so data of 5 values yields 4; an
                // empty list yields an empty result.
                for (i in 0 until data!!.size - 1) {
                    if (data!![i] != null) {
                        initData!!.add(data!![i])
                    }
                }
            }
            // Once built from data, the copy is cached; later changes to data are not seen until
            // initData is reset to null.
            return initData!!
        }

    var name: String = ""
    var data: List<Double>? = null
    @JvmName("nameOf") fun getName() = name // getter-style call used by CombinedChartUtils
    @JvmName("dataOf") fun getData() = data
    var initData: ArrayList<Double>? = null
}
