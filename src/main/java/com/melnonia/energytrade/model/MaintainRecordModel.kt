/*
 * Mutable record holder with zero or empty defaults; createDate, accept_time and done_time are
 * Long, and both flags are Int.
 */
package com.melnonia.energytrade.model

class MaintainRecordModel {
    var id = 0
    var substName = ""
    var className = ""
    var itemName = ""
    var createDate: Long = 0
    var accept_time: Long = 0
    var done_time: Long = 0
    var house_number = ""
    var linkman = ""
    var comments = ""
    var done_flag: Int = 0
    var accept_flag: Int = 0

}
