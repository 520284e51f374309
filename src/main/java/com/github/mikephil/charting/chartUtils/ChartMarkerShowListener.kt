/*
 * Reports marker visibility changes, passing the entry and highlight, which may be null.
 */
package com.github.mikephil.charting.chartUtils

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

// 图表标记显示弹窗监听
interface ChartMarkerShowListener {
    fun onMarkerShowChange(value: Boolean, e: Entry?, highlight: Highlight?)
}
