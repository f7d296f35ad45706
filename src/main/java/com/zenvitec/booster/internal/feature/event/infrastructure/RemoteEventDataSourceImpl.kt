/*
 * Posts events to the booster API with the injected buzzUuid and app key. For a single event,
 * errors are converted into a RemoteEventResponse, so the caller receives failures as values
 * rather than as an error signal.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException

internal class RemoteEventDataSourceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    private val appKey: String,
    @Named("buzzUuid") private val buzzUuid: String
) : RemoteEventDataSource {

    override fun insertEvent(event: Event): Single<RemoteEventResponse> {
        return buzzBoosterApi.sendEvent(buzzUuid, event.toBody(), appKey).toSingle { event.toSuccessResponse() }
            .onErrorReturn {
                event.toFailureResponse(it)
            }
    }

    /**
     * The batch variant does not convert errors, and on completion it emits the same list it was
     * given.
     */
    override fun insertEvents(events: List<Event>): Single<List<Event>> {
        return buzzBoosterApi.sendEvents(buzzUuid, events.toBody(), appKey).toSingle { events.passThroughList() }
    }

    private fun Event.toSuccessResponse(): RemoteEventResponse {
        return RemoteEventResponse.Success(this)
    }

    private fun Event.toFailureResponse(e: Throwable): RemoteEventResponse {
        // Any HTTP status from 400 to 499, for example 404, becomes DoNotRetry. A 500 or a
        // non-HTTP exception becomes Failure, which leaves the event queued in the repository.
        return when (e) {
            is HttpException -> {
                if (e.code() in 400..499) { // Do not retry if 4xx.
                    RemoteEventResponse.DoNotRetry(this)
                } else {
                    RemoteEventResponse.Failure(e)
                }
            }
            else -> RemoteEventResponse.Failure(e)
        }
    }

    private fun List<Event>.passThroughList(): List<Event> {
        return this
    }
}
