/*
 * Loads four ads of different creative types and checks that the video-SDK ad makes a request to
 * the video server and is kept alongside the image ad. setUp answers sessions and the ad list,
 * then points the video SDK's VAST address at the mock server's /vast path. It also swaps RxJava's
 * computation scheduler for a TestScheduler that is never advanced, so timed computation work
 * never fires. tearDown restores the saved VAST address before stopping the server.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdsRequest
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.CoviNativeAd
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoSdkCoviMediaViewComponentTest {
    private val server = MockWebServer()
    /**
     * Saved so tearDown can put the static address back; otherwise the mock URL would carry into
     * later tests.
     */
    private val vastUrl = CoviNativeAd.vastUrl
    /**
     * Never advanced, so any delay or timeout scheduled on the computation scheduler stays
     * pending.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = request.path!!.let { path ->
                when {
                    path.startsWith("/v1/sessions") -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                    // Ad 21 is the video-SDK creative with a pcode and a category; 22 is VAST, 23
                    // is direct VIDEO and 24 is IMAGE.
                    path.startsWith("/v3/ads") -> MockResponse().setBody(
                        """{"ads":[{"id":21,"reward":40,"creative":{"type":"VIDEO_SDK_COVI","pcode":"pcode-1","category":"category-1",
                           "autoplay":"DISABLED"}},{"id":22,"creative":{"type":"VAST"}},{"id":23,"creative":{"type":"VIDEO"}},
                           {"id":24,"creative":{"type":"IMAGE"}}]}"""
                    )
                    // The video SDK appends its query to the address as it stands, so the path goes on past "/vast".
                    path.startsWith("/vast") -> MockResponse().setBody("<VAST version=\"3.0\"></VAST>")
                    else -> MockResponse()
                }
            }
        }
        SdkTestStart.start(server)
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        CoviNativeAd.vastUrl = server.url("/vast").toString()
    }

    @After
    fun tearDown() {
        CoviNativeAd.vastUrl = vastUrl
        SdkTestStart.stop(server)
    }

    /**
     * The ad server's video ad asks the video server for its video and is handed on with the image ad; the VAST and
     * direct video ads, which the SDK refuses, are left out.
     */
    @Test
    fun aVideoAdFromTheAdServerAsksTheVideoServerForItsVideo() {
        var loaded: List<NativeAd>? = null
        // Asks for four ads, as many as the answer holds.
        BuzzAdNative("feed-1").loadAds(NativeAdsRequest(4), object : BuzzAdNative.AdsLoadListener {
            override fun onAdsLoaded(ads: List<NativeAd>) { loaded = ads }
            override fun onLoadFailed(error: AdError) = throw error
        })

        // Waits up to five seconds per request. If none arrives, takeRequest returns null, which
        // ends the sequence and makes first throw.
        val request = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/vast") }
        // The video request must carry the pcode, the category and "ad-1".
        assertTrue(request.path!!.contains("pcode-1") && request.path!!.contains("category-1") && request.path!!.contains("ad-1"))
        // Polls up to 50 times, 100 ms apart, idling the looper so the result can be delivered on
        // the main thread.
        for (i in 1..50) {
            if (loaded != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only ids 21 and 24 remain, in their original order; 22 and 23 are dropped.
        assertEquals(listOf(21L, 24L), loaded!!.map { it.ad.id })
    }
}
