/*
 * Checks the benefit hub view model's states against a MockWebServer that serves a two-filter feed
 * config, ads at /v3/ads, and a session for any other path. The flags adsFail and isIfaModified
 * choose the ads answer for each test. adRequests counts ad calls, so a test can tell whether an
 * action loaded again or used the ads already kept. Each test starts a hub for its own unit id
 * through the view model factory, then reads state after its actions run on trampoline schedulers.
 * setUp also grants privacy consent through the base component before any hub starts.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListAdapter
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BenefitHubFragmentViewModelTest {
    private val server = MockWebServer()
    /**
     * Starts true, so a test sees the error unless it clears the flag first; dispatch reads it on
     * every ad request.
     */
    private var adsFail = true
    private var adRequests = 0
    private var isIfaModified = false

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return when {
                    // Filter 0 puts no limit on ads, and filter 1 keeps only the cpc revenue type,
                    // which is what the filter test relies on.
                    path.endsWith("/feed-config") -> MockResponse().setBody(
                        """{"config":{"auto_loading":true,"filters":[{"name":"All","data":{"ad":{"query_params":{}},
                           "content":{"enabled":false}}},{"name":"Cafe","data":{"ad":{"query_params":{"revenue_types":["cpc"]}},
                           "content":{"enabled":false}}}]},"expires_at":4102444800}"""
                    )
                    path == "/v3/ads" -> {
                        adRequests++
                        if (adsFail) MockResponse().setResponseCode(500)
                        else MockResponse().setBody(
                            """{"ads":[{"id":11,"title":"Coffee","reward":30,"revenue_type":"cpc"},{"id":12,"title":"Tea","reward":20,"revenue_type":"cpa"}],"is_ifa_modified":$isIfaModified}"""
                        )
                    }
                    else -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                }
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId("user-1").adId("ad-1").build())
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().grantConsent()
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * start triggers the first load; the tests read state straight after it.
     */
    private fun startHub(unitId: String): BenefitHubFragmentViewModel = BenefitHubFragmentViewModelFactory(
        FeedConfig.Builder(unitId).build(), EntryPoint(EntryPoint.Type.CUSTOM_ENTRY_POINT, unitId), Dispatchers.Main, Dispatchers.IO, Dispatchers.Default,
    ).create(BenefitHubFragmentViewModel::class.java).also { it.start() }

    @Test
    fun aServerErrorShowsTheErrorRowAndItsRetryListsTheUnitsAds() {
        val viewModel = startHub("feed-1")

        val error = viewModel.state.value as BenefitHubState.ServerError
        // The failed first load made exactly one ad request.
        assertEquals(1, adRequests)
        // The adapter gets the view model as its listener, so the row's retry button calls back
        // into it.
        val adapter = BenefitHubListAdapter(BuzzAdFeedTheme(BuzzAdTheme.globalTheme), viewModel.feedConfig, viewModel)
        // The view type's ordinal selects the error row.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), FeedListItem.ViewType.ERROR_VIEW.ordinal)
        row.bind(FeedListItem.ErrorView(error.adError), 0)

        // Cleared before the click so the retry's request succeeds.
        adsFail = false
        row.itemView.findViewById<TextView>(R.id.retryButton).performClick()

        val loaded = viewModel.state.value as BenefitHubState.InitialListLoaded
        // Both ads come back in the server's order.
        assertEquals(listOf(11L, 12L), loaded.itemList.map { (it as FeedListItem.AdHolder).ad.id })
    }

    @Test
    fun aChangedAdvertisingIdAsksTheUserAndYesLoadsTheListAgain() {
        adsFail = false
        isIfaModified = true
        val viewModel = startHub("feed-2")
        // is_ifa_modified true makes the state the dialog instead of the list.
        assertEquals(BenefitHubState.ShowAdIdChangedDialog, viewModel.state.value)
        val requests = adRequests

        // Answering yes loads the list again, which the rising request count shows.
        viewModel.onAdIdChangedDialogDismissed(true)

        assertTrue(adRequests > requests)
        assertTrue(viewModel.state.value is BenefitHubState.InitialListLoaded)
    }

    @Test
    fun aFilterShowsTheKeptAdsThatFitIt() {
        adsFail = false
        val viewModel = startHub("feed-3")
        val requests = adRequests

        viewModel.onFilterClicked(1)

        val loaded = viewModel.state.value as BenefitHubState.ListLoaded
        // Filter 1 keeps only the cpc ad 11, and the unchanged count shows the kept ads were
        // filtered with no new request.
        assertEquals(listOf(11L), loaded.itemList.map { (it as FeedListItem.AdHolder).ad.id })
        assertEquals(BenefitHubFragment.ScrollTo.TOP, loaded.scrollTo)
        // Selection flags follow the filter order, and only the clicked filter is selected.
        assertEquals(listOf(false, true), viewModel.filterItemList.value!!.map { it.isSelected })
        assertEquals(requests, adRequests)
    }

    @Test
    fun aLateListOfTheFilterLeftIsNotShownUnderTheSelectedOne() {
        adsFail = false
        val viewModel = startHub("feed-4")
        // A TestScheduler holds main-thread work until triggerActions is called.
        val late = TestScheduler()
        // Only filter 1's result is queued on the held scheduler; filter 0 then runs on trampoline
        // and applies at once.
        RxAndroidPlugins.setMainThreadSchedulerHandler { late }
        viewModel.onFilterClicked(1)
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        viewModel.onFilterClicked(0)

        // Releasing filter 1's late result must not replace filter 0's list, which still shows
        // both ads.
        late.triggerActions()

        val loaded = viewModel.state.value as BenefitHubState.ListLoaded
        assertEquals(listOf(11L, 12L), loaded.itemList.map { (it as FeedListItem.AdHolder).ad.id })
    }
}
