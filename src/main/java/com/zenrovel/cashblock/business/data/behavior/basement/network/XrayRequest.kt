/*
 * Describes one outgoing request as an immutable value: a tag, an integer method code, a URL, and
 * optional header and body maps. Its text form joins every field in a fixed order.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.goggles.Native

data class XrayRequest(
    val requestTag: String,
    val requestMethod: Int,
    val requestUrl: String,
    val requestHeaders: HashMap<String, String>? = null,
    val requestBody: HashMap<String, Any>? = null,
) {
    /**
     * Builds the text by appending a string from Native.a before each field. A null header or body
     * map is appended as "null", and the closing parenthesis is literal.
     */
    override fun toString(): String {
        return StringBuffer(Native.a("000018a6067edfcaa6e0e040c8319c0375292ade943e64fd012b65d6602206663bad995b")).apply {
            append(requestTag)
            append(Native.a("000018a7ccc3927cfadb866aa2c95143be45f5830dd7b160e387f17ce9a0a2a723a4f676"))
            append(requestMethod)
            append(Native.a("000018a8c6163a0899a3f36d894c770df0489f32"))
            append(requestUrl)
            append(Native.a("000018a9ff3302e5615e25d1d07059229e4ece6a8cc20fe58e3bdecec1e81c3b1467cd43"))
            append(requestHeaders)
            append(Native.a("000018aa6cc3caeaaae677d81739330bd28ff169"))
            append(requestBody)
            append(")")
        }.toString()
    }
}
