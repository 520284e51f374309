/*
 * Groups three nullable lists of NoticeModel, which stay null until assigned.
 */
package com.melnonia.energytrade.model

import java.util.ArrayList

class HomeNoticeModel {
    var sys: ArrayList<NoticeModel>? = null
    var subst: ArrayList<NoticeModel>? = null
    var company: ArrayList<NoticeModel>? = null
}
