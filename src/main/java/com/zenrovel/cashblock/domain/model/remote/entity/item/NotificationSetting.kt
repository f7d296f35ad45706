package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * How often the block reminds the user, and after how many tickets.
 */
data class NotificationSetting(
    val inducePeriodSec: Int = 0,
    val induceTicketCount: Int = 0,
)
