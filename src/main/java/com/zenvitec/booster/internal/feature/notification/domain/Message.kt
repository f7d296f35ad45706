package com.zenvitec.booster.internal.feature.notification.domain

/**
 * A booster push message; id is the notification's id.
 */
internal data class Message(
    val id: Int,
    val title: String,
    val body: String,
)
