/*
 * Mirrors one list item of the API response, mapping snake_case JSON keys onto fields that toModel
 * copies into a ListEntryPoint.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint

internal data class ListEntryPointResponseDto(
    @SerializedName("campaign_id")
    val campaignId: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("label")
    val label: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon_url")
    val iconUrl: String,
) {
    /**
     * Arguments are passed by position, so both constructors must keep this field order.
     */
    fun toModel() = ListEntryPoint(campaignId, deeplink, destination, label, name, iconUrl)
}
