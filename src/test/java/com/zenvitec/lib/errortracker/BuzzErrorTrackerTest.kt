/*
 * Tests BuzzErrorTracker against a MockWebServer acting as a Sentry endpoint. The DSN is built
 * from the server's host and port with project 1. The first test sends a remote log and checks it
 * reaches the server carrying the tracker's tag. The second calls the configured options'
 * beforeSend directly, without sending anything. tearDown closes Sentry so the global hub does not
 * carry over into the next test.
 */
package com.zenvitec.lib.errortracker

import com.goggles.Native
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class BuzzErrorTrackerTest {
    private val server = MockWebServer()
    private lateinit var dsn: String

    @Before
    fun setUp() {
        server.start()
        // Follows the Sentry DSN form key@host:port/project, so every event goes to this server.
        dsn = "http://key@${server.hostName}:${server.port}/1"
    }

    @After
    fun tearDown() {
        Sentry.close()
        server.shutdown()
    }

    @Test
    fun anUnknownErrorGoesToSentryWithTheTrackersTags() {
        // The host app's own Sentry is set up first, so the tracker leaves the global hub in place.
        Sentry.init { it.dsn = dsn }
        val tracker = BuzzErrorTracker.init(RuntimeEnvironment.getApplication(), dsn)

        tracker.addTag("unit_id", "unit-1")
        BuzzRemoteLog.sendUnknownError(BuzzRemoteLog.UnknownError("Feed", "no ads in the feed"))
        // Waits up to 5 s for queued events to be sent before the request is read.
        Sentry.flush(5_000)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The Sentry client may gzip the envelope, so the body is decoded in either form.
        val body = if (request.getHeader("Content-Encoding") == "gzip") {
            GZIPInputStream(request.body.inputStream()).bufferedReader().readText()
        } else {
            request.body.readUtf8()
        }
        assertTrue(body.contains("no ads in the feed"))
        assertTrue(body.contains("\"unit_id\":\"unit-1\""))
    }

    @Test
    fun theTrackersOwnOptionsKeepOnlyEventsFromTheModulesCode() {
        val options = BuzzSentryOptionsConfigurator(RuntimeEnvironment.getApplication(), dsn).createConfiguredOptions()
        assertEquals(dsn, options.dsn)

        // An event with one exception whose stack trace has a single frame in the given module.
        fun eventFrom(module: String) = SentryEvent().apply {
            exceptions = listOf(SentryException().apply {
                stacktrace = SentryStackTrace(listOf(SentryStackFrame().also { it.module = module }))
            })
        }
        val outside = eventFrom("java.lang.Thread")
        // The module is joined from "lib.", the Native.a result and ".Feed".
        val own = eventFrom("lib." + Native.a("0000383dd3c514ee97024c0ade223805e10e0fb6") + ".Feed")

        // beforeSend drops an event by returning null. A frame from java.lang.Thread is dropped,
        // so is an event with no exceptions at all, and the module's own event is passed through
        // as the same instance.
        assertNull(options.beforeSend!!.execute(outside, Hint()))
        assertNull(options.beforeSend!!.execute(SentryEvent(), Hint()))
        assertSame(own, options.beforeSend!!.execute(own, Hint()))
    }
}
