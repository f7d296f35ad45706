/*
 * Builds the header map for requests: a fixed value decoded through Native.a under
 * BUZZ_HEADER_CONTENT_TYPE, plus the constructor's buzzUUId under BUZZ_HEADER_BUZZ_UUID.
 */
package com.zenvitec.bi

import com.goggles.Native

class DefaultHeaderBuilder(private val buzzUUId: String) : HeadersBuilder {
    override fun getHeaders(): Map<String, String> {
        // Each call returns a new map, so changing one result does not affect later calls.
        val headers = mutableMapOf<String, String>()
        headers[BUZZ_HEADER_CONTENT_TYPE] = Native.a("00001860b13838e43c7671e1ec29e30820597d13da8d02412d72ada8d5c07664e52104ad")
        headers[BUZZ_HEADER_BUZZ_UUID] = buzzUUId
        return headers
    }

    companion object {
        @JvmField
        val BUZZ_HEADER_CONTENT_TYPE = Native.a("000017c2a138a0f108985ffb17473b1526745a81")
        @JvmField
        val BUZZ_HEADER_BUZZ_UUID = Native.a("000020fbda40756dd1096aebe7744a6e1f72a54b")
    }
}
