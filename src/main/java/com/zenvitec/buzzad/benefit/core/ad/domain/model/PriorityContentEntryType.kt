package com.zenvitec.buzzad.benefit.core.ad.domain.model

/**
 * Where the priority content is asked for, as the request names it.
 */
enum class PriorityContentEntryType(val payload: String) {
    NATIVE_OVERLAY("native_overlay"),
}
