/*
 * Exercises the feed under Robolectric from SDK start to rendered views. It covers the navigator
 * and bottom-sheet activity, the tab's list and refresh, settings and the inquiry page, ad
 * landing, the deep link, theme copying, filters and the external sign-in gate. setUp runs Rx io
 * and main-thread work on the trampoline and points the server domains at one MockWebServer. That
 * server's dispatcher records every path and serves adsBody and articlesBody. Each test sets those
 * bodies, calls start or openFeed, idles the main looper, then walks fragments and views
 * recursively to find what was rendered.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.presentation.ExtauthDummyActivity
import com.zenvitec.buzzad.benefit.presentation.login.ExternalAuthFeedOpenActionFactory
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FilterAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabFragment
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class BuzzAdFeedTest {
    private val server = MockWebServer()
    /**
     * Every dispatched path is appended here; the list is synchronized because the server thread
     * writes while tests count.
     */
    private val paths = Collections.synchronizedList(ArrayList<String>())
    /**
     * Read by the dispatcher when a request arrives, so a test sets adsBody and articlesBody
     * before opening the feed.
     */
    private var adsBody = ""
    private var articlesBody = ""

    @Before
    fun setUp() {
        // The trampoline runs io and main-thread work right away on the thread that schedules it,
        // so loads complete within the looper idles the tests perform.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                paths.add(path)
                return when {
                    path == "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                    path == "/v3/ads" -> MockResponse().setBody(adsBody)
                    path == "/$ARTICLES" -> MockResponse().setBody(articlesBody)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The base domain points at the server root, so /v1/sessions, /v3/ads and the article path
        // reach the dispatcher's matching branches.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The daily reward's client appends a hidden path to the booster's URL; after "?" it stays a query.
        ServerUrlSettings.set(ServerDomain.INQUIRY, ServerUrl(server.url("/inquiry").toString()))
        // Requests built on this URL therefore arrive at path /, which matches no branch and gets
        // the dispatcher's 404.
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Sets the global theme, initialises the SDK with a default feed config for unitId and the
     * given extauth provider, sets a user profile with ad id ad-1 and grants privacy consent.
     * Tests call it, directly or through openFeed, before touching feed UI. A null userId is what
     * the sign-in gate test passes to get the sign-in prompt.
     */
    private fun start(unitId: String, userId: String? = "user-1", extauth: ExtauthProviderConfig = ExtauthProviderConfig()) {
        val app = RuntimeEnvironment.getApplication()
        // As the app's start sets it.
        BuzzAdTheme.globalTheme = (BuzzAdTheme().usePrimaryColorInFilter(true).colorPrimary(R.color.bzv_primary)
            .colorPrimaryLight(R.color.bzv_primary).rewardIcon(R.drawable.icon_illust_type).participatedIcon(R.drawable.icon_participate))
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder(unitId).build())
            .setFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, extauth).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId(userId).adId("ad-1").build())
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().grantConsent()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.allFragments(): List<Fragment> {
        // Depth-first: each fragment is followed by all fragments of its child manager, so
        // fragments nested inside the sheet and its tabs are found.
        fun walk(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return walk(supportFragmentManager.fragments)
    }

    /**
     * Collects TextView texts depth first in child order; views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Under Robolectric, the navigator's open only records the started intent on the application.
     * The intent is taken from the shadow, checked to target FeedBottomSheetActivity and replayed
     * into a real activity built through setup. The looper is then idled so the feed's loads and
     * fragment commits run.
     */
    private fun openFeed(unitId: String, userId: String? = "user-1", extauth: ExtauthProviderConfig = ExtauthProviderConfig()): FragmentActivity {
        start(unitId, userId, extauth)
        BuzzAdFeed.createFeedNavigator(FeedConfig.Builder(unitId).build()).open(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedBottomSheetActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FeedBottomSheetActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun feedList(activity: FragmentActivity): RecyclerView {
        val tab = activity.allFragments().filterIsInstance<FeedTabFragment>().first()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.feedListView)
        // RecyclerView binds rows only after measure and layout; 480 by 4000 px gives room for the
        // few rows these tests serve, so texts and findViewById can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list
    }

    @Test
    fun theNavigatorOpensTheFeedWhichListsAdsAndArticlesAndLoadsAgainOnRefresh() {
        adsBody = """{"ads":[{"id":7,"title":"Coffee 7","description":"Half price","reward":30,"payload":"p-7","click_url":"http://landing.test/7"}]}"""
        articlesBody = """{"message":"ok","code":0,"result":{"query_key":"q-1","articles":[
            {"id":"a-1","title":"News 1","description":"Today's story","click_url":"http://news.test/1"}]}}"""
        val activity = openFeed("feed-list")

        assertTrue(activity.allFragments().any { it is FeedFragment })
        val texts = feedList(activity).texts()
        assertTrue(texts.toString(), texts.contains("Coffee 7"))
        assertTrue(texts.toString(), texts.contains("News 1"))

        // Counted before refreshing, so the assertion checks exactly one more /v3/ads request,
        // whatever number of loads opening the feed made.
        val adRequests = paths.count { it == "/v3/ads" }
        activity.allFragments().filterIsInstance<FeedTabFragment>().first().refresh()
        idle()
        assertEquals(adRequests + 1, paths.count { it == "/v3/ads" })
    }

    @Test
    fun aTabWhoseViewIsCreatedAgainListsItsAdsAgain() {
        adsBody = """{"ads":[{"id":9,"title":"Tea 9","description":"Two for one","reward":20,"payload":"p-9","click_url":"http://landing.test/9"}]}"""
        articlesBody = """{"message":"ok","code":0,"result":{"query_key":"q-1","articles":[]}}"""
        val activity = openFeed("feed-again")
        val tab = activity.allFragments().filterIsInstance<FeedTabFragment>().first()

        // Detaching destroys the tab's view and attaching creates it again, each committed
        // synchronously; the recreated list is expected to show the ad again.
        tab.parentFragmentManager.beginTransaction().detach(tab).commitNow()
        tab.parentFragmentManager.beginTransaction().attach(tab).commitNow()
        idle()
        val texts = feedList(activity).texts()
        assertTrue(texts.toString(), texts.contains("Tea 9"))
    }

    @Test
    fun aSheetWithoutItsFeedConfigClosesItselfWithoutCrashing() {
        start("feed-none")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Shown with no feed config in its arguments; after idling, the dialog is expected to have
        // removed itself from the manager.
        FeedBottomSheetDialogFragment().show(activity.supportFragmentManager, "sheet")
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is FeedBottomSheetDialogFragment })
    }

    @Test
    fun aFeedThemeAppliedToAnotherCarriesItsServerErrorTexts() {
        val theme = BuzzAdFeedTheme.getDefault()
            .serverErrorTitle(R.string.zenvitec_feed_benefit_hub_no_fill_error_title)
            .serverErrorDescription(R.string.zenvitec_feed_benefit_hub_no_fill_error_title)
        val target = BuzzAdFeedTheme.getDefault()
        // apply is expected to copy the source theme's error title and description ids onto
        // target; both ids name the same string resource here.
        target.apply(theme)
        assertEquals(R.string.zenvitec_feed_benefit_hub_no_fill_error_title, target.serverErrorTitle)
        assertEquals(R.string.zenvitec_feed_benefit_hub_no_fill_error_title, target.serverErrorDescription)
    }

    @Test
    fun theFilterAdapterHoldsItsFiltersInOneRow() {
        start("feed-1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = FilterAdapter(activity, BuzzAdFeedTheme.getDefault())
        adapter.setFilters(listOf(FeedFilter("ALL", "All"), FeedFilter("SHOP", "Shop"), FeedFilter("GAME", "Game")))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        // Three filters yield one adapter item: the single row at position 0 holds the filters'
        // labels in the order given.
        assertEquals(1, list.layoutManager!!.itemCount)
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)))
        assertEquals(listOf("All", "Shop", "Game"), list.getChildAt(0).texts())
    }

    @Test
    fun anEmptyAnswerShowsTheFeedsErrorView() {
        adsBody = """{"ads":[]}"""
        articlesBody = """{"message":"ok","code":0,"result":{"query_key":"q-1","articles":[]}}"""
        val activity = openFeed("feed-empty")

        // The error title is looked up inside the list's view tree and is expected to be shown
        // with the no-fill text.
        val error = feedList(activity).findViewById<TextView>(R.id.feedErrorTitleView)
        assertTrue(error.isShown)
        assertEquals(activity.getString(R.string.zenvitec_feed_benefit_hub_no_fill_error_title), error.text.toString())
    }

    @Test
    fun theDeepLinkOpensTheAppsFeed() {
        start("feed-link")
        // Built without an intent; the activity is expected to finish at once and start the sheet
        // with the default feed config that start set, unit feed-link.
        val controller = Robolectric.buildActivity(FeedDeepLinkActivity::class.java).setup()

        assertTrue(controller.get().isFinishing)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedBottomSheetActivity::class.java.name, intent.component!!.className)
        assertEquals("feed-link", (intent.getSerializableExtra(FeedBottomSheetActivity.EXTRA_FEED_CONFIG) as FeedConfig).unitId)
    }

    private fun showSettings(activity: FragmentActivity): SettingsFragment {
        // single fails if the sheet holds other than one feed fragment; the right-hand toolbar
        // menus are read from its view.
        val menus = activity.allFragments().filterIsInstance<FeedBottomSheetFeedFragment>().single()
            .requireView().findViewById<ViewGroup>(R.id.toolbarRightMenuLayout)
        // Only menus whose visibility is VISIBLE count toward the single one clicked below.
        val shown = (0 until menus.childCount).map { menus.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        // The roulette waits for its game, which the app doesn't hold: settings is the one menu shown.
        shown.single().performClick()
        idle()
        return activity.allFragments().filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun theSheetsToolbarOpensTheSettingsWithTheInquiryEntry() {
        adsBody = """{"ads":[]}"""
        val activity = openFeed("feed-sheet")

        val settings = showSettings(activity)
        assertTrue(settings.requireView().findViewById<View>(R.id.layoutInquiry).isShown)
        assertTrue(settings.requireView().texts().contains(activity.getString(R.string.zenvitec_feed_settings_inquiry)))
    }

    @Test
    fun theSettingsOpenTheUnitsInquiryPageAndGoBackToTheFeed() {
        adsBody = """{"ads":[]}"""
        val activity = openFeed("feed-settings")
        val settings = showSettings(activity)

        // The inquiry page opens as a started activity whose URI path /inquiry comes from the
        // inquiry domain set in setUp. It carries the unit and user as unit_id and user_id.
        settings.requireView().findViewById<View>(R.id.layoutInquiry).performClick()
        val inquiry = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals("/inquiry", inquiry.path)
        assertEquals("feed-settings", inquiry.getQueryParameter("unit_id"))
        assertEquals("user-1", inquiry.getQueryParameter("user_id"))

        // Back from settings is expected to remove SettingsFragment and leave the FeedFragment in
        // place.
        settings.requireView().findViewById<View>(R.id.backButton).performClick()
        idle()
        assertTrue(activity.allFragments().none { it is SettingsFragment })
        assertTrue(activity.allFragments().any { it is FeedFragment })
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given text exactly, or null
     * when none does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun anActionCampaignsLandingOpensInTheFeedsBottomSheetBrowser() {
        // The CPA revenue type is the one field that sets this ad apart from the plain ads served
        // in the other tests.
        adsBody = """{"ads":[{"id":8,"title":"Sign up 8","description":"Join","reward":50,"payload":"p-8",
            "revenue_type":"CPA","click_url":"http://landing.test/8"}]}"""
        articlesBody = """{"message":"ok","code":0,"result":{"query_key":"q-1","articles":[]}}"""
        val activity = openFeed("feed-action")

        // The click lands on the ad's title view inside its row; the non-null assertion fails the
        // test if the ad was not rendered.
        feedList(activity).withText("Sign up 8")!!.performClick()
        idle()
        // The started intent is taken from the feed activity's shadow and replayed into a real
        // ZenvitecBottomSheet so that its fragments can be inspected.
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(ZenvitecBottomSheet::class.java.name, sheet.component!!.className)
        val sheetActivity = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, sheet).setup().get()
        idle()
        val browser = sheetActivity.allFragments().filterIsInstance<BuzzAdBrowser.BrowserFragment>().single()
        // The browser fragment's root view is expected to be a WebView. lastLoadedUrl is the page
        // it loaded, checked by host against the ad's click_url.
        val landing = shadowOf(browser.requireView() as WebView).lastLoadedUrl
        assertEquals("landing.test", android.net.Uri.parse(landing).host)
        assertTrue(sheetActivity.allFragments().any { it is FeedBottomSheetAdFragment })
    }

    @Test
    fun withTheExternalSignInGateAnAnonymousUserIsAskedToSignInWhenTheFeedOpens() {
        adsBody = """{"ads":[]}"""
        // The gate's open action is built from an IsAnonymousUsecase; with userId null, opening
        // the feed is expected to launch ExtauthDummyActivity.
        val gate = ExtauthProviderConfig(feedOpenActionFactory = ExternalAuthFeedOpenActionFactory(IsAnonymousUsecase()))
        openFeed("feed-gate", userId = null, extauth = gate)

        val signIn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ExtauthDummyActivity::class.java.name, signIn.component!!.className)

        // This open re-initialises with a known user, and openFeed itself consumes the sheet's
        // intent. So any further started activity would mean a sign-in prompt, and none is
        // expected.
        openFeed("feed-gate-known", userId = "user-1", extauth = gate)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    companion object {
        /**
         * The article endpoint's path, served by the dispatcher's articles branch when the
         * request's encoded path equals it after a leading slash.
         */
        private const val ARTICLES = "00002a1043afb9c4fc2701a333fb748b8030b1e5"
    }
}
