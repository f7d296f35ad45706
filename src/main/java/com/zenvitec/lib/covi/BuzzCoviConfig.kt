package com.zenvitec.lib.covi

/**
 * What to request: when the video may play by itself, and the placement (pcode) and category of the
 * ad.
 */
data class BuzzCoviConfig(
    val autoPlay: AutoPlay,
    val pcode: String,
    val category: String,
) {
    enum class AutoPlay {
        ENABLED,
        DISABLED,
        ON_WIFI,
    }
}
