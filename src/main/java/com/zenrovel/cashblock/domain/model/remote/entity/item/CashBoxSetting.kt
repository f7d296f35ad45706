/*
 * Holds three ticket identifiers for the cash box; all three default to Native.a called with the
 * same argument.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

data class CashBoxSetting(
    val ticketBoxID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), // 복권통
    val touchTicketID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), // 스크래치 복권
    val videoTicketID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), // 광고시청 복권
)
