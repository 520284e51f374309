/*
 * Mutable holder for a float value, a label and a color, red by default.
 */
package com.github.mikephil.charting.chartUtils.model

import android.graphics.Color

class LimitEntity {
    var value: Float = 0f
    var name: String = ""
    var color: Int = Color.RED
}
