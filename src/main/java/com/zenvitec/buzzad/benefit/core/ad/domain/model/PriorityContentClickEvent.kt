package com.zenvitec.buzzad.benefit.core.ad.domain.model

/**
 * What the user last clicked where priority content showed, as the next request tells the server.
 */
enum class PriorityContentClickEvent(val payload: String) {
    NATIVE_AD("native_ad"),
    OVERLAY("overlay");

    companion object {
        /** The event whose payload this is; null for none or an unknown one. */
        fun fromPayload(payload: String?): PriorityContentClickEvent? = values().firstOrNull { it.payload == payload }
    }
}
