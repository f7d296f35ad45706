/*
 * Builds the real Gson, OkHttp and Retrofit stack against a MockWebServer, with a
 * preferences-backed local source beside the remote one. It then fetches the config through two
 * separate repository instances. The first fetch gets a full config body and the second gets a
 * 500, so the second result can only come from what the first fetch stored locally. The test
 * checks the mapped fields of the first result and that plugins and pages are equal in both
 * results.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository

import android.content.Context
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The config that gates events and shows the reward features: read from the server, kept for ten
 * minutes, and read from the preferences when the server fails.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzBoosterConfigRepositoryImplTest {
    private val server = MockWebServer()
    private lateinit var local: LocalBuzzBoosterConfigDataSource
    private lateinit var remote: RemoteBuzzBoosterConfigDataSource

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val gson = NetworkModule.providesGson()
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        // The base URL is the mock server root, so every API path resolves against it and each
        // request is recorded there.
        remote = RemoteBuzzBoosterConfigDataSource(
            "app-key",
            NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(gson, client, server.url("/").toString())),
        )
        // A preferences file used only by this test holds the stored config that the fallback
        // reads.
        local = LocalBuzzBoosterConfigDataSource(gson, context.getSharedPreferences("config-test", Context.MODE_PRIVATE))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theServersConfigIsKeptAndAFailedFetchFallsBackToTheStoredOne() {
        // The destination_type value is the one that maps to a Campaign destination, as the pages
        // assertion shows; every plugin flag is given so that the whole plugins object can be
        // compared later.
        server.enqueue(MockResponse().setBody("""{"sdk_enable":false,"auto_swipe_interval_millis":5000,
            "plugins":{"point":true,"external_point":{"enabled":true,"entry_view_message":"Exchange","exchange_button_text":"Go",
                "landing_url":"https://example.org/exchange"},"gifticon":true,"coupon":false,"ticket":false},
            "pages":[{"id":"event","destination_type":"0000252e9aa8969ff9a8aa08be7a499dc8453f3f","destination":"c-9"}],
            "brand_color_theme":{"primary":"#FF0000","secondary":"#00FF00","secondary_variant":"#0000FF"}}"""))
        // MockWebServer serves queued responses in order, so this 500 answers the second fetch
        // only.
        server.enqueue(MockResponse().setResponseCode(500))

        // The second call uses a new repository, and the request count of 2 below shows that it
        // went to the server before falling back.
        val fetched = BuzzBoosterConfigRepositoryImpl(local, remote).fetchBuzzBoosterConfig().blockingGet()
        val fallback = BuzzBoosterConfigRepositoryImpl(local, remote).fetchBuzzBoosterConfig().blockingGet()

        assertEquals(false, fetched.sdkEnable)
        // The JSON number 5000 is compared as a Long, the type the model holds.
        assertEquals(5000L, fetched.autoSwipeIntervalMillis)
        assertEquals(ExternalPointPlugin.Enabled("Exchange", "Go", "https://example.org/exchange"), fetched.plugins.externalPoint)
        assertEquals(listOf(Page("event", Page.Destination.Campaign("c-9"))), fetched.pages)
        assertEquals(2, server.requestCount)
        // Only plugins and pages are compared between the two results; the other fields of the
        // fallback are not checked.
        assertEquals(fetched.plugins, fallback.plugins)
        assertEquals(fetched.pages, fallback.pages)
    }
}
