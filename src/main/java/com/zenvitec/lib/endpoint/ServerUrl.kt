/*
 * Wraps a server address; relativeUrl appends by plain concatenation, so
 * ServerUrl("a/").relativeUrl("b") gives "a/b" and no slash is added.
 */
package com.zenvitec.lib.endpoint

import com.goggles.Native

data class ServerUrl(val url: String) {

    fun contains(str: String) = url.contains(str)

    fun relativeUrl(str: String): ServerUrl = ServerUrl("$url$str")

    override fun toString(): String {
        return buildString {
            append(Native.a("0000382cc37f1495ea645b60b20463839b32b1fb"))
            append(url)
            append(')')
        }
    }
}
