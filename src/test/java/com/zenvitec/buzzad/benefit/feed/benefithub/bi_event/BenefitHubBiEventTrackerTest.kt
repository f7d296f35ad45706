/*
 * Checks that the BI tracker for a feed unit keeps one session id across ordinary events and hands
 * out a new one once a session-end event is sent. The SDK points at a local mock server, which
 * server.url starts on first use, so any request the tracker sends goes there. The server is shut
 * down after each test.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BenefitHubBiEventTrackerTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aSessionKeepsItsIdUntilItEnds() {
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).build())
        val tracker = BenefitHubBiEventTracker("unit-1", EntryPoint(EntryPoint.Type.NATIVE))

        val sessionId = tracker.getBiSessionId()
        tracker.sendEvent_Feed_FeedView()
        assertEquals(sessionId, tracker.getBiSessionId())

        // The second assertion depends on this event: afterwards the tracker reports an id
        // different from the one read before.
        tracker.sendEvent_Feed_SessionEnd()
        assertNotEquals(sessionId, tracker.getBiSessionId())
    }
}
