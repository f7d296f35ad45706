package com.zenvitec.booster.external

import android.os.Looper
import android.view.InflateException
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModel
import com.zenvitec.booster.internal.library.ui.ErrorView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The banner fragment for the host app: there is none without a user; its view stops at its error
 * view, whose inflater is asked for by a Native.a service name; its view model loads the user's
 * banners with the config's swipe interval.
 */
@RunWith(RobolectricTestRunner::class)
class BannerFragmentTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> MockResponse().setBody("""{"sdk_enable":true,"auto_swipe_interval_millis":4000,
                    "plugins":{"point":false,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                    "gifticon":false,"coupon":false,"ticket":false},"pages":[],
                    "brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}""")
                "/banners" -> MockResponse().setBody("""[{"campaign_id":"c-1","sub_title":"Today","first_title":"Check in","second_title":"for points",
                    "image_url":"","background_color":"#FFEEDD"}]""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        BuzzBooster.buzzBoosterComponent = DaggerBuzzBoosterComponent.builder().applicationContext(RuntimeEnvironment.getApplication())
            .appKey("app-key").baseUrl(server.url("/").toString()).build()
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    @Test
    fun theFragmentStopsAtItsErrorViewAndItsViewModelLoadsTheBanners() {
        assertNull(BuzzBooster.getBannerFragment(Listener))
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        val fragment = BuzzBooster.getBannerFragment(Listener)!!
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val error = assertThrows(InflateException::class.java) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
        assertEquals(ErrorView::class.java.name, generateSequence(error as Throwable) { it.cause }.last().stackTrace.first().className)

        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(BannerViewModel::class.java)
        awaitMain { viewModel.viewState.value is BannerViewModel.BannerViewState.Loaded }
        val loaded = viewModel.viewState.value as BannerViewModel.BannerViewState.Loaded
        assertEquals(4000L, loaded.autoSwipeIntervalMillis)
        assertEquals(listOf("c-1"), loaded.banners.map { it.campaignId })
        assertEquals("Check in", loaded.banners[0].titleFirstText)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }

    private object Listener : BannerFragmentListener {
        override fun onLoading() {}
        override fun onSuccess() {}
        override fun onError() {}
    }
}
