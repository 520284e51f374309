/*
 * Serializable maintenance item record whose cost is held as a string.
 */
package com.melnonia.energytrade.model

import java.io.Serializable

class MaintainItemModel : Serializable {
    var id = 0
    var classid = 0
    var name = ""
    var cost = ""
}
