package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 특별한 리워드가 지급되는 날짜 정보를 나타내는 클래스.
 */
internal data class SpecialRewardDate(
    val date: CalendarDate,
    val iconUrl: String,
    val label: String,
)
