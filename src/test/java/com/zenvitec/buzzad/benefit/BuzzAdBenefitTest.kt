/*
 * Starts the ad SDK against a loopback MockWebServer and checks that its config and app id come
 * through. It then checks that setting a user profile posts a session request and writes the
 * returned session key back into the profile. setUp routes Rx io and main-thread work onto the
 * calling thread, so init and the session request finish inside the calls that start them, before
 * the asserts run. The dispatcher answers only the session path and gives 404 to everything else.
 * tearDown shuts the server and resets both Rx plugin hooks, which are process-wide and would
 * otherwise carry into later tests.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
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

@RunWith(RobolectricTestRunner::class)
class BuzzAdBenefitTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the subscribing thread, so the session
        // callback has fired by the time setUserProfile returns and ready can be asserted without
        // waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Only the session is answered: the remote settings are asked for at times of their own.
        server.dispatcher = object : Dispatcher() {
            // Requests are matched by path prefix, so a query string on the session request does
            // not change the answer.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/v1/sessions")) MockResponse().setBody("""{"session_key":"s-9","auth_token":"t-9"}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        // Set before init is called, so the BASE requests made in this test go to the loopback
        // server.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun startsWithTheAppsConfigAndOpensASessionForTheUser() {
        val app = RuntimeEnvironment.getApplication()
        // As the app's own start builds it: the app id comes from the manifest.
        val config = BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build()
        BuzzAdBenefit.init(app, config)

        val base = BuzzAdBenefitBase.getInstance()
        assertTrue(base.isInitialized)
        assertEquals("giftishow", base.core.appId)
        assertEquals("feed-1", base.config.feedConfig!!.unitId)
        // getUnitConfig looks a unit up by id and config class; the default feed config answers
        // for its own unit id, so both reads give feed-1.
        assertEquals("feed-1", base.config.getUnitConfig("feed-1", FeedConfig::class.java)!!.unitId)

        var ready = false
        // The device's advertising id comes with the profile the app starts from.
        val start = UserProfile.Builder(null).adId("ad-9").build()
        BuzzAdBenefit.setUserProfile(
            UserProfile.Builder(start).userId("user-9").gender(UserProfile.Gender.MALE).build(),
            object : SessionReadyListener {
                override fun onSuccess() { ready = true }
                override fun onFailure(throwable: Throwable) {}
            })

        // takeRequest blocks until a request is recorded, and with no timeout it would wait for
        // good if no session post came; the sequence skips other requests until the first session
        // post, whose form body must carry the user id.
        assertTrue(generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/v1/sessions") }.body.readUtf8().contains("user_id=user-9"))
        assertTrue(ready)
        assertEquals("user-9", BuzzAdBenefit.getUserProfile()!!.userId)
        // The gender enum is kept in the profile as its name string.
        assertEquals("MALE", BuzzAdBenefit.getUserProfile()!!.gender)
        // s-9 is the session key from the dispatcher's body, which shows the server's answer was
        // stored in the profile.
        assertEquals("s-9", BuzzAdBenefit.getUserProfile()!!.sessionKey)
    }
}
