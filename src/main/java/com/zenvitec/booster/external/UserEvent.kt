package com.zenvitec.booster.external

/**
 * An event of the user's journey through the booster's screens, as UserEventListener receives it.
 */
data class UserEvent(
    val name: String,
    val values: Map<String, Any>?,
)
