/*
 * Mutable holder with zero or empty defaults; createDate is a String.
 */
package com.melnonia.energytrade.model

class TaskProblemModel {
    var id = 0
    var problemType = 0
    var content = ""
    var taskid = 0
    var createDate = ""
}
