/*
 * Holds a name and value pair, both empty strings by default.
 */
package com.github.mikephil.charting.chartsUtil

class ChartMarkerViewEntity {
    var name: String = ""
    var value: String = ""

}
