package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * The kind of an offerwall ad, by the name the server gives it.
 */
enum class OfwProductType(val value: String) {
    NONE(""),
    INSTALL("install"),
    ACTION("action");

    companion object {
        fun from(value: String): OfwProductType = values().find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
