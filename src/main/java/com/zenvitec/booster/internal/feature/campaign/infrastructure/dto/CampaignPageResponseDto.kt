package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.CampaignDetailsMapper
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Campaign Page
 */
data class CampaignPageResponseDto(
    /**
     * The type of this campaign page.
     */
    @SerializedName("page_type")
    val pageType: String,

    /**
     * The ID of this campaign page.
     */
    @SerializedName("page_id")
    val pageId: String,

    /**
     * The detailed info of this campaign page.
     */
    @SerializedName("page_detail")
    val pageDetails: JsonObject,

    /**
     * The modular page details of this campaign page, if any.
     */
    @SerializedName("page_details_v2")
    val modularPageDetails: JsonObject?,
) {
    /**
     * Returns a cold Single, so mapping runs on each subscription, and all subscriptions share the
     * mapper created here.
     */
    fun toSingleModel(): Single<CampaignDetails> {
        val mapper: CampaignDetailsMapper = CampaignDetailsMapper()

        return Single.create { emitter: SingleEmitter<CampaignDetails> ->
            val (pageType, _, _, modularPageDetails) = this

            try {
                // A non-empty modular details object takes priority over the page type, and an
                // empty one is handled as a regular campaign.
                if (modularPageDetails != null && modularPageDetails.size() != 0) {
                    // Modular Campaign
                    return@create emitter.onSuccess(
                         mapper.fromModularPageResponseDto(this),
                    )
                } else {
                    // Regular Campaign
                    emitter.onSuccess(
                        if (pageType == Native.a("000025a9f5f39bcfcd92bde79b8288896aa2c9f0") ||
                            pageType == Native.a("000025aade13f868837e7f70112ffa7b2c5051b6")
                        ) {
                            mapper.fromDeprecatedCampaign(this)
                        } else if (pageType.contains(Native.a("000023fd41e1db150447835bbb642d8e358d1eac"))) {
                            mapper.fromReferralCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ab1c0aa94a27c053ea23a644411df6e05b") ||
                            pageType == Native.a("000025acd4232db913c4316bd50d76ac333c03cc")
                        ) {
                            mapper.fromStampCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ada8941d71ef49df44d03b66786dee66fc")) {
                            mapper.fromAttendanceCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ae64aba1b761092d2724be5605ca66f768")) {
                            mapper.fromAttendanceCampaignV2PageResponseDto(this)
                        } else if (pageType.contains(Native.a("000024dd6e2e325925cf2859e8f455940d1d292c4cbad32da9eab933c0a37dab7661b590"))) {
                            mapper.fromOptInMarketingCampaignPageResponseDto(this)
                        } else if (pageType.contains(Native.a("000024e010e694acfacd96f1100f042e62df292a"))) {
                            mapper.fromCampaignResultPageResponseDto(this)
                        } else {
                            // Unrecognized page types still succeed, with the unknown-page model.
                            mapper.fromUnknownCampaignPageResponseDto(this)
                        },
                    )
                }
            } catch (e: Exception) {
                // Mapping failures never reach subscribers as errors: they get the unknown-page
                // model, and the warning is logged after it is emitted.
                emitter.onSuccess(mapper.fromUnknownCampaignPageResponseDto(this))
                BuzzLog.w(
                    Native.a("000025af9d559121d0555c939ba8b22da14517a7"),
                    Native.a("000025b0ec8fbebd51ccd7b32b350f2c344c1a00fe954a6bb0f74143c221b934bfee41cb"),
                )
            }
        }
    }
}
