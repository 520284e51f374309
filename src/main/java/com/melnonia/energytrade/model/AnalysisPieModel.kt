/*
 * Holds five Double figures named for utilities and fees, each starting at 0.0.
 */
package com.melnonia.energytrade.model

class AnalysisPieModel {
    var elec = 0.0
    var gas = 0.0
    var water = 0.0
    var heatingMoney = 0.0
    var propertyMoney = 0.0
}
