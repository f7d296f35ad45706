package com.zenvitec.bi.internal.di

import com.zenvitec.bi.BIConfig
import com.zenvitec.bi.DefaultHeaderBuilder
import com.zenvitec.bi.DefaultParamsBuilder
import com.zenvitec.bi.internal.data.EventsRepositoryImpl
import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.data.model.event.EventDto
import com.zenvitec.bi.internal.data.source.event.remote.EventsRemoteDataSourceImpl
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Both ends of the job reach a value the code hides: the events table's SQL, which SQLite refuses,
 * and the date pattern of the batch, which SimpleDateFormat refuses. Each test checks the job up to there.
 */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        EventsRemoteDataSourceImpl.eventsUrl = server.url("/").toString()
        // The failure is read from the log, which another module's start may have switched off in this JVM.
        BuzzLog.enabled = true
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun trackedEventsStopAtTheHiddenSchemaOfTheEventsDatabase() {
        val config = BIConfig("app-1", DefaultHeaderBuilder("uuid-1"), DefaultParamsBuilder())
        val tracker = Injection(RuntimeEnvironment.getApplication(), "test", config).buildEventTracker()

        repeat(EventsRepositoryImpl.BATCH_SIZE) { tracker.track(Event.Builder().type("click").name("cta").build()) }

        val end = System.currentTimeMillis() + 10_000
        var failure: String? = null
        while (failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            failure = ShadowLog.getLogsForTag("EventsRepositoryImpl").firstOrNull()?.msg
        }
        assertTrue(failure!!, failure.contains("SQLiteException") && failure.contains("BIDatabase_Impl"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aBatchStopsAtItsHiddenDatePatternBeforeAnyRequest() {
        val remote = EventsRemoteDataSourceImpl(DefaultHeaderBuilder("uuid-1"), DefaultParamsBuilder(), EventFilter())
        val event = EventDto(1L, "click", "cta", "2026-12-16", null)

        assertThrows(IllegalArgumentException::class.java) { runBlocking { remote.saveEvents("app-1", listOf(event)) } }
        assertEquals(0, server.requestCount)
    }
}
