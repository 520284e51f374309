/*
 * Mutable pay-order result holder: status starts at 1, and the strings start empty.
 */
package com.melnonia.energytrade.model

class AiPayOrderModel {
    var status = 1
    var error = ""
    var data = ""
    var payWaterno = ""
}
