package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * pageDetail stays a raw JsonObject, so no fields inside it are bound at this level.
 */
internal data class CampaignPageResponseDto (
    @SerializedName("page_type")
    private val pageType: String,
    @SerializedName("page_id")
    private val pageId: String,
    @SerializedName("page_detail")
    private val pageDetail: JsonObject,
) {

    data class ModularPageResponseDto (
        @SerializedName("blank")
        private val blankComponentsHeight: List<Int>?,
        @SerializedName("page_config")
        private val pageConfig: PageConfigDto?,
        @SerializedName("information")
        private val informationComponents: List<InformationComponentDto>?,
        @SerializedName("scratch_lottery")
        private val scratchLotteryComponents: List<ScratchLotteryComponentDto>?,
    ) {
        data class PageConfigDto (
            @SerializedName("layout")
            val layout: LayoutDto
        ) {
            data class LayoutDto (
                @SerializedName("component_order")
                val componentOrder: List<String>,
                @SerializedName("dialog")
                val dialogDto: DialogDto?,
                @SerializedName("toolbar")
                val toolbar: ToolbarDto?,
            ) {
                data class ToolbarDto (
                    @SerializedName("text")
                    val text: String
                )

                data class DialogDto (
                    @SerializedName("reward_message")
                    val rewardMessages: List<CampaignRewardMessageResponseDto>?,
                    @SerializedName("toast")
                    val toasts: List<ToastDto>?,
                    @SerializedName("pop_up")
                    val popUps: List<PopUpComponentDto>?,
                ) {
                    data class ToastDto (
                        @SerializedName("text")
                        val text: String,
                        @SerializedName("color")
                        val color: String,
                    ): ComponentDto {
                        /**
                         * Narrows the return type to ToastComponent, so the same object can be
                         * added to the dialog list and still satisfies ComponentDto.
                         */
                        override fun toModel(): ToastComponent {
                            // The server's color becomes the toast background.
                            return ToastComponent(
                                text = text,
                                background = color,
                            )
                        }
                    }
                }
                // Collects reward messages, toasts and pop-ups, in that order
                fun getDialogs(): List<DialogComponent> {
                    // Starts from an empty list, so a missing dialog, or a missing list inside it,
                    // adds nothing rather than failing. An absent dialog yields an empty result.
                    return mutableListOf<DialogComponent>().apply {
                        // map is used only for its side effect of adding to the list. Its own
                        // result is discarded, so the calls must stay in this order to keep the
                        // documented ordering.
                        this@LayoutDto.dialogDto?.rewardMessages?.map { add(it.toModel()) }
                        this@LayoutDto.dialogDto?.toasts?.map { add(it.toModel()) }
                        this@LayoutDto.dialogDto?.popUps?.map { add(it.toModel()) }
                    }
                }
            }
        }

        /**
         * Gson fills fields reflectively and does not enforce Kotlin nullability. A missing key
         * leaves these non-null properties null at runtime.
         */
        data class InformationComponentDto(
            @SerializedName("first_title")
            val firstTitle: String,
            @SerializedName("second_title")
            val secondTitle: String,
            @SerializedName("guide_message")
            val guideMessage: String,
        ): ComponentDto {
            override fun toModel(): CampaignComponent {
                // The second title is stored in the model's url field.
                return CampaignInfo(
                    title = firstTitle,
                    url = secondTitle,
                    description = guideMessage,
                )
            }
        }

        data class ActionComponentDto (
            @SerializedName("button_text")
            val buttonText: String,
            @SerializedName("button_url")
            val buttonUrl: String,
            @SerializedName("button_enable")
            val buttonEnable: Boolean,
            @SerializedName("status_message")
            val statusMessage: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                // Every action built from this DTO has custom actions enabled, whatever the server
                // sends. The URL passes through removeFirstCharacter before reaching the model.
                return CampaignAction(
                    buttonText = buttonText,
                    buttonEnabled = buttonEnable,
                    buttonUrl = buttonUrl.removeFirstCharacter(),
                    statusMessage = statusMessage,
                    customActionEnabled = true,
                )
            }
        }

        interface ComponentDto {
            fun toModel(): CampaignComponent
        }
    }

}
