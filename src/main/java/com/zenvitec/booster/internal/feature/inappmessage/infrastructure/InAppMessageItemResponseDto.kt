/*
 * Holds one Gson-decoded in-app message entry and converts it into the domain InAppMessage.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class InAppMessageItemResponseDto(
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("deeplink") val deepLink: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("image_url") val imageUrl: String,
) {
    /**
     * A null campaign id, deep link or destination is each replaced by the same Native.a result,
     * so the model never gets null for these three, while imageUrl is copied as is.
     */
    fun toModel() = InAppMessage(
        campaignId = campaignId ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        deepLink = deepLink ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        destination = destination ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        imageUrl = imageUrl
    )
}
