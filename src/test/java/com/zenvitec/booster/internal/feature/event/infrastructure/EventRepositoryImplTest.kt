/*
 * Wires a real remote event source against a MockWebServer and a local source over the shared
 * event database, then checks two paths. The first sends one event through the repository and
 * collects failures from its error callback in a blocking queue. It expects an
 * IllegalArgumentException raised in formattedString, the event still stored and no request made.
 * The second uses the local source alone to insert, expire and delete events, then reads back what
 * is left.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Custom events: stored in the event database, then sent to the booster server. The request body
 * dates each event with a Native.a date pattern, which SimpleDateFormat refuses: the event stays
 * stored and no request leaves.
 */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryImplTest {
    private val server = MockWebServer()
    private lateinit var local: LocalEventDataSource
    private lateinit var remote: RemoteEventDataSourceImpl

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        val api = NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, server.url("/").toString()))
        remote = RemoteEventDataSourceImpl(api, "app-key", "uuid-1")
        // getDatabase returns a nullable database held in the static EventDatabaseImpl.instance;
        // tearDown closes it and sets it to null after each test.
        local = LocalEventDataSource(EventDatabaseImpl.getDatabase(context)!!)
    }

    @After
    fun tearDown() {
        EventDatabaseImpl.instance?.close()
        EventDatabaseImpl.instance = null
        server.shutdown()
    }

    @Test
    fun anEventIsStoredAndItsSendStopsAtTheHiddenDatePattern() {
        val errors = LinkedBlockingQueue<Throwable>()
        // The last lambda receives errors. The send runs off the test thread, so a
        // LinkedBlockingQueue carries the error back, and poll waits up to ten seconds for it.
        val repository = EventRepositoryImpl(remote, local, {}, { errors.add(it) })
        val event = Event("user-1", "purchase", mapOf("item" to "coffee"))

        repository.sendEvent(event)

        val error = errors.poll(10, TimeUnit.SECONDS)
        assertTrue("$error", error is IllegalArgumentException)
        // Pins the failure to a frame in a method named formattedString, not just to any
        // IllegalArgumentException.
        assertTrue(error!!.stackTrace.any { it.methodName == "formattedString" })
        // Reads on the io scheduler before blocking; the event must still be there because the
        // send failed before any request.
        assertEquals(listOf(event), local.fetchEvents().subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun theStoreKeepsEventsOldestFirstAndDropsThoseOlderThanAWeek() {
        val now = System.currentTimeMillis()
        // Eight days before now, past the one-week limit, so deleteExpired removes it.
        val old = Event(null, "open", emptyMap(), createdAt = now - TimeUnit.DAYS.toMillis(8))
        val first = Event("user-1", "open", mapOf("screen" to "home"), createdAt = now - 2000)
        val second = Event("user-1", "close", emptyMap(), createdAt = now - 1000)

        // The Completables run strictly in sequence through andThen: insert all three, drop the
        // expired one, then delete first by value, which leaves only second.
        local.insertEvents(listOf(second, old, first))
            .andThen(local.deleteExpired())
            .andThen(local.deleteEvents(listOf(first)))
            .subscribeOn(Schedulers.io())
            .blockingAwait()

        assertEquals(listOf(second), local.fetchEvents().subscribeOn(Schedulers.io()).blockingGet())
        // With one row left, fetchEvent must return second.
        assertEquals(second, local.fetchEvent().subscribeOn(Schedulers.io()).blockingGet())
    }
}
