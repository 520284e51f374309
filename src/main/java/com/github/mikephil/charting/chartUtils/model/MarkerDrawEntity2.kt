/*
 * Mutable sizing record: a list of MarkerDrawEntity items, a text value, and two width/height
 * pairs, one for the item and one for its list.
 */
package com.github.mikephil.charting.chartUtils.model

class MarkerDrawEntity2 {
    var nameList: ArrayList<MarkerDrawEntity>? = null // 点左侧占领空间
    var value: String = "" // 点所在时间
    var width: Float = 0f // item 长・・・
    var height: Float = 0f

    var nameListWidth: Float = 0f // nameList 长、宽
    var nameListHeight: Float = 0f
}
