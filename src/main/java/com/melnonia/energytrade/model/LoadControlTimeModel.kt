/*
 * Time window record with an id, a use flag, and effect and expire times.
 */
package com.melnonia.energytrade.model

class LoadControlTimeModel {
    var id = 0
    var useFlag = 0
    var effectTime = 0
    var expireTime = 0
}
