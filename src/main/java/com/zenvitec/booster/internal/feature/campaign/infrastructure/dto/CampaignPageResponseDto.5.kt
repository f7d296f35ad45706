package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

// Response of a campaign page, with the nested DTOs for stamp campaigns and opt-in marketing campaigns.
class CampaignPageResponseDto(
    @SerializedName("page_id") private val pageId: String,
    @SerializedName("page_detail") private val pageDetail: JsonObject?,
    @SerializedName("page_details_v2") private val pageDetailsV2: JsonObject?,
) {
    /**
     * Gson fills these fields by reflection and ignores Kotlin nullability, so a non-null property
     * can still hold null when its key is absent. mainTitle is read from "toolbar_text", the same
     * key OptInMarketingCampaignResponseDto maps to toolbarText.
     */
    data class StampCampaignResponseDto(
        @SerializedName("toolbar_text")
        val mainTitle: String,
        @SerializedName("first_title")
        val firstTitle: String?,
        @SerializedName("second_title")
        val secondTitle: String?,
        @SerializedName("guide_message")
        val guideMessage: String?,
        @SerializedName("main_image_url")
        val mainImageUrl: String?,
        @SerializedName("sub_image_url")
        val subImageUrl: String?,
        @SerializedName("stamp")
        val stamp: StampResponseDto,
        @SerializedName("notice")
        val notice: List<String>?,
        @SerializedName("layout")
        val layout: Layout,
        @SerializedName("participated")
        val participated: Boolean?,
        @SerializedName("participate_url")
        val participateUrl: String?,
        @SerializedName("participate_button_text")
        val participateButtonText: String?,
    ) {
        /**
         * If "column_count" is absent, columnCount is 0 rather than an error.
         */
        data class StampResponseDto(
            @SerializedName("column_count")
            val columnCount: Int,
            @SerializedName("missions")
            val missions: List<MissionResponseDto>,
        )

        /**
         * componentOrder keeps the list order as sent; its strings are not checked here.
         */
        data class Layout(
            @SerializedName("component_order")
            val componentOrder: List<String>,
        )

        data class MissionResponseDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("name")
            val name: String,
        )
    }

    /**
     * Absent booleans come through as false and absent strings as null, despite the non-null
     * types.
     */
    data class OptInMarketingCampaignResponseDto(
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("button_visibility")
        val buttonVisibility: Boolean,
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("notice")
        val notice: List<String>?,
    )
}
