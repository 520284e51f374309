/*
 * Mutable holder for a chart string and two energy totals that start at zero.
 */
package com.melnonia.energytrade.model

class AnalysisBarModel {
    var chart = ""
    var energy_z = 0.0
    var energy_lastMon = 0.0
}
