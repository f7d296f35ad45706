package com.zenrovel.cashblock.business.data.behavior.basement.network

/**
 * The request methods XrayTask knows. code is the number a XrayRequest carries, value the HTTP
 * verb; NONE marks a number that is no method.
 */
enum class XrayMethod(val code: Int, val value: String) {
    NONE(-2, ""),
    GET(0, "GET"),
    POST(1, "POST"),
    PUT(2, "PUT"),
    DELETE(3, "DELETE");

    companion object {
        fun of(code: Int): XrayMethod = values().find { it != NONE && it.code == code } ?: NONE
    }
}
