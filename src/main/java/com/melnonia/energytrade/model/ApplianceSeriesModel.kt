package com.melnonia.energytrade.model

/**
 * An appliance model (series) of a brand.
 */
class ApplianceSeriesModel {
    /**
     * Starts at 0 and empty text; name is declared non-null.
     */
    var id = 0
    var name = ""
}
