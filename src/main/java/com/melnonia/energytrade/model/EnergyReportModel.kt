/*
 * Mutable energy report entry; both dates start null, so readers must handle a missing date.
 */
package com.melnonia.energytrade.model

import java.util.Date

class EnergyReportModel {
    var startBd = 0.0
    var endBd = 0.0
    var dl = 0.0
    var startDate: Date? = null
    var endDate: Date? = null
    var initFlag = true
    var type = -1
    var meterName = ""
}
