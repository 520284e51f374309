/*
 * Mutable customer record: id and houseid start at -1, while typeid, cert_type, substid and
 * groupno start at 1.
 */
package com.melnonia.energytrade.model

class CustomerModel {
    var id = -1
    var typeid = 1
    var code = ""
    var name = ""
    var house_number = ""
    var telephone = ""
    var address = ""
    var cert_type = 1
    var cert_number = ""
    var substid = 1
    var substName = ""
    var consumerGroupName = ""
    var groupno = 1
    var houseid = -1
}
