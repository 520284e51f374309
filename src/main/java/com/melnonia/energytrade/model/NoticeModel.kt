package com.melnonia.energytrade.model

/**
 * One notice: noticeType 0 system, 1 residential area, 2 operator; createDate is text such as
 * "2020-01-02T03:04:05".
 */
class NoticeModel {
    /**
     * Starts at 0, so an unset type reads as a system notice.
     */
    var noticeType = 0
    var content = ""
    var createDate = ""
}
