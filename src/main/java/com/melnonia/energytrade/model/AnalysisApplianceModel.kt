/*
 * Mutable record holding an appliance name, a numeric type and a dl value.
 */
package com.melnonia.energytrade.model

class AnalysisApplianceModel {
    var applianceName = ""
    var applianceType = 0
    var dl = 0.0
}
