/*
 * Drives the native-ad flow end to end against a MockWebServer whose dispatcher records each
 * request as "METHOD path" and answers the session, ad-list and reward calls from per-test fields.
 * Each test sets adsBody, and sometimes rewardResponse, before loadAd, which expects the load
 * listener to have run by the time the load call returns. bind then builds a real view tree in a
 * Robolectric activity, binds the ad and idles the main looper so that impression work runs.
 * Assertions read the recorded paths and the events list that the shared listener fills in call
 * order.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuzzAdNativeTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher adds from the server's threads while the assertions read
     * from the test thread.
     */
    private val paths = Collections.synchronizedList(ArrayList<String>())
    /**
     * Body for the ad-list request; each test sets it before loading.
     */
    private var adsBody = ""
    /**
     * Answer for the reward request: by default a plain MockResponse, which is an empty 200. The
     * failure test swaps in a 500.
     */
    private var rewardResponse = MockResponse()
    /**
     * Event names in arrival order, so tests can check both which callbacks fired and their
     * sequence.
     */
    private val events = ArrayList<String>()

    /**
     * Records each callback as one word; rewarded also appends the result, so a successful reward
     * shows up as "rewarded SUCCESS".
     */
    private val eventListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) { events.add("impressed") }
        override fun onClicked(nativeAd: NativeAd) { events.add("clicked") }
        override fun onRewardRequested(nativeAd: NativeAd) { events.add("requested") }
        override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) { events.add("rewarded $rewardResult") }
        override fun onParticipated(nativeAd: NativeAd) { events.add("participated") }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Routing uses the encoded path alone, so query strings the SDK adds do not change
                // which answer is chosen.
                val path = request.requestUrl!!.encodedPath
                paths.add("${request.method} $path")
                // Other paths, such as the impression and beacon URLs, get an empty 200; the tests
                // only check that they were requested.
                return when (path) {
                    "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                    "/v3/ads" -> MockResponse().setBody(adsBody)
                    "/v1/rewards" -> rewardResponse
                    else -> MockResponse()
                }
            }
        }
        // Called after the dispatcher is set, so any request made during start-up is already
        // routed.
        SdkTestStart.start(server)
    }

    @After
    fun tearDown() = SdkTestStart.stop(server)

    /**
     * Builds one ad as JSON whose impression and beacon URLs point at this server, so for id 7 the
     * impression appears in paths as "GET /imp/7".
     */
    private fun ad(id: Int, reward: Int) =
        """{"id":$id,"title":"Coffee $id","description":"Half price","reward":$reward,"payload":"p-$id",
           "click_url":"http://landing.test/$id","impression_urls":["${server.url("/imp/$id")}"],
           "click_beacons":["${server.url("/beacon/$id")}"]}"""

    /**
     * Returns synchronously: if the listener has not fired yet, loaded is still null and the !!
     * throws. A load failure is rethrown, so the test fails with the SDK's own error.
     */
    private fun loadAd(): NativeAd {
        var loaded: NativeAd? = null
        BuzzAdNative("native-1").loadAd(NativeAdRequest(), object : BuzzAdNative.AdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) { loaded = nativeAd }
            override fun onLoadFailed(error: AdError) = throw error
        })
        return loaded!!
    }

    /**
     * A publisher-style layout: a vertical column holding a 300x150 media view, title, description
     * and CTA, wrapped in the NativeAdView that the binder takes as its root.
     */
    private class AdViews(activity: Activity) {
        val nativeAdView = NativeAdView(activity)
        val mediaView = MediaView(activity)
        val title = TextView(activity)
        val description = TextView(activity)
        val cta = DefaultCtaView(activity)

        init {
            val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            column.addView(mediaView, LinearLayout.LayoutParams(300, 150))
            listOf(title, description, cta).forEach { column.addView(it) }
            nativeAdView.addView(column)
        }
    }

    /**
     * Binds the ad and adds the listener before the view is attached to the activity. The looper
     * idle afterwards lets layout and visibility checks run, which is when the impression is
     * expected.
     */
    private fun bind(nativeAd: NativeAd): AdViews {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val views = AdViews(activity)
        NativeAdViewBinder.Builder(views.nativeAdView, views.mediaView)
            .titleTextView(views.title)
            .descriptionTextView(views.description)
            .ctaView(views.cta)
            .build()
            .bind(nativeAd)
        nativeAd.addNativeAdEventListener(eventListener)
        activity.setContentView(views.nativeAdView)
        shadowOf(Looper.getMainLooper()).idle()
        return views
    }

    @Test
    fun loadsAnAdShowsItCountsItsImpressionAndOpensItsLandingPageForItsReward() {
        adsBody = """{"ads":[${ad(7, 30)}]}"""
        val nativeAd = loadAd()
        assertTrue(paths.contains("GET /v3/ads"))
        assertEquals("native-1", nativeAd.unitId)

        val views = bind(nativeAd)
        assertEquals("Coffee 7", views.title.text.toString())
        assertEquals("Half price", views.description.text.toString())
        // The CTA shows the reward with a plus sign, so reward 30 in the ad JSON becomes "+30".
        assertEquals("+30", views.cta.findViewById<TextView>(com.zenvitec.buzzad.benefit.nativead.R.id.textReward).text.toString())
        assertTrue(nativeAd.isImpressed)
        assertEquals(listOf("impressed"), events)
        assertTrue(paths.contains("GET /imp/7"))

        // A click on any bound view, here the title, is expected to count as an ad click.
        views.title.performClick()

        // The click opens the landing page as an ACTION_VIEW intent, with the payload and a device
        // token appended as query parameters.
        val landing = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertEquals("landing.test", landing.data!!.host)
        assertEquals("p-7", landing.data!!.getQueryParameter("campaign_payload"))
        assertEquals("user-1", landing.data!!.getQueryParameter("unit_device_token"))
        assertTrue(paths.contains("GET /beacon/7"))
        val rewardRequest = paths.indexOf("POST /v1/rewards")
        assertTrue(rewardRequest >= 0)
        // Once the reward succeeds, the ad counts as participated and has nothing left to give, so
        // availableReward falls from 30 to 0.
        assertEquals(listOf("impressed", "clicked", "requested", "rewarded SUCCESS", "participated"), events)
        assertTrue(nativeAd.isParticipated)
        assertEquals(0, nativeAd.availableReward)
    }

    @Test
    fun anAdBoundToAViewAlreadyOnScreenCountsItsImpression() {
        adsBody = """{"ads":[${ad(9, 10)}]}"""
        val nativeAd = loadAd()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val views = AdViews(activity)
        activity.setContentView(views.nativeAdView)
        shadowOf(Looper.getMainLooper()).idle()

        nativeAd.addNativeAdEventListener(eventListener)
        NativeAdViewBinder.Builder(views.nativeAdView, views.mediaView).titleTextView(views.title).build().bind(nativeAd)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nativeAd.isImpressed)
        assertEquals(listOf("impressed"), events)
        assertTrue(paths.contains("GET /imp/9"))
    }

    @Test
    fun aRefusedRewardLeavesTheAdToBeHadAndNoAdsAreAnError() {
        adsBody = """{"ads":[${ad(8, 20)}]}"""
        // A 500 from the reward endpoint is reported as SERVER_ERROR. The ad then stays
        // unparticipated, keeps its 20 and still shows its reward.
        rewardResponse = MockResponse().setResponseCode(500)
        val nativeAd = loadAd()
        val views = bind(nativeAd)

        views.description.performClick()

        assertEquals(listOf("impressed", "clicked", "requested", "rewarded SERVER_ERROR"), events)
        assertFalse(nativeAd.isParticipated)
        assertEquals(20, nativeAd.availableReward)
        assertEquals(View.VISIBLE, views.cta.findViewById<TextView>(com.zenvitec.buzzad.benefit.nativead.R.id.textReward).visibility)

        // An empty ads array must end in a load failure of type EMPTY_RESPONSE rather than an
        // empty success.
        adsBody = """{"ads":[]}"""
        val errors = ArrayList<AdError>()
        BuzzAdNative("native-1").loadAds(NativeAdsRequest(3), object : BuzzAdNative.AdsLoadListener {
            override fun onAdsLoaded(ads: List<NativeAd>) = throw AssertionError("no ads expected")
            override fun onLoadFailed(error: AdError) { errors.add(error) }
        })
        assertEquals(AdError.AdErrorType.EMPTY_RESPONSE, errors.single().adErrorType)
    }
}
