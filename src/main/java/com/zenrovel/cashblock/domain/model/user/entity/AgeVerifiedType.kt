package com.zenrovel.cashblock.domain.model.user.entity

/**
 * Whether the user's age was verified with a real-name check; value is what the session storage
 * holds.
 */
enum class AgeVerifiedType(val value: Int) {
    NONE(0),
    VERIFIED(1);

    companion object {
        fun from(value: Int): AgeVerifiedType = values().find { it.value == value } ?: NONE

        fun from(isRealName: Boolean): AgeVerifiedType = if (isRealName) VERIFIED else NONE
    }
}
