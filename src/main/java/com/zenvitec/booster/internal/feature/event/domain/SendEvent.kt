/*
 * Use case that passes an event straight to SendEventService; callers run it as sendEvent(event)
 * through invoke.
 */
package com.zenvitec.booster.internal.feature.event.domain

import javax.inject.Inject

internal class SendEvent @Inject constructor(
    private val sendEventService: SendEventService,
) {
    operator fun invoke(event: Event) {
        sendEventService.send(event)
    }
}
