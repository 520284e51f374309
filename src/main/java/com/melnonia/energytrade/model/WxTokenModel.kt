/*
 * Mutable token holder; expires_in is an Int and every other field starts as an empty string.
 */
package com.melnonia.energytrade.model

class WxTokenModel {
    var access_token: String = ""
    var scope: String = ""
    var expires_in: Int = 0
    var refresh_token: String = ""
    var unionid: String = ""
    var openid: String = ""
}
