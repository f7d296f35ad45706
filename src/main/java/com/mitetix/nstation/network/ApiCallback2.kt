package com.mitetix.nstation.network

/**
 * Answer of a [RequestConfig]: success with the JSON body, or failure with the error text.
 */
fun interface ApiCallback2 {
    fun onResult(success: Boolean, data: String)
}
