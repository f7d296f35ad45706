/*
 * Stores each sent event locally and uploads stored events in batches. sendEvent inserts on the IO
 * scheduler and, once that succeeds, pushes the event into a serialized processor. The pipeline
 * subscribed at construction closes a batch after 30 s or 30 events and then runs one upload pass.
 * Errors in fetch, upload or delete end that pass quietly, so the events stay stored for a later
 * pass.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure

import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@BoosterBIScope
internal class BIEventRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteEventDataSource,
    private val localDataSource: LocalEventDataSource
) : EventRepository {
    companion object {
        /**
         * A batch closes at whichever limit comes first; for example, 5 events in 30 s give one
         * batch of 5, and 30 quick events close a batch at once.
         */
        private const val TIMEOUT_MS = 30000L // 30s
        private const val BUFFER = 30
    }

    private val eventProcessor: FlowableProcessor<Event> = PublishProcessor.create<Event>().toSerialized()

    private var subscription: Disposable = startEventPipeline()

    // Buffers sent events, then uploads the locally stored ones and deletes what the server accepted
    private fun startEventPipeline(): Disposable =
        eventProcessor
            .observeOn(Schedulers.io())
            .buffer(TIMEOUT_MS, TimeUnit.MILLISECONDS, BUFFER)
            .onBackpressureDrop()
            .concatMapCompletable {
                // The buffered events are ignored, and each pass reads the whole local store
                // instead. concatMapCompletable runs the passes one after another, never
                // overlapping.
                localDataSource.fetchEvents()
                    .onErrorReturn { emptyList() }
                    .filter { it.isNotEmpty() }
                    .flatMapSingleElement { remoteDataSource.insertEvents(it).onErrorReturn { emptyList() } }
                    .flatMapCompletable { localDataSource.deleteEvents(it).onErrorComplete() }
            }
            .subscribe({
            }, {
            })

    override fun sendEvent(event: Event) {
        // If the insert fails, the empty error handler drops the event: it is never pushed, so it
        // triggers no pass.
        localDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The event is pushed only after the insert succeeds, so the pass it triggers can
                // find it in the store.
                eventProcessor.onNext(event)
            }, {
            })
    }
}
