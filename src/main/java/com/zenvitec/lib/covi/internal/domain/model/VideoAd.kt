/*
 * Holds the four text fields of a loaded video ad and gives them a custom text form.
 */
package com.zenvitec.lib.covi.internal.domain.model

import com.goggles.Native

data class VideoAd(
    val title: String,
    val description: String,
    val cta: String,
    val iconUrl: String
) {
    /**
     * Emits title, description, cta and iconUrl in that order, each preceded by a string from
     * Native.a, then a closing ')'.
     */
    override fun toString(): String {
        return buildString {
            append(Native.a("00003819414dc567d11b84f990b66f916dfbbe39"))
            append(title)
            append(Native.a("000037ec0776f2485a201b7ac41f43ed02802082"))
            append(description)
            append(Native.a("000037ed359889a58be394021fa7133f833e8129"))
            append(cta)
            append(Native.a("000037eebcf687d65f529d16f7d3829f2f5aae29"))
            append(iconUrl)
            append(')')
        }
    }
}
