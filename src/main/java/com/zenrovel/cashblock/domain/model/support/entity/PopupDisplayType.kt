package com.zenrovel.cashblock.domain.model.support.entity

/**
 * How often a popup notice is shown, by the number the server gives it.
 */
enum class PopupDisplayType(val value: Int) {
    ONCE(1),
    DAILY(2),
    ALWAYS(3);

    companion object {
        fun from(value: Int): PopupDisplayType = values().find { it.value == value } ?: ONCE
    }
}
