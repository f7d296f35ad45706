package com.zenvitec.booster.internal.feature.reward.domain.model

/**
 * How many coupons, gifticons and tickets the user holds.
 */
internal data class MyRewards(
    val coupons: Int,
    val gifticons: Int,
    val tickets: Int,
)

/**
 * The badge text of a count: up to 99 as it is, larger counts as "99+".
 */
internal fun Int.toShortString(): String = if (this > 99) "99+" else toString()
