/*
 * Builds FCMNotificationHandler from a real notification renderer, a token sender over a network
 * stack against MockWebServer and an activity navigator. The SDK component points at the same
 * server. A full data map must be recognized and posted under its ID, with a tap intent that opens
 * CampaignActivity for its campaign. A map without a title is not posted, and a map holding only
 * an ID is not recognized. Tokens go out only once a user is set, and a failed send must not stop
 * a later token. The map keys come from the companion constants and are used as they stand.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.NotificationManager
import android.content.Context
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Booster push messages: a message in the foreground becomes a notification whose tap opens the
 * message's campaign; the FCM token is registered once a user is set. Keys that the handler reads
 * with Native.a are given as those values, which the stand-in returns as they are.
 */
@RunWith(RobolectricTestRunner::class)
class FCMNotificationHandlerTest {
    private val server = MockWebServer()
    /**
     * The Robolectric application; the tests read the shadow notification manager from this same
     * context.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var handler: FCMNotificationHandler

    @Before
    fun setUp() {
        server.start()
        val baseUrl = server.url("/").toString()
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        val api = NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, baseUrl))
        // Points the global component at the same server, since setting the user in the token
        // tests goes through it.
        BuzzBooster.buzzBoosterComponent =
            DaggerBuzzBoosterComponent.builder().applicationContext(context).appKey("app-key").baseUrl(baseUrl).build()
        handler = FCMNotificationHandler(
            NotificationRenderer(context, NotificationSmallIconFactory(context)),
            SendFCMToken(FCMServiceImpl(api, "app-key")),
            ActivityNavigator(context),
        )
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    @Test
    fun aForegroundMessageIsNotifiedAndItsTapOpensItsCampaign() {
        // The ID value "7" becomes the notification id, and the SDK_NAME key is present with an
        // empty value.
        val data = mapOf(ID to "7", TITLE to "A stamp for you", BODY to "Open to collect it", CAMPAIGN_ID to "c-1", SDK_NAME to "")
        assertTrue(handler.isBuzzBoosterNotification(data))

        handler.handleForegroundNotification(data)

        val notificationManager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is looked up under 7, the value given as a string under ID.
        val notification = notificationManager.getNotification(7)
        assertEquals("A stamp for you", shadowOf(notification).contentTitle)
        assertEquals("Open to collect it", shadowOf(notification).contentText)
        // savedIntent is the intent wrapped in the notification's PendingIntent; its component and
        // extra show that a tap opens CampaignActivity for c-1.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(CampaignActivity::class.java.name, tap.component!!.className)
        assertEquals("c-1", tap.getStringExtra(CAMPAIGN_ID_EXTRA))
    }

    @Test
    fun aMessageWithoutItsTitleIsNotNotified() {
        handler.handleForegroundNotification(mapOf(ID to "8", BODY to "no title"))

        val notificationManager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNull(notificationManager.getNotification(8))
        // A map holding only ID is not recognized, so recognition needs more than that key.
        assertFalse(handler.isBuzzBoosterNotification(mapOf(ID to "8")))
    }

    @Test
    fun theTokenIsRegisteredOnceAUserIsSet() {
        // One empty 200 answers the single token request expected.
        server.enqueue(MockResponse())
        // The handler subscribes to its tokens on an io thread: a token set before that is not seen.
        Thread.sleep(1000)

        handler.setToken("fcm-token-1")
        // No request arrives within 500 ms while no user is set, so the token is held until a user
        // exists.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
        // Setting the user triggers the send of the token set before it.
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/fcm-token", request.requestUrl!!.encodedPath)
        assertEquals("app-key", request.requestUrl!!.queryParameter("app_key"))
        // The body pairs the current user's id with the held token.
        assertEquals("""{"user_id":"user-1","token":"fcm-token-1"}""", request.body.readUtf8())
    }

    @Test
    fun aFailedTokenSendDoesNotStopLaterTokens() {
        // The first send gets a 500 and the second a 200; the second request proves the failure
        // did not end the token stream.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        // Waits, as in the previous test, for the handler's io subscription before any token is
        // set.
        Thread.sleep(1000)

        handler.setToken("fcm-token-1")
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        assertEquals("/fcm-token", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        // A new token after the failed send still produces a request, with the same user and the
        // new token.
        handler.setToken("fcm-token-2")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("""{"user_id":"user-1","token":"fcm-token-2"}""", request.body.readUtf8())
    }

    companion object {
        /**
         * These keys are used in the data maps as they stand; CAMPAIGN_ID_EXTRA is the name of the
         * extra read from the tap intent.
         */
        private const val SDK_NAME = "00002397e4682328dd555667c8fdce6e1c066ac2"
        private const val ID = "0000244db0d00ccc40d60dc708414b9aab774d98"
        private const val TITLE = "000024725372b4611d360e7738617645e8db0e65"
        private const val BODY = "000024c32c2c3a9519864db30a0567a69ecb60ee"
        private const val CAMPAIGN_ID = "0000239fc94a3ed388de44b96166ed71481a75f4"
        private const val CAMPAIGN_ID_EXTRA = "000025fb705f3270df7a77317f6d9160704fbe8a33e4707d2f272082b56b034c9af5f4c6"
    }
}
