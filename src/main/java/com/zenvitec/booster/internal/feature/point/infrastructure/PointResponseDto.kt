/*
 * Gson target for the point-balance response: the point_unit key fills unit and icon_url fills
 * iconUrl. toModel copies all four values unchanged into the domain Point, and is the only way out
 * because the fields are private.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.google.gson.annotations.SerializedName

internal data class PointResponseDto(
    @SerializedName("amount")
    private val amount: Int,
    @SerializedName("point_unit")
    private val unit: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("icon_url")
    private val iconUrl: String
) {
    fun toModel(): Point {
        return Point(
            amount = amount,
            unit = unit,
            description = description,
            iconUrl = iconUrl
        )
    }
}
