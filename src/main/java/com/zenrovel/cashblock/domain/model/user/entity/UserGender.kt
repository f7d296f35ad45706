package com.zenrovel.cashblock.domain.model.user.entity

/**
 * value is what the server and the session storage hold; an unknown value reads as FEMALE, the
 * profile's default.
 */
enum class UserGender(val value: String) {
    MALE("M"),
    FEMALE("F");

    companion object {
        fun from(value: String): UserGender = values().find { it.value.equals(value, ignoreCase = true) } ?: FEMALE
    }
}
