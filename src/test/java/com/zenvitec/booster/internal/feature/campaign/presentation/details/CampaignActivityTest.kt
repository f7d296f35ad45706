package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.os.Looper
import android.view.InflateException
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType as PageType
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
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
 * A campaign by type: CampaignActivity opens for it and stops at its error view, whose inflater
 * is asked for by a Native.a service name. Its view model, from the user's graph, fetches the page
 * and stops at the stored page states; a campaign action is posted and its answer mapped.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> MockResponse().setBody(CONFIG)
                "/campaign" -> MockResponse().setBody(
                    """{"id":"c-1","page":{"page_type":"$ATTENDANCE","page_id":"p-1","page_detail":{"toolbar_text":"Check in",
                        "today":"2026-12-16","button_text":"Check in","button_url":"/campaigns/c-1/check-in","button_enable":true,
                        "calendar_description":[],"attended_date":[],"highlighted_date":[],"notice":[]}}}""",
                )
                "/campaigns/c-1/check-in" -> MockResponse().setBody(
                    """{"page_type":"$RESULT","page_id":"p-2","page_detail":{"toolbar_text":"Done","body":"You checked in",
                        "label":"Today","name":"10 points"}}""",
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
    fun showCampaignOpensCampaignActivityWhichStopsAtItsErrorView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        BuzzBoosterCampaign.showCampaign(host, CampaignType.Attendance)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, intent.component!!.className)
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(CampaignActivity::class.java, intent).setup() }
        assertEquals(ErrorView::class.java.name, generateSequence(error as Throwable) { it.cause }.last().stackTrace.first().className)
    }

    @Test
    fun theCampaignIsFetchedItsPageStateStopsTheLoadAndItsActionPostsAndMapsTheAnswer() {
        val activity = Robolectric.buildActivity(CampaignActivity::class.java).get()
        BuzzBooster.userComponent!!.inject(activity)
        val viewModel = activity.viewModelFactory.create(CampaignViewModel::class.java)

        // With no page state stored, the stored states default to a Native.a value, which Gson does not read.
        viewModel.loadCampaign(CampaignType.Attendance)
        awaitMain { viewModel.viewState.value?.error == true }
        val request = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/campaign?") }
        assertEquals("attendance", request.requestUrl!!.queryParameter("type"))
        assertEquals("user-1", request.requestUrl!!.queryParameter("user_id"))

        val context = RuntimeEnvironment.getApplication()
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        val api = NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, server.url("/").toString()))
        val answer = CampaignActionServiceImpl(api).participate("campaigns/c-1/check-in", "user-1").blockingGet()

        assertEquals("p-2", answer.id)
        assertEquals("You checked in", (answer.type as PageType.Result).component.body)
        val action = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/campaigns/c-1/check-in") }
        assertEquals("POST", action.method)
        assertEquals("user-1", action.requestUrl!!.queryParameter("user_id"))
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
        private const val ATTENDANCE = "000025ada8941d71ef49df44d03b66786dee66fc"
        private const val RESULT = "000024e010e694acfacd96f1100f042e62df292a"
        private const val CONFIG = """{"sdk_enable":true,"auto_swipe_interval_millis":3000,
            "plugins":{"point":false,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                "gifticon":false,"coupon":false,"ticket":false},
            "pages":[],"brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}"""
    }
}
