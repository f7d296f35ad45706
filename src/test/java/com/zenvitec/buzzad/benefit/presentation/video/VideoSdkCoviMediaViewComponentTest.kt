package com.zenvitec.buzzad.benefit.presentation.video

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import java.util.Collections
import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.vast.model.VastAd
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoSdkCoviMediaViewComponentTest {
    private val server = MockWebServer()
    private val requests = Collections.synchronizedList(ArrayList<String>())
    private val events = ArrayList<String>()
    private var clickResponse = MockResponse()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add("${request.method} ${request.requestUrl!!.encodedPath} ${request.body.readUtf8()}")
                return when (request.requestUrl!!.encodedPath) {
                    "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                    "/video-click" -> clickResponse
                    else -> MockResponse()
                }
            }
        }
        SdkTestStart.start(server)
    }

    @After
    fun tearDown() = SdkTestStart.stop(server)

    /** A feed item, the ad view with its media view and title, bound to a video ad; its player is ready. */
    private fun bindVideoAd(nativeAd: NativeAd): Pair<TextView, VideoView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val nativeAdView = NativeAdView(activity)
        val mediaView = MediaView(activity)
        val title = TextView(activity)
        nativeAdView.addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(mediaView, LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(title)
        })
        NativeAdViewBinder.Builder(nativeAdView, mediaView).titleTextView(title).build().bind(nativeAd)
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() { events.add("started") }
            override fun onResume() = Unit
            override fun onPause() = Unit
            override fun onReplay() = Unit
            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) { events.add("error $videoErrorStatus") }
            override fun onLanding() = Unit
            override fun onVideoEnded() { events.add("ended") }
        })
        activity.setContentView(nativeAdView)
        shadowOf(Looper.getMainLooper()).idle()
        val video = nativeAdView.findViewById<VideoView>(R.id.player_view)!!
        shadowOf(video).onPreparedListener.onPrepared(null)
        return title to video
    }

    private fun videoAd(id: Long): NativeAd {
        VastAdInMemoryRepository.save("video-key-$id", VastAd().apply {
            creative.duration = 15
            creative.mediaFile.url = "http://localhost/ad.mp4"
        }).blockingAwait()
        val creative = CreativeVideoSdkCovi("video-key-$id", "pcode-1", "category-1").apply {
            clickUrl = server.url("/video-click").toString()
            autoplay = AutoplayType.DISABLED.name
        }
        return NativeAd("feed-1", Ad(id, "Video", null, null, null, 40, null, emptyList(), emptyList(), "p-$id", creative)).apply {
            addNativeAdEventListener(object : NativeAdEventListener {
                override fun onImpressed(nativeAd: NativeAd) = Unit
                override fun onClicked(nativeAd: NativeAd) { events.add("clicked") }
                override fun onRewardRequested(nativeAd: NativeAd) { events.add("requested") }
                override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult) { events.add("rewarded $rewardResult") }
                override fun onParticipated(nativeAd: NativeAd) { events.add("participated") }
            })
        }
    }

    @Test
    fun aTappedFeedVideoPlaysAndItsEndPostsTheRewardBack() {
        clickResponse = MockResponse().setBody("""{"postback_url":"${server.url("/postback")}","session_id":"vs-1"}""")
        val nativeAd = videoAd(21)
        val (title, video) = bindVideoAd(nativeAd)

        title.performClick()
        assertTrue(video.isPlaying)
        assertTrue(requests.any { it.startsWith("GET /video-click") })

        video.stopPlayback()
        shadowOf(video).onCompletionListener.onCompletion(null)

        assertTrue(requests.any { it.startsWith("POST /postback") && it.contains("vs-1") })
        // The component reports the request once the postback is under way; here it ends at once.
        assertEquals(setOf("clicked", "started", "ended", "requested", "rewarded SUCCESS", "participated"), events.toSet())
        assertTrue(nativeAd.isParticipated)
    }

    @Test
    fun aClickTheServerRefusesAsAlreadyRewardedEndsInThatErrorAndNoPostback() {
        clickResponse = MockResponse().setResponseCode(409)
        val nativeAd = videoAd(22)
        val (title, _) = bindVideoAd(nativeAd)

        title.performClick()

        assertEquals(setOf("clicked", "started", "error ALREADY_PARTICIPATED"), events.toSet())
        assertTrue(requests.none { it.startsWith("POST /postback") })
    }
}
