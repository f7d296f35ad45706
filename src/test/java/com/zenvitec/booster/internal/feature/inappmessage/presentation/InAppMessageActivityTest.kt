/*
 * Builds the SDK's Dagger component against a MockWebServer and sets a user, then checks two
 * things. The remote in-app source gets one queued message, and the test checks its mapping and
 * the exact request path with the app key and user id. Injecting the activity from the user
 * component must throw IllegalArgumentException from inside SkipInAppMessageService. tearDown
 * clears the user, because the component and the user live in static state that later tests would
 * otherwise see.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/**
 * In-app messages: the messages are fetched for the user; the skip service that decides whether
 * to show them formats today's date with a Native.a pattern, which SimpleDateFormat refuses, so
 * neither the navigator nor the message screen can be made.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The component is kept in a global field, so every getUserComponent call in this class
        // resolves against this server's base URL.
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
    fun theMessagesAreFetchedAndTheSkipServiceStopsTheScreen() {
        server.enqueue(MockResponse().setBody("""[{"campaign_id":"c-1","deeplink":null,"destination":null,"image_url":"https://example.org/m.png"}]"""))
        val context = RuntimeEnvironment.getApplication()
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        // A separate network stack with the same app key is built here so that the remote source
        // can be called directly, outside the component.
        val api = NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, server.url("/").toString()))

        val messages = RemoteInAppMessageDataSource(api, "app-key").fetchInAppMessages("user-1").blockingGet()

        assertEquals(1, messages.size)
        assertEquals("c-1", messages[0].campaignId)
        assertEquals("https://example.org/m.png", messages[0].imageUrl)
        // The fetch is the only request made, so takeRequest returns it; the path keeps the query
        // string with app_key before user_id.
        assertEquals("/in-app-messages?app_key=app-key&user_id=user-1", server.takeRequest().path)
        // The activity is only created, not set up, so the failure can come only from inject and
        // not from the activity lifecycle.
        val activity = Robolectric.buildActivity(InAppMessageActivity::class.java).get()
        val error = assertThrows(IllegalArgumentException::class.java) { BuzzBooster.getUserComponent()!!.inject(activity) }
        // The check looks for a frame of SkipInAppMessageService anywhere in the trace, so the
        // exception may be thrown deeper, as long as it passes through that service.
        assertTrue(error.stackTrace.any { it.className == SkipInAppMessageService::class.java.name })
    }
}
