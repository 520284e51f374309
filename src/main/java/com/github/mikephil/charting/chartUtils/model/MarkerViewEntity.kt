package com.github.mikephil.charting.chartUtils.model

/**
 * @function 表格showmarkeview 参数实体
 */
class MarkerViewEntity {
    /**
     * One name and value row shown in the marker popup.
     */
    var name: String = "" // x数据名称
    var value: String = "" // x数据值
}
