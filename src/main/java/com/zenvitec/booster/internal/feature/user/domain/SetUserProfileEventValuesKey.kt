package com.zenvitec.booster.internal.feature.user.domain

/**
 * The keys that the profile event adds to the user's properties.
 */
internal enum class SetUserProfileEventValuesKey(val key: String) {
    OPT_IN_MARKETING("opt_in_marketing"),
}
