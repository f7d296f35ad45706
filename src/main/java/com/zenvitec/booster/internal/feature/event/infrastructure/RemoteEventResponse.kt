/*
 * Result of one send: Success and DoNotRetry carry the event so it can be removed from storage,
 * while Failure carries only the error.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal sealed class RemoteEventResponse {
    class Success(val event: Event) : RemoteEventResponse()
    class DoNotRetry(val event: Event) : RemoteEventResponse()
    class Failure(val throwable: Throwable) : RemoteEventResponse()
}
