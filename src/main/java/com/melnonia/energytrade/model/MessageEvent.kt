/*
 * Immutable pair of an integer type code and a string payload.
 */
package com.melnonia.energytrade.model

class MessageEvent(val type: Int, val data: String)
