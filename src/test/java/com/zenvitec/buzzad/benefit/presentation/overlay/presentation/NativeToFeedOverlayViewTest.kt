/*
 * Checks that the overlay shown over a native ad displays the feed's base reward once its window
 * gains focus. The dispatcher answers the base-rewards path with an amount of 30 and every other
 * path with a session, and then the SDK is started against the server. The overlay is handed a
 * NativeAd built directly from an Ad model, with no load request.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import android.view.View
import android.widget.TextView
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeToFeedOverlayViewTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = SdkTestStart.stop(server)

    @Test
    fun showsTheFeedsBaseRewardWhenTheAdsWindowHasFocus() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/v1/base-rewards") MockResponse().setBody("""{"id":"b-1","amount":30}""")
                else MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
        }
        SdkTestStart.start(server)
        val overlay = NativeToFeedOverlayView(RuntimeEnvironment.getApplication())

        // Only the id, the title and a reward of 10 are set; the other fields are null or empty.
        overlay.updateNativeAd(NativeAd("native-1", Ad(11, "Coffee", null, null, null, 10, null, emptyList(), emptyList(), null)))
        // The overlay is only expected to become visible after window focus arrives.
        overlay.onWindowFocusChanged(true)

        assertEquals(View.VISIBLE, overlay.visibility)
        // The amount 30 from the base-rewards answer is shown as "Get 30P", and the badge reads
        // "9+".
        assertEquals("Get 30P", overlay.findViewById<TextView>(R.id.nativeToFeedOverlayEmphasizedText).text.toString())
        assertEquals("9+", overlay.findViewById<TextView>(R.id.nativeToFeedOverlayNotificationBadgeText).text.toString())
    }
}
