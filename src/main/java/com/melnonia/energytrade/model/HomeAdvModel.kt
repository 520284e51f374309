/*
 * Mutable home advertisement record with text, URL, counter and date fields, with dates kept as
 * strings.
 */
package com.melnonia.energytrade.model

class HomeAdvModel {
    var id = 0
    var title = ""
    var summary = ""
    var content = ""
    var imageurl = ""
    var linkurl = ""
    var orders = 0
    var pubflag = 0
    var viewcount = 0
    var invalidDate = ""
    var createDate = ""
}
