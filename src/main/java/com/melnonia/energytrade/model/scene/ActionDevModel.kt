package com.melnonia.energytrade.model.scene

/**
 * A device offered in the action device picker; select is 1 when chosen, 0 when not.
 */
class ActionDevModel {
    var id = 0
    var name = ""
    var type = 0
    /**
     * Starts at 0, so a new device begins unchosen.
     */
    var select = 0
}
