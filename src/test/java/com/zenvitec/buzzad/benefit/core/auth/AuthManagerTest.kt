/*
 * Drives BuzzAdBenefitCore's session handling directly, without the SDK's public init, against a
 * MockWebServer that returns enqueued responses in order. Each setUserProfile call may post a
 * session request. The tests count requests, collect the listener's outcomes in results, and watch
 * RxBus for SessionReadyEvent and SessionChangedEvent to see when a session is kept, replaced or
 * dropped.
 */
package com.zenvitec.buzzad.benefit.core.auth

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val server = MockWebServer()
    /**
     * JUnit 4 makes a new test instance for each test, so each test gets its own core; RxBus
     * subscriptions, however, are global.
     */
    private val core = BuzzAdBenefitCore()
    private val results = ArrayList<String>()
    private val listener = object : SessionReadyListener {
        override fun onSuccess() { results.add("ready") }
        override fun onFailure(throwable: Throwable) { results.add("failed") }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The app id given here appears as app_id in the session form body.
        core.init(RuntimeEnvironment.getApplication(), "app-1")
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun profile(userId: String) =
        UserProfile.Builder(null).userId(userId).adId("ad-1").gender(UserProfile.Gender.FEMALE).birthYear(1990).build()

    @Test
    fun requestsASessionForTheUserKeepsItsTokenAndSaysItIsReady() {
        // Subscribed before setUserProfile because, under trampoline, the event is published
        // during that call and a later subscriber would miss it.
        val events = RxBus.register(SessionReadyEvent::class.java).test()
        server.enqueue(MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}"""))

        core.setUserProfile(profile("user-1"), listener)

        val body = server.takeRequest().body.readUtf8()
        assertTrue(body.contains("user_id=user-1"))
        assertTrue(body.contains("ad_id=ad-1"))
        assertTrue(body.contains("app_id=app-1"))
        assertTrue(body.contains("gender=FEMALE"))
        assertEquals(listOf("ready"), results)
        events.assertValueCount(1)
        // The manager is read through the BuzzAdSessionRepository type to check that session state
        // is visible there.
        val repository: BuzzAdSessionRepository = core.authManager
        assertTrue(repository.hasSession())
        assertEquals("s-1", repository.userProfile!!.sessionKey)
        assertEquals("t-1", core.authManager.authToken)
        // The header value is "Bearer " followed by the stored token.
        assertEquals("Bearer t-1", core.getRequestHeaderWithAuthToken()["Authorization"])

        // The same user again, from the current profile as the app does: the session stands. Without
        // its session key (a changed profile) a new session is asked for.
        core.setUserProfile(UserProfile.Builder(core.userProfile).birthYear(1991).build(), listener)
        // Still one request: the same user with its session key kept issues no new session post,
        // yet the listener still gets onSuccess.
        assertEquals(1, server.requestCount)
        server.enqueue(MockResponse().setBody("""{"session_key":"s-2","auth_token":"t-2"}"""))
        core.setUserProfile(UserProfile.Builder(core.userProfile).sessionKey(null).build(), listener)
        // The new request's body carries birth_year=1991 from the previous step's profile.
        assertTrue(server.takeRequest().body.readUtf8().contains("birth_year=1991"))
        assertEquals("t-2", core.authManager.authToken)
        // Three successes: the first session, the kept session and the replacement.
        assertEquals(listOf("ready", "ready", "ready"), results)
    }

    @Test
    fun anotherUserEndsTheSessionAndAFailedRequestLeavesNone() {
        server.enqueue(MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}"""))
        core.setUserProfile(profile("user-1"), listener)
        // Subscribed after the first session so that only the changes that follow are counted.
        val changes = RxBus.register(SessionChangedEvent::class.java).test()

        server.enqueue(MockResponse().setResponseCode(500))
        core.setUserProfile(profile("user-2"), listener)

        // Switching to another user emits one change even though the new session request fails.
        changes.assertValueCount(1)
        assertEquals(listOf("ready", "failed"), results)
        // After the failed request the profile holds the new user but there is no session, no
        // token and no Authorization header.
        assertFalse(core.authManager.hasSession())
        assertEquals("user-2", core.authManager.userProfile!!.userId)
        assertNull(core.authManager.authToken)
        assertNull(core.getRequestHeaderWithAuthToken()["Authorization"])

        core.setUserProfile(null, listener)
        assertNull(core.authManager.userProfile)
        // Clearing the profile to null empties it and emits a second change.
        changes.assertValueCount(2)
    }
}
