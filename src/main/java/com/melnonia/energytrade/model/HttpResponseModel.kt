package com.melnonia.energytrade.model

/**
 * The server's reply envelope: status 0 means success, data holds the result as JSON text and
 * error the message of a failure. Status starts at -1 so an unparsed reply never reads as success.
 */
class HttpResponseModel {
    var status: Int = -1
    /**
     * Either may be null, so check before parsing or showing them.
     */
    var data: String? = null
    var error: String? = null
}
