/*
 * Builds the booster's network stack from NetworkModule (header interceptor, client, Gson,
 * Retrofit, API) against a MockWebServer. It enqueues campaign page JSON and asserts both the
 * request the data source sends and the CampaignDetails it maps. page wraps a page type, its
 * detail and its modular body in the campaign envelope. Responses are consumed in enqueue order,
 * one for each fetchCampaign call, so tests that fetch twice queue two bodies.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A campaign page from the server, through the booster's client, the page DTO and its mapper, to
 * the CampaignDetails the campaign screen renders. Names that the code compares with Native.a
 * values are given as those values, which the stand-in returns as they are.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteCampaignDataSourceTest {
    private val server = MockWebServer()
    /**
     * Set in setUp once the server, and with it the base URL, exists.
     */
    private lateinit var dataSource: RemoteCampaignDataSource

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // The unit id given here is the one checked in the UNIT_ID header below.
        val headers = HeaderBuilder("unit-1", AuthorizationTokenManager(context, "app-key"))
        val client = NetworkModule.providesOkHttpClient(NetworkModule.providesHeaderInterceptor(context, headers))
        // The base URL is the server root, so the API's paths land on it.
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesGson(), client, server.url("/").toString())
        // The app key given here reappears as the app_key query parameter.
        dataSource = RemoteCampaignDataSource(NetworkModule.providesBuzzBoosterApi(retrofit), "app-key")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * modular defaults to an empty object, so non-modular pages still carry a page_details_v2
     * field.
     */
    private fun page(pageType: String, detail: String, modular: String = "{}") =
        """{"id":"c-1","page":{"page_type":"$pageType","page_id":"p-1","page_detail":$detail,"page_details_v2":$modular}}"""

    @Test
    fun aModularPageMapsToItsComponentsInLayoutOrder() {
        // The order lists information, action, roulette and a name the mapper does not know. blank
        // holds a single spacer of 16.
        server.enqueue(MockResponse().setBody(page("modular", "{}", """{
            "blank":[16],
            "page_config":{"layout":{
                "component_order":["$INFORMATION","$ACTION","$ROULETTE","not-known"],
                "toolbar":{"text":"Spin"},
                "dialog":{"toast":[{"text":"Welcome","color":"#FF000000"}]}}},
            "information":[{"first_title":"Spin the wheel","second_title":"once a day","guide_message":"Tap start"}],
            "action":[{"button_text":"Start","button_url":"/campaigns/c-1/spin","button_enable":true,"status_message":"1 left"}],
            "roulette":[{"progress":{"state":"$RUNNING","result_index":1,"done_url":"/campaigns/c-1/done"},
                         "items":["ignored"],"items_v2":[{"reward_type":"P","reward_text":"10"},{"reward_type":"P","reward_text":"20"}]}]}""")))

        // blockingGet waits for the Single, so the request is already recorded when takeRequest
        // runs.
        val campaign = dataSource.fetchCampaign("user-1", "c-1").blockingGet()

        val request = server.takeRequest()
        assertEquals("/campaign", request.requestUrl!!.encodedPath)
        assertEquals("c-1", request.requestUrl!!.queryParameter("campaign_id"))
        assertEquals("app-key", request.requestUrl!!.queryParameter("app_key"))
        assertEquals("user-1", request.requestUrl!!.queryParameter("user_id"))
        assertEquals("unit-1", request.getHeader(HeaderBuilder.UNIT_ID))
        assertEquals("c-1", campaign.id)
        val details = campaign.details
        assertEquals("p-1", details.id)
        // The toolbar text comes from page_config.layout.toolbar. No second value is given, so it
        // is null.
        assertEquals(ToolbarComponent("Spin", null), details.toolbar)
        val modular = details.type as CampaignType.Modular
        // The page is typed Roulette, matching the roulette entry in its order.
        assertEquals(CampaignType.ModularCampaignType.Roulette, modular.type)
        // The spacer of 16 comes first, then the components in component_order, and the unknown
        // name becomes UnknownCampaignComponent. Button and done URLs lose their leading slash, so
        // "/campaigns/c-1/spin" becomes "campaigns/c-1/spin". Only items_v2 becomes roulette
        // items, with state RUNNING and result index 1.
        assertEquals(
            listOf(
                BlankComponent(16),
                CampaignInfo("Spin the wheel", "once a day", "Tap start"),
                CampaignAction("Start", true, "campaigns/c-1/spin", "1 left", true, customActionEnabled = true),
                RouletteComponent(
                    listOf(RouletteComponent.RouletteItem("P", "10"), RouletteComponent.RouletteItem("P", "20")),
                    RouletteComponent.State.RUNNING, 1, "campaigns/c-1/done",
                ),
                UnknownCampaignComponent,
            ),
            modular.component.components,
        )
        // The toast under page_config.layout.dialog becomes a dialog, not a component.
        assertEquals(listOf(ToastComponent("Welcome", "#FF000000")), modular.component.dialogs)
    }

    @Test
    fun aComponentListedTwiceGetsTheSpacerOfEachOfItsSlots() {
        // Two spacer values for two slots of the same component. The first information entry gets
        // 16 and the second gets 32, each spacer placed before its component, and the information
        // entries are taken in order.
        server.enqueue(MockResponse().setBody(page("modular", "{}", """{
            "blank":[16,32],
            "page_config":{"layout":{"component_order":["$INFORMATION","$INFORMATION"],"toolbar":{"text":"Twice"},"dialog":{"toast":[]}}},
            "information":[{"first_title":"A","second_title":"a","guide_message":"1"},{"first_title":"B","second_title":"b","guide_message":"2"}]}""")))

        val modular = dataSource.fetchCampaign("user-1", "c-1").blockingGet().details.type as CampaignType.Modular

        assertEquals(
            listOf(BlankComponent(16), CampaignInfo("A", "a", "1"), BlankComponent(32), CampaignInfo("B", "b", "2")),
            modular.component.components,
        )
    }

    @Test
    fun aReferralPageCapsTheRegisteredCountAtItsLimitAndALimitOfZeroIsNone() {
        // Only the registered count and the inviter limit vary. Both URLs start with a slash.
        fun referral(registered: Int, limit: Int) = page(REFERRAL, """{"toolbar_text":"Invite","first_title":"Invite friends",
            "second_title":"get points","guide_message":"Share your code","code":"ABC123","code_description":"your code",
            "button_text":"Copy","status_message":"Copied","navigate_enable":true,"referral_message":"Join with ABC123",
            "notice":["One per friend"],"error_message":"Not now","input_url":"/referral/verify","validate_url":"/referral/authorize",
            "current_registered":$registered,"referral_inviter_limit":$limit}""")
        // Queued in order: 7 registered with a limit of 5, then 7 registered with a limit of 0.
        server.enqueue(MockResponse().setBody(referral(7, 5)))
        server.enqueue(MockResponse().setBody(referral(7, 0)))

        val capped = (dataSource.fetchCampaign("user-1", "c-1").blockingGet().details.type as CampaignType.Referral).component
        val unlimited = (dataSource.fetchCampaign("user-1", "c-1").blockingGet().details.type as CampaignType.Referral).component

        // 7 over a limit of 5 gives 5 effective registrations and a maxRegistered of 5.
        assertEquals(5, capped.campaignReferral.effectiveRegistrations)
        assertEquals(5, capped.campaignReferral.maxRegistered)
        // The leading slashes of input_url and validate_url are dropped.
        assertEquals("referral/verify", capped.campaignReferral.referral.verificationUrl)
        assertEquals("referral/authorize", capped.campaignReferral.referral.authorizationUrl)
        // A limit of 0 sets no cap: all 7 count and maxRegistered is null.
        assertEquals(7, unlimited.campaignReferral.effectiveRegistrations)
        assertEquals(null, unlimited.campaignReferral.maxRegistered)
    }

    @Test
    fun aPageThatDoesNotMapIsUnknownRatherThanAnError() {
        // A stamp page without its stamp grid fails in the mapper.
        server.enqueue(MockResponse().setBody(page(STAMP, """{"toolbar_text":"Stamps","layout":{"component_order":[]}}""")))

        // The mapper's failure does not fail the Single; the fetch still succeeds.
        val details = dataSource.fetchCampaign("user-1", "c-1").blockingGet().details

        assertTrue(details.type is CampaignType.Unknown)
        // The toolbar text is not kept when the page falls back to Unknown.
        assertEquals(null, details.toolbar)
    }

    companion object {
        /**
         * Put into the JSON where the mapper compares names: three component names, a roulette
         * state and two page types.
         */
        private const val INFORMATION = "00002573118234be5a68ae12488f4532b72fb199"
        private const val ACTION = "0000245ebc0fc8f7a546cd5b54caa1192b9ef27d"
        private const val ROULETTE = "0000240300000390d8253a71732eac401e32f44d"
        private const val RUNNING = "00002563705f4f85c4f25fb71ea08106a169bc84"
        private const val REFERRAL = "000023fd41e1db150447835bbb642d8e358d1eac"
        private const val STAMP = "000025ab1c0aa94a27c053ea23a644411df6e05b"
    }
}
