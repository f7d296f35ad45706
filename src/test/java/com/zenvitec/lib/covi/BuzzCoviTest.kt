/*
 * Tests BuzzCovi's two steps. loadAd requests a VAST document from CoviNativeAd.vastUrl, pointed
 * here at MockWebServer, and reports the outcome to a load listener. loadView builds a player view
 * and its controller for an ad already saved in VastAdInMemoryRepository under a key. The view
 * tests seed that repository directly and never set up the server. The recorder listener appends
 * each playback event to the shared events list, which the tests compare in order.
 * CoviNativeAd.vastUrl is global, so tearDown restores the value captured when the test instance
 * was built.
 */
package com.zenvitec.lib.covi

import android.os.Looper
import android.view.View
import android.widget.VideoView
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.CoviNativeAd
import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.vast.model.VastAd
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuzzCoviTest {
    private val server = MockWebServer()
    private val originalUrl = CoviNativeAd.vastUrl
    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        CoviNativeAd.vastUrl = originalUrl
        server.shutdown()
    }

    /**
     * The request reaches the ad server, and its answer, which has no tracking list under the
     * play type's hidden key, is handed to the listener as the loaded ad.
     */
    @Test
    fun loadAdRequestsTheVastDocumentAndHandsTheOutcomeToTheListener() {
        server.enqueue(MockResponse().setBody("<VAST version=\"3.0\"></VAST>"))
        server.start()
        CoviNativeAd.vastUrl = server.url("/vast").toString()
        // Either callback counts the latch down. The await proves one of them ran, and error
        // staying null proves it was onLoaded.
        val latch = CountDownLatch(1)
        var error: BuzzCoviVideoAdError? = null

        BuzzCovi().loadAd(
            "ad-key",
            BuzzCoviConfig(BuzzCoviConfig.AutoPlay.ENABLED, "pcode-1", "category-1"),
            BuzzCoviProfile("ad-id-1", BuzzCoviProfile.Gender.MALE, 30),
            object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) = latch.countDown()

                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    error = videoAdError
                    latch.countDown()
                }
            },
        )

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The request path must carry the pcode from the config and the ad id from the profile.
        assertTrue(request.path!!.startsWith("/vast") && request.path!!.contains("pcode-1") && request.path!!.contains("ad-id-1"))
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertNull(error)
    }

    @Test
    fun loadViewBuildsThePlayerWhoseControllerPlaysAndPausesIt() {
        VastAdInMemoryRepository.save("view-key", vastAd()).blockingAwait()

        // With AutoPlay.DISABLED the controller stays paused after prepare and visibility until
        // play() is called.
        val (view, controller) = loadView("view-key", BuzzCoviConfig.AutoPlay.DISABLED)
        val video = view.findViewById<VideoView>(R.id.player_view)!!
        // Robolectric's VideoView does not prepare by itself, so the captured onPreparedListener
        // is called by hand.
        shadowOf(video).onPreparedListener.onPrepared(null)
        controller.onVisibilityChanged(true)
        assertFalse(controller.isPlaying)

        controller.play()
        assertTrue(controller.isPlaying && video.isPlaying)
        controller.pause()
        assertFalse(video.isPlaying)
        // play gives "started false" because the video had not ended, and pause gives "pause";
        // nothing else is recorded.
        assertEquals(listOf("started false", "pause"), events)
    }

    @Test
    fun aVideoPlayedToItsEndStaysEndedInTheNextPlayerOfItsAd() {
        VastAdInMemoryRepository.save("ended-key", vastAd()).blockingAwait()
        val (firstView, _) = loadView("ended-key", BuzzCoviConfig.AutoPlay.ENABLED)
        val firstVideo = firstView.findViewById<VideoView>(R.id.player_view)!!
        // Stopping and then firing the completion listener simulates playing to the end, and only
        // "ended" is recorded.
        firstVideo.stopPlayback()
        shadowOf(firstVideo).onCompletionListener.onCompletion(null)
        assertEquals(listOf("ended"), events)

        // A second view for the same key. applyPersistentVideoStatus carries the ended state over,
        // so play() leaves the video stopped even with autoplay on.
        val (view, controller) = loadView("ended-key", BuzzCoviConfig.AutoPlay.ENABLED)
        controller.applyPersistentVideoStatus()
        val video = view.findViewById<VideoView>(R.id.player_view)!!
        shadowOf(video).onPreparedListener.onPrepared(null)
        controller.onVisibilityChanged(true)
        controller.play()
        assertFalse(video.isPlaying)
    }

    @Test
    fun loadViewReportsAnAdThatWasNeverLoaded() {
        var error: BuzzCoviVideoViewError? = null
        // The error arrives without idling the main looper, and its message names the unknown key.
        BuzzCovi().loadView(RuntimeEnvironment.getApplication(), "unknown-key", BuzzCoviConfig.AutoPlay.ENABLED,
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) = Unit

                override fun onError(videoAdError: BuzzCoviVideoViewError) {
                    error = videoAdError
                }
            },
            recorder(), { true })
        assertNotNull(error)
        assertTrue(error!!.message!!.contains("unknown-key"))
    }

    /**
     * Idles the main looper so posted work runs, then returns the captured view and controller.
     * onError rethrows the underlying throwable, so a failed load fails the test with its cause.
     */
    private fun loadView(key: String, autoPlay: BuzzCoviConfig.AutoPlay): Pair<View, BuzzCoviVideoController> {
        var loaded: Pair<View, BuzzCoviVideoController>? = null
        BuzzCovi().loadView(RuntimeEnvironment.getApplication(), key, autoPlay,
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) {
                    loaded = videoView to videoController
                }

                override fun onError(videoAdError: BuzzCoviVideoViewError) = throw videoAdError.throwable
            },
            recorder(), { true })
        shadowOf(Looper.getMainLooper()).idle()
        return loaded!!
    }

    /**
     * A minimal ad: a 15-second creative with a localhost media URL is all the player needs here.
     */
    private fun vastAd() = VastAd().apply {
        creative.duration = 15
        creative.mediaFile.url = "http://localhost/ad.mp4"
    }

    private fun recorder() = object : BuzzCoviVideoAdEventListener {
        override fun onReplay() { events += "replay" }
        override fun onPause() { events += "pause" }
        override fun onResume() { events += "resume" }
        override fun onVideoStarted(wasVideoEnded: Boolean) { events += "started $wasVideoEnded" }
        override fun onVideoEnded() { events += "ended" }
        override fun onError() { events += "error" }
        override fun onLanding() { events += "landing" }
    }
}
