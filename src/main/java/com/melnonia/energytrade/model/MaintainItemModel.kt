package com.melnonia.energytrade.model

/**
 * The cost is text, so it must be parsed before doing arithmetic.
 */
class MaintainItemModel {
    var id = 0
    var classid = 0
    var name = ""
    var cost = ""
}
