/*
 * Holds one redemption-history entry as Gson reads it from JSON, with each field bound to its
 * snake_case key by SerializedName. toModel turns it into the domain PointRedemptionHistory, and
 * because every field is private, that call is the only way other code reads them.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.google.gson.annotations.SerializedName

internal data class PointRedemptionHistoryResponseDto(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("point_amount")
    private val pointAmount: Int,
    @SerializedName("date")
    private val date: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("description")
    private val description: String
) {
    fun toModel(): PointRedemptionHistory {
        return PointRedemptionHistory(
            id = id,
            title = title,
            description = description,
            date = date.toDateWithoutTimezone(),
            pointAmount = pointAmount
        )
    }
}
