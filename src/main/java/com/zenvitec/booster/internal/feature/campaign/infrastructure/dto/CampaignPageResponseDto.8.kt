package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.toSizeStyle
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * pageDetail stays a raw JsonObject here, and nothing in this class reads it.
 */
data class CampaignPageResponseDto(
    @SerializedName("page_type")
    private val pageType: String,
    @SerializedName("page_id")
    private val pageId: String,
    @SerializedName("page_detail")
    private val pageDetail: JsonObject,
) {
    /**
     * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null
     * Kotlin property null at runtime. itemsV2 is the only list declared nullable.
     */
    internal data class ModularPageResponseDto(
        @SerializedName("blank")
        private val blankComponentsHeight: List<Int>,
        @SerializedName("page_config")
        private val pageConfig: PageConfigDto,
        @SerializedName("information")
        private val informationComponents: List<InformationComponentDto>,
        @SerializedName("scratch_lottery")
        private val scratchLotteryComponents: List<ScratchLotteryComponentDto>,
    ) {

        /**
         * Each component DTO converts itself into its domain CampaignComponent.
         */
        interface ComponentDto {
            fun toModel(): CampaignComponent
        }

        data class PageEntryViewComponentDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("campaign_id")
            val campaignId: String,
            @SerializedName("deeplink")
            val deepLink: String,
            @SerializedName("destination")
            val destination: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                return PageEntryViewComponent(iconUrl, title, label, campaignId, deepLink, destination)
            }
        }

        data class ImageComponentDto(
            @SerializedName("url")
            val url: String,
            @SerializedName("style")
            val style: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                // The style string is turned into a size style by toSizeStyle.
                return ImageComponent(url, style.toSizeStyle())
            }
        }

        data class NoticeComponentDto(
            @SerializedName("items")
            val items: List<String>,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                return Notice(items)
            }
        }

        data class RouletteComponentDto(
            @SerializedName("progress")
            val progress: ProgressDto,
            @SerializedName("items")
            val items: List<String>,
            @SerializedName("items_v2")
            val itemsV2: List<RouletteItemDto>?,
        ) : ComponentDto {
            data class ProgressDto(
                @SerializedName("state")
                val state: String,
                @SerializedName("result_index")
                val index: Int?,
                @SerializedName("done_url")
                val doneUrl: String?,
            )
            data class RouletteItemDto(
                @SerializedName("reward_type")
                val rewardType: String,
                @SerializedName("reward_text")
                val rewardText: String,
            )

            /**
             * An empty itemsV2 list still takes precedence, giving no roulette items instead of
             * falling back to the plain texts; the fallback runs only when itemsV2 is null.
             */
            override fun toModel(): CampaignComponent {
                // Prefer the typed items; fall back to plain texts with a default reward type
                val itemsModels =
                    if (itemsV2 != null) itemsV2.map { RouletteComponent.RouletteItem(it.rewardType, it.rewardText) }
                    else items.map { RouletteComponent.RouletteItem(Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"), it) }
                /**
                 * The index is passed through as is: it may be null and is not checked against the
                 * item count.
                 */
                val resultIndex = progress.index
                /**
                 * A null doneUrl stays null and skips removeFirstCharacter.
                 */
                val doneUrl = progress.doneUrl?.removeFirstCharacter()
                /**
                 * An unrecognized state does not fail the mapping; it is logged with the raw value
                 * and treated as IDLE.
                 */
                val state = when (progress.state) {
                    Native.a("00002563705f4f85c4f25fb71ea08106a169bc84") -> RouletteComponent.State.RUNNING
                    Native.a("00002564160120578d105d1ee132bc6315010952") -> RouletteComponent.State.IDLE
                    Native.a("00002565c3fe68056a462df7808c0635700f84f1") -> RouletteComponent.State.DONE
                    else -> {
                        BuzzLog.w(
                            Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                            Native.a("00002566150b5533e9fde1e95318ffcb4d99808a") + progress.state
                        )
                        RouletteComponent.State.IDLE
                    }
                }
                return RouletteComponent(itemsModels, state, resultIndex, doneUrl)
            }
        }
    }

}
