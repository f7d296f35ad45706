/*
 * Holds requireMessage, the only field of this model, which defaults to empty.
 */
package com.zenrovel.cashblock.domain.model.support.entity

data class RewardContactRequireMessageData(
    val requireMessage: String = "",
)
