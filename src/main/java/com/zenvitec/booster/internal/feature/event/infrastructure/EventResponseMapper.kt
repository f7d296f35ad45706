/*
 * Turns a RemoteEventResponse back into its Event for the direct-send path. Success yields the
 * event, while DoNotRetry and Failure throw, so the mapped Single fails and reaches its error
 * callback.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.goggles.Native

internal object EventResponseMapper : (RemoteEventResponse) -> Event {
    override fun invoke(response: RemoteEventResponse): Event {
        return when (response) {
            is RemoteEventResponse.Success -> {
                response.event
            }
            is RemoteEventResponse.DoNotRetry -> {
                throw Exception(Native.a("0000270eb4945ce7fe77e921e56ee3d4f3d8a48804c9dd71bc137ef988b84c8185f82a89") + response.event)
            }
            is RemoteEventResponse.Failure -> {
                throw response.throwable
            }
        }
    }
}
