/*
 * Gson-mapped verification reply whose toModel copies the boolean "result" and the message into a
 * ReferralVerificationResult.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.google.gson.annotations.SerializedName

internal data class ReferralVerificationResultDto(
    @SerializedName("result")
    val verified: Boolean,
    @SerializedName("message")
    val message: String?,
) {
    fun toModel(): ReferralVerificationResult {
        return ReferralVerificationResult(
            verified = verified,
            message = message,
        )
    }
}
