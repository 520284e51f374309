/*
 * Mutable user holder; id starts at -1 and every string field starts empty.
 */
package com.melnonia.energytrade.model

class UserModel {
    var id = -1
    var username = ""
    var password = ""
    var nickname = ""
    var truename = ""
    var mobile = ""
    var email = ""
    var registerType: Int = 0//注册方式：0 渠道 1：自主
    var token = ""
}
