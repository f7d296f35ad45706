package com.zenrovel.cashblock.domain.model.mission.entity

import org.joda.time.DateTime

/**
 * A user's state in one mission and its steps.
 */
data class MissionData(
    val userNo: String = "",
    val joinCode: String = "",
    val isNew: Boolean = false,
    val joinedAt: DateTime? = null,
    val title: String = "",
    val description: String = "",
    val ctaTitle: String = "",
    val items: List<MissionStateData> = emptyList(),
)
