/*
 * Tests ZenvitecSdk's start-up and user-profile flow against MockWebServer, which is set as both
 * the BASE and BOOSTER_API domains. The IO and main-thread schedulers run on trampoline, so Rx
 * work happens inline. ZenvitecSdk keeps static state for its application and booster flag, so
 * tearDown resets it by reflection, along with BuzzAdBenefitBase's booster flag and BuzzBooster.
 * isInitialized turns true only once an application is kept. setUserProfile reports to the
 * listener, which records each callback by name in calls.
 */
package com.zenvitec.sdk

import android.os.Looper
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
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
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ZenvitecSdkTest {
    private val server = MockWebServer()
    private val calls = ArrayList<String>()
    /**
     * Records each callback by name; failures are recorded by their ErrorType name, such as
     * "SESSION_FAILED".
     */
    private val listener = object : ZenvitecSetUserProfileListener {
        override fun loggedIn() { calls.add("loggedIn") }
        override fun loggedOut() { calls.add("loggedOut") }
        override fun onSessionReady() { calls.add("sessionReady") }
        override fun onFailure(errorType: ZenvitecSetUserProfileListener.ErrorType) { calls.add(errorType.name) }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The booster appends a hidden path to its URL: after "?" it stays a query.
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
    }

    @After
    fun tearDown() {
        // ZenvitecSdk keeps its state for the next test: it starts again not initialized, with the booster on.
        ReflectionHelpers.setStaticField(ZenvitecSdk::class.java, "application", null)
        ReflectionHelpers.setStaticField(ZenvitecSdk::class.java, "buzzBoosterEnabled", true)
        BuzzAdBenefitBase.getInstance().setBuzzBoosterEnabled(true)
        BuzzBooster.destroy()
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun initializesTheSdksForTheFeedUnitAndNotWithoutOne() {
        val app = RuntimeEnvironment.getApplication()

        // Without a feed unit nothing starts, and a user can't be set.
        ZenvitecSdk.initialize(app, BuzzAdBenefitConfig.Builder(app).build())
        assertFalse(ZenvitecSdk.isInitialized)
        ZenvitecSdk.setUserProfile("user-1", listener = listener)
        assertEquals(listOf("NOT_INITIALIZED"), calls)

        // As the app's own start does it. The ad SDK starts; then the booster's init stops at its
        // hidden date pattern (SkipInAppMessageService), so ZenvitecSdk keeps no application.
        val feedConfig = FeedConfig.Builder("feed-1").build()
        val config = BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(feedConfig).build()
        BuzzAdTheme.globalTheme = BuzzAdTheme().usePrimaryColorInFilter(true)
        // initialize lets the booster's IllegalArgumentException reach the caller instead of
        // catching it.
        val error = assertThrows(IllegalArgumentException::class.java) { ZenvitecSdk.initialize(app, config) }

        assertTrue(error.stackTrace.any { it.className.endsWith("SkipInAppMessageService") })
        // The ad SDK had already started, with the feed unit "feed-1", before the booster failed.
        assertTrue(BuzzAdBenefitBase.getInstance().isInitialized)
        assertEquals("giftishow", BuzzAdBenefitBase.getInstance().core.appId)
        assertEquals("feed-1", BuzzAdBenefitBase.getInstance().config.feedConfig!!.unitId)
        assertFalse(ZenvitecSdk.isInitialized)
    }

    @Test
    fun aSessionThatCannotBeSetUpIsToldToTheListener() {
        val app = RuntimeEnvironment.getApplication()
        // Every request gets a 500, so any session call fails.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        // With the booster off, initialize completes and an application is kept.
        ZenvitecSdk.disableBuzzBooster()
        ZenvitecSdk.initialize(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        assertTrue(ZenvitecSdk.isInitialized)

        ZenvitecSdk.setUserProfile("user-without-session", listener = listener)
        // Idles the main looper so the listener callbacks posted there run before the assert.
        shadowOf(Looper.getMainLooper()).idle()

        // loggedIn comes first, then SESSION_FAILED once the session request gets its 500;
        // sessionReady is never reported.
        assertEquals(listOf("loggedIn", "SESSION_FAILED"), calls)
    }
}
