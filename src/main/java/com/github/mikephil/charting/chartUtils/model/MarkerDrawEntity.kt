package com.github.mikephil.charting.chartUtils.model

/**
 * One measured line of marker text: the text, its width and its height (or running baseline offset).
 */
class MarkerDrawEntity {
    /**
     * Declared non-null and starting empty, so readers need no null check.
     */
    var value: String = ""
    var width: Float = 0f
    var height: Float = 0f
}
