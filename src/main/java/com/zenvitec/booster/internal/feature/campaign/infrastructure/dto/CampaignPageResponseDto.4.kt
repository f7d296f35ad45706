package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

/**
 * Never instantiated because the constructor is private; it only groups the two response types.
 */
internal class CampaignPageResponseDto private constructor() {
    /**
     * Gson fills these fields by reflection, so a missing JSON key can still leave a non-null
     * property null.
     */
    internal data class CustomCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("button_text") val buttonText: String,
        @SerializedName("button_url") val buttonUrl: String,
        @SerializedName("button_enable") val buttonEnable: Boolean,
        @SerializedName("button_visibility") val buttonVisibility: Boolean,
        @SerializedName("reward_message") val rewardMessage: CampaignRewardMessageResponseDto?,
    ) {
        /**
         * Replaces the generated data-class toString, so any field added to the constructor is
         * left out of the output until it is also appended here.
         */
        override fun toString(): String {
            // A null rewardMessage is appended as the text "null".
            return Native.a("000025461e77019e9c1164f5c03c2e48bd30567fba3c03682ccb5b3ca455949e7b2171d2f0aacad5ea620f81fc581ee56289b353") +
                toolbarText + Native.a("000024245d33e533d119179c66bfdb406c955e15") +
                imageUrl + Native.a("000024ce084894ea23854e4582868f7a40cd2378") +
                buttonText + Native.a("00002539ee7cc71f7c530a98edea56d21ec6c745") +
                buttonUrl + Native.a("0000253a8d8a7c6f9a8ef63c3750fd6685a22250") +
                buttonEnable + Native.a("0000254710c254debb3270721b93b72bcb3844239fc502f459dc8fc2256a042521e0c95b") +
                buttonVisibility + Native.a("000024639eadb9c5db702294503bc668d36d67462a7465034945dfd572e452772693767a") +
                rewardMessage + ")"
        }
    }

    /**
     * Several properties are named differently from their JSON keys, for example "input_url" maps
     * to verificationUrl. Properties can be renamed freely, but the key strings must match the
     * server.
     */
    internal data class ReferralCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String,
        @SerializedName("first_title") val firstTitle: String,
        @SerializedName("second_title") val secondTitle: String,
        @SerializedName("guide_message") val guideMessage: String,
        @SerializedName("code") val code: String,
        @SerializedName("code_description") val codeDescription: String,
        @SerializedName("button_text") val copyButtonText: String,
        @SerializedName("status_message")
        val copyButtonGuideMessage: String,
        @SerializedName("navigate_enable")
        val navigateEnable: Boolean,
        @SerializedName("referral_message")
        val referralMessage: String,
        @SerializedName("notice") val notice: List<String>,
        @SerializedName("error_message")
        val blockNavigationMessage: String,
        @SerializedName("reward_message") val rewardMessage: CampaignRewardMessageResponseDto?,
        @SerializedName("input_url") val verificationUrl: String,
        @SerializedName("validate_url") val authorizationUrl: String,
        @SerializedName("current_registered") val currentRegistered: Int,
        @SerializedName("referral_inviter_limit") val referralInviterLimit: Int?,
    ) {
        /**
         * Replaces the generated toString, so new fields must be appended here by hand.
         */
        override fun toString(): String {
            // notice is appended in List form, for example [a, b]. A null referralInviterLimit is
            // appended as "null".
            return Native.a("00002586076a6297fbe9435beee99893d76f07903c10ec337dc41915b4e39765eb52d5a092c84991b8bad191925198ca52aea2ff") +
                toolbarText + Native.a("000025381de4df8064e0231935767aac5c9361cb") +
                firstTitle + Native.a("000024aed61f9b0243f232d8c6b9fc61493d5932") +
                secondTitle + Native.a("000024af2180c9ebcda029c935f7e45aa2615e0e") +
                guideMessage + Native.a("0000258783e00da7fa2415011a16448f841fbfc6") +
                code + Native.a("000024badc5fa56a8ebd7897dd16320c028bccc0d60b7cbd4b34e9463b97d814a2f8813f") +
                codeDescription + Native.a("000024bbcf8928090b59f6d2151e999b222f4b0b7aadcb2d4a80b791fa99285f157e30fe") +
                copyButtonText + Native.a("0000258840c8a0c39a537f0291bd0ea1e407d1d22515df94f38f4bf698da5da30af4c296") +
                copyButtonGuideMessage + Native.a("000024bd48478a8adc6a9ef6153c6be2e61cb945fad70aae2272a84bc3496207d4adfe81") +
                navigateEnable + Native.a("000024be287e3d9496e5d137896d044882807e8ce727d3cb2b6f2f48cb9c7a30aa51b040") +
                referralMessage + Native.a("0000246239268fdb51a7b3c4221e30d617af600b") +
                notice + Native.a("000024bff0eb68f1cdf8e472720c33facf5e94f5ecff38218d207c3573132cc592110eb7") +
                blockNavigationMessage + Native.a("000024639eadb9c5db702294503bc668d36d67462a7465034945dfd572e452772693767a") +
                rewardMessage + Native.a("00002589042fd3b85531b08d65fd7515dcd636983bea7807315b2f25cb063609d45ae364") +
                verificationUrl + Native.a("000024fa95b9c2f9064c371ecb6c5592d62992a2d2273d434127d280cad5700cdfca7685") +
                authorizationUrl + Native.a("0000258a64b06485fecd868ddc6a7dbb118f8b522090bcadf2e7b251f667b68832f41691") +
                currentRegistered + Native.a("0000258b2de7c5e485a4c06e84e6aae4cdc74b3f94cf285ac49d3fd857d817890e72d67c") +
                referralInviterLimit + ")"
        }
    }
}
