/*
 * Holds one tracked event, which gets a random UUID id and the current time unless these are
 * supplied.
 */
package com.zenvitec.booster.internal.feature.event.domain

import java.util.UUID

internal data class Event(
    val userId: String?,
    val eventName: String,
    val eventValues: Map<String, String>,
    val id: String = UUID.randomUUID().toString(),
    val createdAt: Long = System.currentTimeMillis(),
)
