/*
 * Exercises the daily-reward check-in service against a MockWebServer that stands in for both the
 * SDK's base server and the booster API. The dispatcher sorts requests by path and method: unit
 * settings get 404, the session path gets a session, other GETs get a not-yet-attended page and
 * are recorded in fetches (config reads excluded), and anything else is taken as a check-in,
 * answered with the attended page one day further and recorded in checkIns. Each test builds a
 * service for its own unit id through DailyRewardProvider. It reads the recorded lists afterwards,
 * which relies on the trampoline schedulers making the SDK's requests finish within each call.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DailyRewardServiceTest {
    private val server = MockWebServer()
    /**
     * Copy-on-write lists, because dispatch appends on the server's thread while the test reads
     * them on its own.
     */
    private val checkIns = CopyOnWriteArrayList<RecordedRequest>()
    private val fetches = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Fetched pages report 3 days and check-in answers report attendedDays + 1 = 4, which is the
     * value the tests expect after a check-in.
     */
    private val attendedDays = 3

    /**
     * reward_callback is a relative path; the check-in POST is sent to it, as the first test
     * checks against /sdk/app-1/promotions/p-1/page/click/abc?field=asset.
     */
    private fun page(attended: Boolean, days: Int) = """{"page_detail":{"is_attended_today":$attended,
        "entry_description":"check in","tooltip_message":"tip","notice":["n1"],"attended_days":$days,
        "max_attendable_days":5,"reward_point_amount":2,"toast_message":"got 2P",
        "reward_callback":"sdk/app-1/promotions/p-1/page/click/abc?field=asset"}}"""

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The SDK stays started between tests, so the session request comes only once.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The pop fetches its unit's settings once the session is ready.
                request.path!!.startsWith("/v1/units/") -> MockResponse().setResponseCode(404)
                request.path!!.startsWith("/v1/sessions") -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                // On its first start the SDK also fetches its configs; only the daily reward page reads are counted.
                request.method == "GET" -> MockResponse().setBody(page(false, attendedDays)).also {
                    // also runs after the response is built, so the recording does not change what
                    // is returned.
                    if (!request.path!!.startsWith("/v1/configs")) fetches += request
                }
                else -> MockResponse().setBody(page(true, attendedDays + 1)).also { checkIns += request }
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The provider appends a hidden path to the BOOSTER_API URL; after "?" it stays a query.
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        // This user id is read back from the page fetch's user_id query parameter.
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).adId("ad-1").userId("user-1").build())
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun checkInPostsForTheUnitAndItsResultReachesTheCaller() {
        val service = DailyRewardService(DailyRewardProvider.getDailyRewardRepository("unit-7"))
        // The asserts below show that one requestAttendance call makes one page GET and one POST
        // to the page's reward_callback.
        val result = service.requestAttendance().blockingGet()

        // single fails on zero or on more than one request, so it also checks that no extra page
        // read happened.
        val fetch = fetches.single()
        assertEquals("unit-7", fetch.requestUrl!!.queryParameter("unit_id"))
        assertEquals("user-1", fetch.requestUrl!!.queryParameter("user_id"))
        val checkIn = checkIns.single()
        assertEquals("/sdk/app-1/promotions/p-1/page/click/abc?field=asset", checkIn.path)
        assertEquals("unit_id=unit-7", checkIn.body.readUtf8())
        // The token t-1 comes from the session answer, so the check-in carries the session's auth
        // token.
        assertTrue(checkIn.getHeader("Authorization")!!.endsWith("t-1"))
        assertTrue(result.entryPoint.isAttended)
        // 4 comes from the check-in answer (attendedDays + 1), not from the earlier fetch, which
        // reported 3.
        assertEquals(4, result.details.attendedDays)
        assertEquals("got 2P", result.details.attendanceResultMessage)
        // The service's published value is read only after the main looper has run its pending
        // tasks.
        ShadowLooper.idleMainLooper()
        assertEquals(result, service.dailyReward.value)
    }

    @Test
    fun withoutAUserTheFetchFailsThroughItsSingle() {
        // With no profile there is no user for the request; the failure arrives as an error
        // through the Single rather than being thrown by fetchDailyReward itself.
        BuzzAdBenefit.setUserProfile(null)
        val service = DailyRewardService(DailyRewardProvider.getDailyRewardRepository("unit-9"))

        service.fetchDailyReward().test().assertError(NullPointerException::class.java)
    }

    @Test
    fun anAttendedDayIsServedFromTheCacheAndDoNotShowTodayClosesTheCheckIn() {
        val service = DailyRewardService(DailyRewardProvider.getDailyRewardRepository("unit-8"))
        assertTrue(service.isCheckInAvailable)
        // Not attended yet: nothing is cached, each read asks the server.
        service.getDailyReward().blockingGet()
        assertFalse(service.hasDailyRewardCache())

        service.requestAttendance().blockingGet()
        assertTrue(service.hasDailyRewardCache())
        assertFalse(service.isCacheExpired)
        // The attended day is cached for today, so the next read needs no server.
        assertEquals(4, service.getDailyReward().blockingGet().details.attendedDays)
        // One page GET across the three reads means the last getDailyReward was answered from the
        // cache.
        assertEquals(1, fetches.size)

        // Marking "do not show today" with the current time closes check-in, and marking it with a
        // time two days back opens it again, so availability follows the day of the stored time.
        service.doNotShowTodayChecked(System.currentTimeMillis())
        assertFalse(service.isCheckInAvailable)
        service.doNotShowTodayChecked(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        assertTrue(service.isCheckInAvailable)
    }
}
