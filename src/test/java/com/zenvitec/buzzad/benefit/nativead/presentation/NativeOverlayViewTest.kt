/*
 * Drives the native-ad overlay end to end on Robolectric. A mock server answers the session, ad
 * and priority-content requests, a real ad is loaded, and an overlay view is attached over it. The
 * tests then read what the view shows and what it sent. Each priority-content request body is
 * recorded so the tests can count fetches and check which ids went out. Rx schedulers run inline
 * and the main looper is idled by hand, so each load and UI update has finished before the next
 * assertion. Each test sets the priority-content response before the overlay is built.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class NativeOverlayViewTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the mock server's dispatcher adds to it on its own thread while the
     * test thread reads it.
     */
    private val contentBodies = Collections.synchronizedList(ArrayList<String>())
    /**
     * Each test replaces this before overlayOverAd runs. The dispatcher reads the field on every
     * request, so the value set at that moment is what the overlay receives.
     */
    private var contentResponse = MockResponse()

    @Before
    fun setUp() {
        // Trampoline schedulers run the SDK's io, single and main-thread work inline, so the ad
        // load and the content fetch are done when the calls below return.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            // Routing goes by path only: a session with fixed credentials, one ad with id 5, the
            // per-test priority-content response, and an empty 200 for any other path.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                "/v3/ads" -> MockResponse().setBody("""{"ads":[{"id":5,"title":"Coffee","reward":10,"click_url":"http://landing.test/5"}]}""")
                "/v1/priority_contents" -> contentResponse.also { contentBodies.add(request.body.readUtf8()) }
                else -> MockResponse()
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        val app = RuntimeEnvironment.getApplication()
        // The request carries the app id as a number.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString(BuzzAdBenefitConfig.META_APP_ID, "1001")
        // The feed unit "101" and the app id "1001" are the values the first test later expects to
        // find inside the priority-content request body.
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("101").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId("user-1").adId("ad-1").build())
        // Cleared so entries left in this shared collection by an earlier test do not carry over.
        NativeOverlayService.services.clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Runs every task queued on the main looper, so posted view and layout work completes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Loads one ad through the mock server, hosts a fresh 600 by 600 overlay view in an activity,
     * and initialises it with a view model. The looper is idled before init so the view is laid
     * out, and after it so the fetched content is on screen.
     */
    private fun overlayOverAd(): Pair<NativeOverlayView, NativeAd> {
        val nativeAd = NativeAdLoader("native-1").loadAds(NativeAdLoaderParams.Builder().build()).blockingGet().first()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = NativeOverlayView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, ViewGroup.LayoutParams(600, 600)) })
        idle()
        // runBlocking supplies the coroutine scope that init takes and does not return until the
        // coroutines launched in it have finished.
        runBlocking { view.init(NativeOverlayViewModel(view), nativeAd, this) }
        idle()
        return view to nativeAd
    }

    @Test
    fun fetchesThePriorityContentShowsItAndAClickOpensItAndKeepsTheOverlayAway() {
        contentResponse = MockResponse().setBody(
            """{"cursor":"c-1","description":"Check in today","image_url":"http://image.test/a.png",
               "deeplink":"/daily_reward","content_type":"DAILY_REWARD"}""",
        )
        val (view, nativeAd) = overlayOverAd()

        // Exactly one fetch was made, and its body carries both the feed unit id and the app id
        // set in setUp.
        assertEquals(1, contentBodies.size)
        assertTrue(contentBodies[0].contains("101"))
        assertTrue(contentBodies[0].contains("1001"))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Check in today", view.findViewById<TextView>(R.id.overlayDescriptionTextView).text.toString())

        // Clicking the content view's parent must both open the deeplink through an ACTION_VIEW
        // intent and hide the overlay, as the next assertions check.
        view.findViewById<View>(R.id.overlayContentView).parent.let { (it as View).performClick() }
        idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.data.toString().endsWith("/daily_reward"))
        assertEquals(View.GONE, view.visibility)

        // Closed a moment ago: within the display interval nothing is asked for or shown.
        runBlocking { view.nativeOverlayViewModel!!.showOverlayIfCan(nativeAd) }
        // The body count stays at 1, so showOverlayIfCan decided against fetching without reaching
        // the server.
        idle()
        assertEquals(1, contentBodies.size)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aFailedRequestShowsTheLocalDefaultContent() {
        // A 500 on the content endpoint is still recorded as a request, so the fetch is attempted
        // before the overlay falls back.
        contentResponse = MockResponse().setResponseCode(500)
        val (view, _) = overlayOverAd()

        assertEquals(1, contentBodies.size)
        assertEquals(View.VISIBLE, view.visibility)
        // The fallback text is only checked as non-empty, so the test does not depend on its
        // wording.
        assertTrue(view.findViewById<TextView>(R.id.overlayDescriptionTextView).text.isNotEmpty())
    }
}
