/*
 * Mutable appliance brand record with a numeric id and type plus name and factory strings.
 */
package com.melnonia.energytrade.model

class ApplianceBrandModel {
    var id = 0
    var type = 0
    var name = ""
    var factory = ""
}
