/*
 * Each sent event is first stored locally, then the repository signals a long-lived pipeline on
 * the io scheduler. On each signal, or every ten seconds, the pipeline deletes expired rows,
 * fetches one stored event, posts it, and removes it on success or on a 4xx reply. Any failure
 * goes to the error handler and the pipeline resubscribes, so events still in storage are tried
 * again on a later pass. If the local insert fails, the event is posted once directly instead.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A singleton for sending event to Booster server.
 */
@BuzzBoosterScope
internal class EventRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteEventDataSource,
    private val localDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: (Event) -> Unit = EventLogger,
    private val eventProcessorOnErrorHandler: (Throwable) -> Unit = ErrorLogger
) : EventRepository {
    companion object {
        internal val logTag = Native.a("00002710c56f0f64e3255ea1e1dd9d2c427590a0fcbe9b16294ecee8be069bfb78f09ec4")
    }

    /**
     * Serialized because onNext can be called from several io threads at once when local inserts
     * complete; the Unit carries no data and only triggers a pass.
     */
    private val eventProcessor = PublishProcessor.create<Unit>().toSerialized()

    /**
     * buffer(10s, 1) emits as soon as one signal arrives; with no signals it emits an empty list
     * after ten seconds, so storage is still polled.
     */
    private val subscription = eventProcessor.observeOn(Schedulers.io())
        // every 10 seconds or on every trigger, segment buffer to a list of Unit
        .buffer(10000L, TimeUnit.MILLISECONDS, 1)
        // remove expired data
        .concatMapSingle { buffer ->
            localDataSource.deleteExpired().toSingle { buffer }
        }
        // load event from local storage
        .concatMapMaybe {
            // fetchEvent is a Maybe, so an empty store ends this pass without a send.
            localDataSource.fetchEvent()
        }
        // send event to the server
        .concatMapSingle { event ->
            remoteDataSource.insertEvent(event)
        }
        // remove event from local storage
        .concatMapSingle { response ->
            when (response) {
                is RemoteEventResponse.Success -> {
                    localDataSource.deleteEvents(listOf(response.event)).toSingle { response.event }
                }
                is RemoteEventResponse.DoNotRetry -> {
                    // A 4xx reply is not retried: the event is removed from storage, then an error
                    // is raised so that it gets logged and the chain restarts.
                    localDataSource.deleteEvents(listOf(response.event))
                        .andThen(Single.error(Exception(Native.a("0000270eb4945ce7fe77e921e56ee3d4f3d8a48804c9dd71bc137ef988b84c8185f82a89") + response.event)))
                }
                is RemoteEventResponse.Failure -> {
                    // The event stays in storage, so after the retry it is fetched again on a
                    // later pass.
                    throw response.throwable
                }
            }
        }
        .doOnError {
            // Reports the error before retry() resubscribes; without the retry, one failure would
            // end the pipeline and stop every later send.
            eventProcessorOnErrorHandler(it)
        }
        .retry()
        .subscribe(
            { eventProcessorOnNextHandler(it) },
            { eventProcessorOnErrorHandler(it) }
        )

    override fun sendEvent(event: Event) {
        localDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // request to send event to the server now
                eventProcessor.onNext(Unit)
            }, {
                // local storage failed, so send the event directly
                remoteDataSource.insertEvent(event)
                    .subscribeOn(Schedulers.io())
                    .map(EventResponseMapper)
                    .subscribe({
                        eventProcessorOnNextHandler(it)
                    }, {
                        SentryLight.captureEvent(it, SentryEventLevel.ERROR)
                        eventProcessorOnErrorHandler(it)
                    })
            })
    }
}
