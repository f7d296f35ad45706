/*
 * Gson-mapped authorization reply, turned by toModel into the domain ReferralAuthorizationResult
 * the rest of the feature uses.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.google.gson.annotations.SerializedName

internal data class ReferralAuthorizationResultDto(
    @SerializedName("result")
    val authorized: Boolean,
    @SerializedName("message")
    val errorMessage: String?,
    @SerializedName("reward_message")
    val rewardMessage: CampaignPageResponseDto.CampaignRewardMessageResponseDto?,
) {
    /**
     * Copies authorized and errorMessage unchanged and converts the optional reward message
     * through its own toModel; a null reward stays null.
     */
    fun toModel(): ReferralAuthorizationResult {
        return ReferralAuthorizationResult(
            authorized = authorized,
            errorMessage = errorMessage,
            rewardMessage = rewardMessage?.toModel(),
        )
    }
}
