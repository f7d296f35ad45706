package com.zenvitec.booster

import android.os.Looper
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The booster's server on loopback for the screen tests: each request is answered with the body its route gives
 * (404 where it gives none), and the booster's graph is built against it.
 */
class BoosterTestServer(private val routes: (RecordedRequest) -> String?) {
    val server = MockWebServer()

    fun start(userId: String? = "user-1") {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                routes(request)?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        server.start()
        BuzzBooster.buzzBoosterComponent = DaggerBuzzBoosterComponent.builder().applicationContext(RuntimeEnvironment.getApplication())
            .appKey("app-key").baseUrl(server.url("/").toString()).build()
        userId?.let { BuzzBooster.setUser(BuzzBoosterUser(it)) }
    }

    fun shutdown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    /** The first request received whose path starts with [pathPrefix]. */
    fun takeRequest(pathPrefix: String): RecordedRequest = generateSequence { server.takeRequest() }.first { it.path!!.startsWith(pathPrefix) }

    companion object {
        /** The booster's config with the given plugins on, the others off. */
        fun config(point: Boolean = false, gifticon: Boolean = false, ticket: Boolean = false, swipeMillis: Int = 3000) =
            """{"sdk_enable":true,"auto_swipe_interval_millis":$swipeMillis,
            "plugins":{"point":$point,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                "gifticon":$gifticon,"coupon":false,"ticket":$ticket},
            "pages":[],"brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}"""

        fun awaitMain(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition() || System.currentTimeMillis() > end) break
                Thread.sleep(50)
            }
            assertTrue("timed out", condition())
        }

        /** The class in which the innermost cause of [error] was thrown. */
        fun rootCauseClass(error: Throwable): String = generateSequence(error) { it.cause }.last().stackTrace.first().className
    }
}
