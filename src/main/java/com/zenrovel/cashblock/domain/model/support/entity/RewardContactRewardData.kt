package com.zenrovel.cashblock.domain.model.support.entity

import org.joda.time.DateTime

/**
 * One reward inquiry and its answer.
 */
data class RewardContactRewardData(
    val id: String = "",
    val uid: String = "",
    val message: String = "",
    val codeId: Int = 0,
    val integerValue: Int = 0,
    val textValue: String = "",
    val replyAt: DateTime? = null,
)
