package com.zenrovel.cashblock.domain.model.mission.entity

/**
 * One step of a mission.
 */
data class MissionStateData(
    val title: String = "",
    val targetNo: Int = 0,
    val targetType: String = "",
    val isCompleted: Boolean = false,
    val isCompletedToday: Boolean = false,
    val isVisibleCheckCompleted: Boolean = false,
)
