/*
 * Maps the JSON body of a daily-reward response, read through Gson's SerializedName keys, into the
 * domain DailyReward. The nested page_detail object holds every field. toDailyReward splits that
 * object into a Details part and an EntryPoint part, and leaves the remaining constructor slots
 * null.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.annotations.SerializedName

data class DailyRewardResponseDto(
    @SerializedName("page_detail") val pageDetail: PageDetail
) {
    data class PageDetail(
        @SerializedName("is_attended_today") val isAttendedToday: Boolean,
        @SerializedName("entry_description") val entryDescription: String,
        @SerializedName("tooltip_message") val tooltipMessage: String,
        @SerializedName("reward_callback") val rewardCallback: String,
        @SerializedName("notice") val notice: List<String>,
        @SerializedName("attended_days") val attendedDays: Int,
        @SerializedName("max_attendable_days") val maxAttendableDays: Int,
        @SerializedName("reward_point_amount") val rewardPointAmount: Int,
        @SerializedName("toast_message") val toastMessage: String?
    )

    fun toDailyReward(): DailyReward {
        val details = pageDetail.run {
            // Arguments are positional. The two leading slots are left null, and toastMessage, the
            // only nullable response field, passes through unchanged.
            DailyReward.Details(
                null,
                null,
                attendedDays,
                maxAttendableDays,
                rewardPointAmount,
                tooltipMessage,
                notice,
                toastMessage,
            )
        }
        val entryPointData = pageDetail.run {
            // Only isAttendedToday, rewardCallback and entryDescription come from the response;
            // the other four slots are null.
            DailyReward.EntryPoint(
                isAttendedToday,
                rewardCallback,
                null,
                null,
                entryDescription,
                null,
                null
            )
        }
        return DailyReward(details, entryPointData)
    }

}
