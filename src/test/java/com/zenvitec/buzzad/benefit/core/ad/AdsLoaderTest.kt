/*
 * Loads ads for a feed unit through AdsLoader against a MockWebServer whose answers are queued by
 * each test. The dispatcher counts /v3/ads requests and gives 404 to everything that is neither
 * ads nor a session. Session and ad requests each take the next queued answer, so answers must be
 * added in the order the SDK asks for them. openSession queues the session answer before setting
 * the profile. The tests then queue ad answers and read results through the listener's loaded and
 * errors lists.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AdsLoaderTest {
    private val server = MockWebServer()
    /**
     * dispatch polls this from the server thread; poll returns null on an empty queue, which
     * becomes a 404.
     */
    private val answers = LinkedBlockingQueue<MockResponse>()
    /**
     * Incremented on the server's thread and read by the test.
     */
    private val adRequests = AtomicInteger()
    private val loaded = ArrayList<Collection<Ad>>()
    private val errors = ArrayList<AdError>()
    private val listener = object : AdsLoader.OnAdsLoadedListener {
        override fun onAdsLoaded(ads: Collection<Ad>) { loaded.add(ads) }
        override fun onError(error: AdError) { errors.add(error) }
    }
    /**
     * count 10 is sent as size, and the supported types are sent joined as the types parameter.
     */
    private val config = AdRequestConfig.Builder().count(10).supportedTypes(listOf("IMAGE", "VIDEO")).refresh(true).build()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The remote settings and the pop's unit settings come at times of their own (404): the session and the ads take
        // the queued answers, in turn.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Ad requests are counted before an answer is taken, so a request that finds the
                // queue empty still counts.
                if (request.path!!.startsWith("/v3/ads")) adRequests.incrementAndGet()
                else if (!request.path!!.startsWith("/v1/sessions")) return MockResponse().setResponseCode(404)
                return answers.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun openSession() {
        // Queued before setUserProfile, because under trampoline the session request goes out
        // during that call and would otherwise find the queue empty and get a 404.
        answers.add(MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}"""))
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId("user-1").adId("ad-1").birthYear(1985).build())
    }

    @Test
    fun requestsTheUnitsAdsForTheUserAndMapsThem() {
        openSession()
        answers.add(MockResponse().setBody(
            """{"ads":[{"id":11,"title":"Coffee","icon_url":"http://i/1.png","reward":30,"revenue_type":"cpc",
               "impression_urls":["http://imp/11"]},{"id":12,"title":"Tea","reward":20}],"total_reward":50}"""
        ))

        AdsLoader("feed-1").load(listener, config)

        // Earlier requests, such as the session post or settings reads, are skipped until the
        // first ad request.
        val request = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/v3/ads") }.requestUrl!!
        assertEquals("feed-1", request.queryParameter("unit_id"))
        assertEquals("user-1", request.queryParameter("user_id"))
        assertEquals("s-1", request.queryParameter("session_key"))
        assertEquals("1985", request.queryParameter("birth_year"))
        // The two supported types arrive as one comma-joined value.
        assertEquals("IMAGE,VIDEO", request.queryParameter("types"))
        assertEquals("10", request.queryParameter("size"))
        val ads = loaded.single().toList()
        // JSON integer ids come back as Long values.
        assertEquals(listOf(11L, 12L), ads.map { it.id })
        assertEquals("Coffee", ads[0].title)
        assertEquals(30, ads[0].reward)
        assertEquals(listOf("http://imp/11"), ads[0].impressionUrls)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aServerErrorOrAMissingSessionReachesTheCallerAsAnAdError() {
        AdsLoader("feed-1").load(listener, config)
        // Before any session exists, load reports NOT_INITIALIZED, and the zero count shows no ad
        // request reached the server.
        assertEquals(AdError.AdErrorType.NOT_INITIALIZED, errors.single().adErrorType)
        assertEquals(0, adRequests.get())

        openSession()
        // A 503 reaches the listener as SERVER_ERROR through onError.
        answers.add(MockResponse().setResponseCode(503))
        AdsLoader("feed-1").load(listener, config)
        assertEquals(AdError.AdErrorType.SERVER_ERROR, errors.last().adErrorType)

        answers.add(MockResponse().setBody("""{"ads":[{"id":1,"reward":20},{"id":2,"reward":15}]}"""))
        // This answer has no total_reward, and the result 35 equals the two ads' rewards, 20 + 15.
        assertEquals(35, AdsLoader("feed-1").loadTotalReward(config).blockingGet())
        // loadTotalReward answers through its Single and never calls onAdsLoaded on the listener.
        assertTrue(loaded.isEmpty())
    }
}
