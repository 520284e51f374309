/*
 * One selectable option: its label and whether it is chosen.
 */
package com.melnonia.energytrade.model.scene

class CondTimeModel {
    var name: String = ""   // 选择项内容（如无限制）
    var isSelect: Boolean = false   // 选择标志
}
