/*
 * Models a request's outcome as exactly one of two cases. Success carries a status code, optional
 * headers and the body text. Failure carries a code, optional headers, an optional reason and an
 * optional parsed JSON body. Being sealed, a when over it needs only these two branches to be
 * exhaustive.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.goggles.Native
import org.json.JSONObject

sealed class XrayResponse {
    data class Success(
        val code: Int,
        val headers: HashMap<String, String>? = null,
        val body: String,
    ) : XrayResponse() {
        /**
         * Appends a prefix string from Native.a, then each field preceded by a separator string.
         * The body text is appended whole, with no truncation.
         */
        override fun toString(): String {
            return StringBuffer(Native.a("000018ad42c874fcde7672b666216f7f4f9df415")).apply {
                append(code)
                append(Native.a("000018ab34100773f537bbdb6b731dcd24d54df5"))
                append(headers)
                append(Native.a("000018422496ffdc8114c4a572749e723ec39cba"))
                append(body)
                append(")")
            }.toString()
        }
    }

    data class Failure(
        val code: Int,
        val headers: HashMap<String, String>? = null,
        val reason: String? = null,
        val body: JSONObject? = null,
    ) : XrayResponse() {
        /**
         * Null headers, reason or body are printed as "null" rather than skipped.
         */
        override fun toString(): String {
            return StringBuffer(Native.a("0000183feb00eaedc75aae9f88ca8dd2b7f3e670")).apply {
                append(code)
                // This separator and the body separator reuse the same Native.a calls as Success,
                // so shared fields render alike in both cases.
                append(Native.a("000018ab34100773f537bbdb6b731dcd24d54df5"))
                append(headers)
                append(Native.a("000018acd6258feda8e1086993d0b7cdadc32c0a"))
                append(reason)
                append(Native.a("000018422496ffdc8114c4a572749e723ec39cba"))
                append(body)
                append(")")
            }.toString()
        }
    }
}
