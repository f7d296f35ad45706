/*
 * Gson fills this class from the server's snake_case count fields through @SerializedName. toModel
 * copies the coupon, gifticon and ticket counts into MyRewards in that order.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.dto

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

internal data class MyRewardsRemoteDto(
    @SerializedName("coupon_count")
    val couponCount: Int,
    @SerializedName("gifticon_count")
    val gifticonCount: Int,
    @SerializedName("ticket_count")
    val ticketCount: Int,
) {
    fun toModel() = MyRewards(couponCount, gifticonCount, ticketCount)
}
