package com.zenvitec.buzzad.benefit.core.ad

/**
 * The ad server's endpoint that a unit's ads are requested from.
 */
enum class RequestTarget(val path: String) {
    V3_ADS("v3/ads");

    companion object {
        /** An unknown path gives the default target. */
        @JvmStatic
        fun map(path: String): RequestTarget = values().firstOrNull { it.path == path } ?: V3_ADS
    }
}
