package com.melnonia.energytrade.model

import java.io.Serializable

/**
 * A repair category. Serializable so it can be returned whole in an Intent.
 */
class MaintainClassModel : Serializable {
    /**
     * Both fields are serializable types, as the Intent round trip needs.
     */
    var id = 0
    var name = ""
}
