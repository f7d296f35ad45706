package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * The two legend texts below an attendance calendar.
 */
internal data class CalendarDescription(
    val leadingText: String,
    val trailingText: String,
)
