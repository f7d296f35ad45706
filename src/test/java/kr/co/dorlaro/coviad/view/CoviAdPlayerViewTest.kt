/*
 * Plays a VastAd built in code in the ad player view on Robolectric's shadow VideoView. Its three
 * tracking URLs point at a MockWebServer. The test steps through start, a seek past the midpoint,
 * pause, resume, completion and replay, checking that each URL is requested once and that the
 * listener events come in order.
 */
package kr.co.dorlaro.coviad.view

import android.os.Looper
import android.widget.VideoView
import java.time.Duration
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.vast.model.Tracking
import kr.co.dorlaro.coviad.vast.model.VastAd
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoviAdPlayerViewTest {
    private val server = MockWebServer()
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun playsReportsAndSendsEachTrackingUrlOnceAsPlaybackPassesItsOffset() {
        val vastAd = VastAd()
        // A 20-second creative, so the start, midpoint and complete offsets are 0, 10 and 20
        // seconds.
        vastAd.creative.duration = 20
        vastAd.creative.mediaFile.url = "http://localhost/ad.mp4"
        vastAd.creative.trackEvents["start"]!!.add(Tracking("start", 0.0, server.url("/start").toString(), 0))
        vastAd.creative.trackEvents["midpoint"]!!.add(Tracking("midpoint", 10.0, server.url("/midpoint").toString(), 0))
        vastAd.creative.trackEvents["complete"]!!.add(Tracking("complete", 20.0, server.url("/complete").toString(), 0))
        // One empty response per tracking URL.
        repeat(3) { server.enqueue(MockResponse()) }

        val view = CoviAdPlayerView(RuntimeEnvironment.getApplication(), vastAd)
        view.setAdListener(recorder())
        val video = view.findViewById<VideoView>(R.id.player_view)!!
        assertEquals("http://localhost/ad.mp4", shadowOf(video).videoURIString)
        // Fires the prepared callback by hand, which yields the "ready" event.
        shadowOf(video).onPreparedListener.onPrepared(null)

        view.play()
        idle()
        assertTrue(view.isPlaying)
        assertEquals("/start", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // 12,000 ms is past the 10-second midpoint but short of 20, so only the midpoint URL
        // follows.
        video.seekTo(12_000)
        idle()
        view.pause()
        assertFalse(view.isPlaying)
        assertEquals("/midpoint", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // Playing after a pause is reported as "resume".
        view.play()
        video.stopPlayback() // as the player does at the end
        // Completion sends the complete URL and reports "ended".
        shadowOf(video).onCompletionListener.onCompletion(null)
        assertEquals("/complete", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // Playing after the end is reported as "replay", not "resume".
        view.play()
        idle()
        assertEquals(listOf("ready", "started", "pause", "resume", "ended", "replay"), events)
        // The replay requests nothing within 200 ms, so the start URL is not sent again.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    /**
     * Advances the main looper 300 ms, running the work the view has posted in the meantime.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun recorder() = object : CoviAdPlayerView.AdListener {
        override fun onReadyToPlay() { events += "ready" }
        override fun onVideoStarted() { events += "started" }
        override fun onVideoEnded() { events += "ended" }
        override fun onLanding() { events += "landing" }
        override fun onReplay() { events += "replay" }
        override fun onResume() { events += "resume" }
        override fun onPause() { events += "pause" }
        override fun onError() { events += "error" }
    }
}
