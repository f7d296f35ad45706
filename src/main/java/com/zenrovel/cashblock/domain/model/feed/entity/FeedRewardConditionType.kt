package com.zenrovel.cashblock.domain.model.feed.entity

/**
 * What earns a feed item's reward, by the name the server gives it.
 */
enum class FeedRewardConditionType(val value: String) {
    NONE(""),
    CLICK("click"),
    PLAY_TIME("play_time");

    companion object {
        fun from(value: String): FeedRewardConditionType =
            values().find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
