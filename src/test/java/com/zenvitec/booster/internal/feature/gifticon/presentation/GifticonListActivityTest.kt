package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.os.Looper
import android.view.InflateException
import android.widget.TextView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.library.ui.ErrorView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Gifticons: the list screen stops at its error view, whose inflater is asked for by a Native.a
 * service name; the list's view model fetches the user's gifticons and stops at their dates, which
 * the mapper reads with a Native.a pattern. The gifticon screen shows an image and closes on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class GifticonListActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> MockResponse().setBody(CONFIG)
                "/gifticons" -> MockResponse().setBody(
                    """[{"id":"g-1","tag_text":"new","title":"Coffee","date":"2026-12-31T00:00:00","state":"$IDLE","image_url":null}]""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        BuzzBooster.buzzBoosterComponent = DaggerBuzzBoosterComponent.builder().applicationContext(RuntimeEnvironment.getApplication())
            .appKey("app-key").baseUrl(server.url("/").toString()).build()
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    @Test
    fun theListScreenStopsAtItsErrorViewAndTheListStopsAtTheGifticonsDates() {
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(GifticonListActivity::class.java).setup() }
        assertEquals(ErrorView::class.java.name, generateSequence(error as Throwable) { it.cause }.last().stackTrace.first().className)

        val fragment = GifticonListFragment()
        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(GifticonViewModel::class.java)
        viewModel.fetch()

        awaitMain { viewModel.getViewState().value == GifticonViewModel.ViewState.Error }
        val request = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/gifticons") }
        assertEquals("user-1", request.requestUrl!!.queryParameter("user_id"))
    }

    @Test
    fun theGifticonScreenClosesOnATap() {
        val host = Robolectric.buildActivity(GifticonListActivity::class.java).get()
        GifticonActivity.startActivity(host, server.url("/gifticon.png").toString())
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(GifticonActivity::class.java, intent).setup().get()

        activity.findViewById<TextView>(R.id.closeTextView).performClick()

        assertTrue(activity.isFinishing)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }

    companion object {
        private const val IDLE = "00002564160120578d105d1ee132bc6315010952"
        const val CONFIG = """{"sdk_enable":true,"auto_swipe_interval_millis":3000,
            "plugins":{"point":true,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                "gifticon":true,"coupon":false,"ticket":false},
            "pages":[],"brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}"""
    }
}
