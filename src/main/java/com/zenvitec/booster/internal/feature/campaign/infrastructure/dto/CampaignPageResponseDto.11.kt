package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the response can still leave a
 * non-null property holding null. Only pageId declares that it may be absent.
 */
internal data class CampaignPageResponseDto(
    @SerializedName("page_type") val pageType: String,
    @SerializedName("page_id") val pageId: String?,
    @SerializedName("page_detail") val pageDetails: JsonObject,
    @SerializedName("page_details_v2")
    val modularPageDetails: JsonObject
) {
    data class BottomSheetComponentResponseDto(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String,
        @SerializedName("items") val items: List<BottomSheetItemResponseDto>?,
        @SerializedName("is_error") val isError: Boolean?
    ) {
        /**
         * The server's "body" field becomes the description. The tag is fixed and does not depend
         * on the response.
         */
        fun toModel(): BottomSheetComponent {
            // Only an explicit non-error response shows the confetti animation
            val imageResourceId =
                if (isError == false) {
                    R.drawable.bst_ic_confetti_animated
                } else {
                    R.drawable.bst_ic_blast
                }

            return BottomSheetComponent(
                title = title,
                description = body,
                imageResourceId = imageResourceId,
                tag = Native.a("000025413cad3d2d366c0a05588a4b4e974458ae"),
                items = items?.map { it.toModel() } ?: emptyList()
            )
        }

        data class BottomSheetItemResponseDto(
            @SerializedName("title") val title: String,
            @SerializedName("body") val body: String,
            @SerializedName("image_url") val imageUrl: String,
            @SerializedName("deeplink") val deeplink: String,
            @SerializedName("campaign_id") val campaignId: String,
            @SerializedName("destination") val destination: String
        ) {
            /**
             * All three landing entries are always set, one each for campaignId, destination and
             * deeplink.
             */
            fun toModel(): BottomSheetComponent.Item {
                return BottomSheetComponent.Item(
                    title = title,
                    description = body,
                    imageUrl = imageUrl,
                    actionText = Native.a("0000253f083089c8fba6c02f3750e4bc6a15d2bd"),
                    landingUrls =
                        mapOf(
                            Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") to campaignId,
                            Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") to destination,
                            Native.a("0000239eefd6ed91797758e1339b92bdbe396056") to deeplink
                        )
                )
            }
        }
    }
    data class PopUpComponentDto(
        @SerializedName("title") val title: String,
        @SerializedName("label") val label: String,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("button_text") val buttonText: String
    ) : ModularPageResponseDto.ComponentDto {
        /**
         * The server's "label" field becomes the pop-up's description. The other fields keep their
         * names.
         */
        override fun toModel(): PopUpComponent {
            return PopUpComponent(
                title = title,
                description = label,
                imageUrl = imageUrl,
                buttonText = buttonText
            )
        }
    }
}
