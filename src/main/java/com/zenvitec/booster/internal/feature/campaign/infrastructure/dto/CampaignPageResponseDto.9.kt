package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.SharingComponent
import com.zenvitec.booster.internal.feature.component.toScratchLotteryState
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Page_detail stays a raw JsonObject so its shape can be parsed separately from page_type and
 * page_id.
 */
internal class CampaignPageResponseDto(
    @SerializedName("page_type") val pageType: String,
    @SerializedName("page_id") val pageId: String,
    @SerializedName("page_detail") val pageDetail: JsonObject,
) {
    /**
     * Gson fills these fields reflectively, so a key missing from the JSON leaves null in a
     * non-null property.
     */
    data class ModularPageResponseDto(
        @SerializedName("blank") val blankComponentsHeight: List<Int>,
        @SerializedName("page_config") val pageConfig: PageConfigDto,
        @SerializedName("information") val informationComponents: List<InformationComponentDto>,
        @SerializedName("scratch_lottery") val scratchLotteryComponents: List<ScratchLotteryComponentDto>,
    ) {
        data class ScratchLotteryComponentDto(
            @SerializedName("state") val state: String,
            @SerializedName("result") val resultText: String,
            @SerializedName("scratchable") val scratchable: Boolean,
            @SerializedName("done_url") val doneUrl: String,
            @SerializedName("mot_url") val unScratchableUrl: String,
        ) : ComponentDto {
            /**
             * Arguments are positional: result text comes before state, and the two URLs follow in
             * done, then mot, order.
             */
            override fun toModel(): CampaignComponent {
                val state = state.toScratchLotteryState()
                return ScratchLotteryComponent(
                    resultText,
                    state,
                    scratchable,
                    doneUrl.removeFirstCharacter(),
                    unScratchableUrl.removeFirstCharacter(),
                )
            }
        }

        data class BoxedInformationListComponentDto(
            @SerializedName("title") val title: String,
            @SerializedName("items") val items: List<BoxedInformationComponentDto>,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                return BoxedInformationListComponent(
                    title,
                    items.map { it.toModel() },
                )
            }

            data class BoxedInformationComponentDto(
                @SerializedName("left_text") val leftText: String,
                @SerializedName("image_url") val imageUrl: String?,
                @SerializedName("right_text") val rightText: String,
            ) : ComponentDto {
                /**
                 * The return type is narrowed to BoxedInformationComponent so the parent list maps
                 * its items to that type.
                 */
                override fun toModel(): BoxedInformationComponent {
                    return BoxedInformationComponent(
                        leftText,
                        imageUrl,
                        rightText,
                    )
                }
            }
        }

        data class WebComponentDto(
            @SerializedName("width") val width: String,
            @SerializedName("height") val height: String,
            @SerializedName("url") val url: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                // The constructor takes url first, unlike the DTO's field order; width and height
                // stay strings.
                return WebComponent(url, width, height)
            }
        }

        /**
         * Each component DTO converts itself to its domain model.
         */
        interface ComponentDto {
            fun toModel(): CampaignComponent
        }
    }

    data class CampaignRewardMessageResponseDto(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String,
        @SerializedName("button_text") val buttonText: String,
    ) {
        fun toModel(): CampaignRewardMessage {
            return CampaignRewardMessage(
                title,
                body,
                buttonText,
            )
        }
    }

    data class SharingResponseDto(
        @SerializedName("type") val type: String,
        @SerializedName("content") val content: String,
    ) {
        fun toModel(): SharingComponent {
            return SharingComponent(
                type,
                content,
            )
        }
    }
}
