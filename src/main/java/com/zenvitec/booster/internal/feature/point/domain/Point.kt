package com.zenvitec.booster.internal.feature.point.domain

/**
 * Contains information for a point.
 *
 * @param amount The amount of a point.
 * @param unit The display unit of a point.
 * @param description The description of a point.
 * @param iconUrl The url of an icon of a point.
 *
 */
internal data class Point constructor(val amount: Int, val unit: String, val description: String, val iconUrl: String) {
    companion object {
        @JvmField
        val DEFAULT_POINT_UNIT: String? = null
    }
}
