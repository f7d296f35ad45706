package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Looper
import android.view.InflateException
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
 * The point history: the screen stops at its history's error view, whose inflater is asked for by
 * a Native.a service name; the history's view model asks for the first page and stops at its
 * dates, which are read with a Native.a pattern.
 */
@RunWith(RobolectricTestRunner::class)
class PointRedemptionHistoryActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> MockResponse().setBody("""{"sdk_enable":true,"auto_swipe_interval_millis":3000,
                    "plugins":{"point":true,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                    "gifticon":false,"coupon":false,"ticket":false},"pages":[],
                    "brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}""")
                "/point" -> MockResponse().setBody("""{"amount":1200,"point_unit":"P","description":"My points","icon_url":""}""")
                "/point/histories" -> MockResponse().setBody(
                    """[{"id":1,"point_amount":100,"date":"2026-12-01T10:00:00","title":"Check in","description":"Day 1"}]""",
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
    fun theScreenStopsAtItsErrorViewAndTheFirstPageStopsAtItsDates() {
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup() }
        assertEquals(ErrorView::class.java.name, generateSequence(error as Throwable) { it.cause }.last().stackTrace.first().className)

        val fragment = PointRedemptionHistoryFragment()
        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(PointRedemptionHistoryViewModel::class.java)
        viewModel.loadViewState()

        awaitMain { viewModel.viewState.value is PointRedemptionHistoryViewModel.ViewState.Error }
        assertEquals(R.string.bst_retry_suggestion_message, (viewModel.viewState.value as PointRedemptionHistoryViewModel.ViewState.Error).messageResId)
        val request = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/point/histories") }
        assertEquals("1", request.requestUrl!!.queryParameter("page"))
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }
}
