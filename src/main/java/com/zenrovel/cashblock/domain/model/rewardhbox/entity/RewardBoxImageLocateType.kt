package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * Where a reward box image is shown, by the name the server gives it.
 */
internal enum class RewardBoxImageLocateType(val value: String) {
    NONE(""),
    BOX("box"),
    BACKGROUND("background");

    companion object {
        fun from(value: String): RewardBoxImageLocateType =
            values().find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
