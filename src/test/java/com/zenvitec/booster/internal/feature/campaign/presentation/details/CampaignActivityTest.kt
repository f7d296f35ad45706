/*
 * Runs against the booster test server with a user set. The server routes the config, an
 * attendance campaign page and the check-in answer. One test follows showCampaign from the host's
 * started intent to CampaignActivity's inflate failure. The other injects an unstarted activity
 * from the user component, drives its view model until it reports an error and checks the campaign
 * request. It then calls the action service directly through its own client and checks the POSTed
 * action and the mapped result page.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.view.InflateException
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.BoosterTestServer.Companion.rootCauseClass
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType as PageType
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import com.zenvitec.booster.internal.library.ui.ErrorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
    /**
     * The check-in route answers with a result page, which participate maps into a page type.
     */
    private val backend = BoosterTestServer {
        when (it.requestUrl!!.encodedPath) {
            "/config" -> BoosterTestServer.config()
            "/campaign" -> """{"id":"c-1","page":{"page_type":"$ATTENDANCE","page_id":"p-1","page_detail":{"toolbar_text":"Check in",
                "today":"2026-12-16","button_text":"Check in","button_url":"/campaigns/c-1/check-in","button_enable":true,
                "calendar_description":[],"attended_date":[],"highlighted_date":[],"notice":[]}}}"""
            "/campaigns/c-1/check-in" -> """{"page_type":"$RESULT","page_id":"p-2","page_detail":{"toolbar_text":"Done","body":"You checked in",
                "label":"Today","name":"10 points"}}"""
            else -> null
        }
    }

    /**
     * start sets the default user, so the user component exists for injection.
     */
    @Before
    fun setUp() = backend.start()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun showCampaignOpensCampaignActivityWhichStopsAtItsErrorView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The host only records the started intent; the activity is not launched by this call.
        BuzzBoosterCampaign.showCampaign(host, CampaignType.Attendance)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, intent.component!!.className)
        // The activity is built from the recorded intent, so it receives what showCampaign put in.
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(CampaignActivity::class.java, intent).setup() }
        assertEquals(ErrorView::class.java.name, rootCauseClass(error))
    }

    @Test
    fun theCampaignIsFetchedItsPageStateStopsTheLoadAndItsActionPostsAndMapsTheAnswer() {
        // get without setup creates the activity but runs none of its lifecycle, so its view is
        // never inflated and only injection uses it.
        val activity = Robolectric.buildActivity(CampaignActivity::class.java).get()
        BuzzBooster.userComponent!!.inject(activity)
        val viewModel = activity.viewModelFactory.create(CampaignViewModel::class.java)

        // With no page state stored, the stored states default to a Native.a value, which Gson does not read.
        viewModel.loadCampaign(CampaignType.Attendance)
        // Waits on the main looper until the view state flags an error.
        awaitMain { viewModel.viewState.value?.error == true }
        // takeRequest skips earlier requests, such as the config one, until a path starts with
        // "/campaign?". The "?" keeps it from matching "/campaigns/".
        val request = backend.takeRequest("/campaign?")
        // CampaignType.Attendance goes out as the lowercase query value.
        assertEquals("attendance", request.requestUrl!!.queryParameter("type"))
        assertEquals("user-1", request.requestUrl!!.queryParameter("user_id"))

        val context = RuntimeEnvironment.getApplication()
        // A separate client, built with a null unit id and apart from the user component, calls
        // the action service.
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesHeaderInterceptor(context, HeaderBuilder(null, AuthorizationTokenManager(context, "app-key"))),
        )
        val api = NetworkModule.providesBuzzBoosterApi(NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, backend.server.url("/").toString()))
        // The action URL is passed without its leading slash, as the page mapper leaves such URLs.
        val answer = CampaignActionServiceImpl(api).participate("campaigns/c-1/check-in", "user-1").blockingGet()

        assertEquals("p-2", answer.id)
        // The answer maps to a Result page, whose body comes from page_detail.body.
        assertEquals("You checked in", (answer.type as PageType.Result).component.body)
        val action = backend.takeRequest("/campaigns/c-1/check-in")
        // participate sends a POST with the user id as a query parameter.
        assertEquals("POST", action.method)
        assertEquals("user-1", action.requestUrl!!.queryParameter("user_id"))
    }

    companion object {
        /**
         * Page-type values used in the campaign and check-in answers.
         */
        private const val ATTENDANCE = "000025ada8941d71ef49df44d03b66786dee66fc"
        private const val RESULT = "000024e010e694acfacd96f1100f042e62df292a"
    }
}
