package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.ParseException

/**
 * The two page bodies stay raw JsonObject, so their shape is not fixed when this response is
 * deserialized.
 */
internal data class CampaignPageResponseDto(
    @SerializedName("page_id")
    val pageId: String,
    @SerializedName("page_detail")
    val pageDetail: JsonObject,
    @SerializedName("page_details_v2")
    val pageDetailsV2: JsonObject,
) {
    data class AttendanceCampaignV2ResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_url")
        val buttonUrl: String,
        @SerializedName("button_enabled")
        val buttonEnable: Boolean,
        @SerializedName("today")
        val today: String,
        @SerializedName("start_date")
        val startDate: String?,
        @SerializedName("end_date")
        val endDate: String?,
        @SerializedName("highlight_icon")
        val highlightIconUrl: String?,
        @SerializedName("calendar_description")
        val calendarDescription: List<String>,
        @SerializedName("attended_dates")
        val attendedDate: List<String>,
        @SerializedName("highlighted_dates")
        val highlightedDate: List<String>,
        @SerializedName("special_reward_dates")
        val specialRewardDates: List<SpecialRewardDateResponseDto>?,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("first_image")
        val imageUrl: String?,
        @SerializedName("bottom_sheet")
        val bottomSheet: BottomSheetComponentResponseDto?,
        @SerializedName("banners")
        val imageBanner: List<ImageBannerItemResponseDto>?,
        @SerializedName("secret_rewards")
        val secretReward: List<SecretRewardResponseDto>?,
        @SerializedName("sharing")
        val sharing: SharingResponseDto?,
        @SerializedName("sharing_button")
        val sharingButton: SharingButtonResponseDto?,
        @SerializedName("ribbon_banners")
        val ribbonBanners: List<RibbonBannerResponseDto>?,
    )

    data class SpecialRewardDateResponseDto(
        @SerializedName("date")
        val date: String,
        @SerializedName("image_url")
        val iconUrl: String,
        @SerializedName("label")
        val label: String,
    ) {
        // Returns null when the date string does not yield a calendar date.
        @Throws(ParseException::class)
        fun toModel(): SpecialRewardDate? {
            // A null from CalendarDate.of drops the whole entry instead of building a reward with
            // no date.
            val calendarDate = CalendarDate.of(date) ?: return null
            // The icon and label are passed through without checks.
            return SpecialRewardDate(calendarDate, iconUrl, label)
        }
    }
}
