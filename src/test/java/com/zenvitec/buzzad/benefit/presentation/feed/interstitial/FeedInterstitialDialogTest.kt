/*
 * Launches FeedInterstitialDialog with a unit id extra against a MockWebServer set up through
 * SdkTestStart, and checks the ad request and how the dialog closes. The dispatcher answers the
 * session request, records the query string of every /v3/ads request and serves adsBody. By
 * default adsBody holds one banner-SDK creative; the second test swaps in a plain ad. Both tests
 * expect the close button to be visible and the activity to finish when closed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.presentation.feed.R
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

@RunWith(RobolectricTestRunner::class)
class FeedInterstitialDialogTest {
    private val server = MockWebServer()
    /**
     * Guarded by synchronized in the dispatcher, since the server appends from its own thread.
     */
    private val adQueries = ArrayList<String>()
    /**
     * The dispatcher reads the current value per request, so reassigning it before the activity is
     * built changes what the dialog loads.
     */
    private var adsBody = """{"ads":[{"id":5,"title":"Banner","reward":10,"payload":"p-5",
        "creative":{"type":"BANNER_SDK","network":"ADFIT_BANNER","placement_id":"place-5"}}]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                "/v3/ads" -> {
                    synchronized(adQueries) { adQueries.add(request.requestUrl!!.query.orEmpty()) }
                    MockResponse().setBody(adsBody)
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        SdkTestStart.start(server)
    }

    @After
    fun tearDown() = SdkTestStart.stop(server)

    @Test
    fun loadsOneAdForItsNetworksBannerAndOffersTheCloseButtonWhenTheNetworkHasNone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedInterstitialDialog::class.java)
            .putExtra(FeedInterstitialDialog.KEY_UNIT_ID, "interstitial-1")
        val activity = Robolectric.buildActivity(FeedInterstitialDialog::class.java, intent).setup().get()
        // Idling the main looper runs posted work, so the ad load and its view updates finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, adQueries.size)
        // Exactly one ad request is expected, for the unit passed in the extra; the query string
        // doubles as the failure message.
        assertTrue(adQueries.single(), adQueries.single().contains("unit_id=interstitial-1"))
        // The ad's network (its stand-in here) has no banner to fill it with: the dialog offers its close button.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.interstitialAdContainer).childCount)
        val close = activity.findViewById<View>(R.id.interstitialCloseButton)
        assertEquals(View.VISIBLE, close.visibility)
        // Clicking close is expected to finish the activity.
        close.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAdThatIsNoNetworksBannerOffersTheCloseButtonAndBackCloses() {
        adsBody = """{"ads":[{"id":6,"title":"Coffee","reward":10,"payload":"p-6","click_url":"http://landing.test/6"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedInterstitialDialog::class.java)
            .putExtra(FeedInterstitialDialog.KEY_UNIT_ID, "interstitial-2")
        val activity = Robolectric.buildActivity(FeedInterstitialDialog::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.interstitialCloseButton).visibility)
        // Back is expected to finish the dialog, as the close button does.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
