package com.zenrovel.cashblock.domain.model.feed.entity

/**
 * The kind of a feed item, by the name the server gives it.
 */
enum class FeedADType(val value: String) {
    NONE(""),
    NATIVE("native"),
    BANNER("banner"),
    VIDEO("video");

    companion object {
        fun from(value: String): FeedADType = values().find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
