/*
 * Holds one reward box image: its URL, where it is placed, and its display order.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

internal data class RewardBoxImageData(
    val locateType: RewardBoxImageLocateType,
    val displayOrder: Int,
    val imageUrl: String
)
