/*
 * Contract through which the domain layer hands off an event for sending.
 */
package com.zenvitec.booster.internal.feature.event.domain

internal interface SendEventService {
    fun send(event: Event)
}
