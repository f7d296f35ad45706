/*
 * Holds daily attendance reward data. Details carries progress as attended days out of
 * maxAttendableDays, the point amount and display texts. EntryPoint carries whether attendance is
 * done, the reward callback and the entry's display fields.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model

data class DailyReward(
    val details: Details,
    val entryPoint: EntryPoint
) {
    data class Details(
        val title: String?,
        val description: String?,
        val attendedDays: Int,
        val maxAttendableDays: Int,
        val rewardPointAmount: Int,
        val tooltipMessage: String,
        val notice: List<String>,
        val attendanceResultMessage: String?,
    )

    data class EntryPoint(
        val isAttended: Boolean,
        val rewardCallback: String,
        val iconUrl: String?,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val ctaText: String?,
    )
}
