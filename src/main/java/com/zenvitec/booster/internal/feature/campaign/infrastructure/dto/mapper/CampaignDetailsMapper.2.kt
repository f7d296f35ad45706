package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

/**
 * Drops the first character, so "abc" becomes "bc"; an empty string is returned unchanged.
 */
fun String.removeFirstCharacter(): String {
    return if (isNotEmpty()) {
        substring(1, length)
    } else {
        this
    }
}
