/*
 * Serializable mutable appliance record, so Java serialization can carry instances; every field
 * has a default, so an instance is valid before anything fills it.
 */
package com.melnonia.energytrade.model

import java.io.Serializable

class ApplianceModel : Serializable {
    var id = 0
    var customer_code = ""
    var name = ""
    var type = 0
    var brandid = 0
    var modelid = 0
    var site = ""
    var energyLabel = 0
    var ratedPower = 0.0
    var socketName = ""
    var socketid = -1 // 插座id
    var CODE = ""
    /**
     * STATUS starts at 4, unlike the other integer fields, which start at 0.
     */
    var STATUS = 4
    var code = ""
    var agc_flag = 0
    var effect_time = 0
    var expire_time = 0
    var protocol = 0
    var addr = 0
    var area_code = ""
}
