package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * The kind of ad a placement of an ad unit serves, by the name the server gives it.
 */
enum class AdsPlacementUnit {
    NONE,
    Banner,
    Interstitial,
    Native,
    Native_2;

    companion object {
        fun from(value: String): AdsPlacementUnit = values().find { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
