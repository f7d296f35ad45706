/*
 * Tests how the SDK's pop starts, asks for its permission and reacts to a wake-up broadcast,
 * against a mock server. Before each SDK start the tests set the overlay permission through
 * ShadowSettings and the opt-in through a preference store. They then inspect the services and
 * activities the shadowed application recorded. Rx io and main-thread work runs inline, so each
 * start, publish and receive has finished when it returns. The ads body is a field, so a test can
 * change what the server returns between two broadcasts.
 */
package com.zenvitec.buzzad.benefit.pop

import android.Manifest
import android.content.Intent
import com.goggles.Native
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.rxbus.RxBus
import androidx.work.WorkManager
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class BuzzAdPopTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An empty ads list by default; the dispatcher reads this field on every /v3/ads request.
     */
    private var adsBody = """{"ads":[]}"""

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            // Sessions and ads are answered, and any other path gets a 404, so calls the tests
            // don't set up fail instead of receiving an empty success.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                "/v3/ads" -> MockResponse().setBody(adsBody)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The notification permission is granted up front, so only the overlay permission and the
        // opt-in vary between tests.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The app's own start: a feed unit and no PopConfig, so the pop opens that feed. */
    private fun startSdk() {
        // Called twice in the first test. The second call, made after the overlay setting changed,
        // is the one expected to launch the service.
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId("user-1").adId("ad-1").build())
    }

    /**
     * Writes the opt-in into the preference store named "giftishow", the same name the second test
     * uses for its notification-request record.
     */
    private fun optIn() = BuzzAdPopOptInManager(PreferenceStore(app, "giftishow")).enablePop()

    /**
     * Consumes one recorded service start and returns it only when it targets
     * DefaultPopControlService. A start of any other service is dropped and reads as null.
     */
    private fun nextStartedPopService(): Intent? =
        shadowOf(app).nextStartedService?.takeIf { it.component?.className == DefaultPopControlService::class.java.name }

    @Test
    fun withThePermissionAndTheOptInTheStartStartsThePopServiceAndWithoutThePermissionItStaysStopped() {
        optIn()
        // Opted in but without the overlay permission, so this start must not launch the pop
        // service.
        ShadowSettings.setCanDrawOverlays(false)
        startSdk()
        assertNull(nextStartedPopService())

        ShadowSettings.setCanDrawOverlays(true)
        startSdk()
        // With the permission granted, the same start now launches the service, and its intent is
        // reused to create the service below.
        val intent = nextStartedPopService()!!

        // The service arms its restart job, then builds its foreground notification: its channel is
        // made through the notification service, whose name is hidden (PopControlService's
        // createNotificationChannelIfNeeded), so the platform gives no service and it stops there.
        val service = Robolectric.buildService(DefaultPopControlService::class.java, intent).create()
        // The restart worker is registered as unique work under its class's canonical name.
        // Exactly one entry shows the job was armed by the time create returned.
        val restartWork = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(RestartPeriodicScheduler.RestartPeriodicSchedulerWorker::class.java.canonicalName!!).get()
        assertEquals(1, restartWork.size)
        assertThrows(NullPointerException::class.java) { service.startCommand(0, 1) }
    }

    @Test
    fun theFeedsButtonAsksForThePermissionAndAGrantActivatesThePop() {
        ShadowSettings.setCanDrawOverlays(false)
        // The app asked for the notification permission once before, so activation doesn't ask
        // again (its prompt names the permission by a hidden value: BuzzPermission.kt:85).
        PostNotificationPreferenceStore(BuzzAdBenefitBaseModule.provideSharedPreferences(app, "giftishow")).setIsRequested()
        startSdk()
        // The command comes from the SDK's component, looked up in the injection provider map
        // under the SDK's provider key.
        val command = (Injection.providerMap[BuzzAdBenefitProviderKey.providerKey] as BuzzAdBenefitProvider)
            .buzzAdBenefitComponent.optInAndShowPopCommand
        // Disabled at first, because this test grants neither the overlay permission nor the
        // opt-in.
        assertFalse(command.isEnabled())

        // Executing without the overlay permission opens the permission activity and starts no pop
        // service yet.
        command.execute(app, "feed-1")
        assertEquals(BuzzPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(nextStartedPopService())

        // What BuzzPermissionActivity publishes once the settings screen granted the overlay.
        ShadowSettings.setCanDrawOverlays(true)
        RxBus.publish(PopPermissionCompleteEvent(true))

        // After the grant event the pop is enabled, the command reports enabled and the service
        // has started, without any further call from the test.
        assertTrue(BuzzAdPop.getInstance().isPopEnabled)
        assertTrue(command.isEnabled())
        assertTrue(nextStartedPopService() != null)
    }

    @Test
    fun onWakeThePopPreloadsItsFeedAndShowsOnlyWithSomethingToShow() {
        optIn()
        ShadowSettings.setCanDrawOverlays(true)
        startSdk()
        // Drains the start made by startSdk, so later checks only see starts caused by the
        // broadcast.
        nextStartedPopService()
        // With the user's consent to ads, a feed that fails to load keeps the pop away.
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().grantConsent()
        // The receiver is built for the feed unit that the pop preloads when it wakes.
        val receiver = PopReceiver(app, "feed-1")
        // The action the pop service registers this receiver for (a hidden value).
        val wake = Intent(Native.a("00002d68de0ba66641183e17866063b96cda652093734bc757806f443ba50f71673f261a1c239b7dba1edfc49a575aa7d9471ca3"))

        // With an empty ads list the preload has nothing to show, so no service start is recorded.
        receiver.onReceive(app, wake)
        assertNull(nextStartedPopService())

        adsBody = """{"ads":[{"id":7,"title":"Coffee","description":"Half price","reward":30,"payload":"p-7",
            "click_url":"http://landing.test/7","impression_urls":[],"click_beacons":[]}]}"""
        // With one ad available, a second broadcast starts the pop service with params built from
        // the loaded feed.
        receiver.onReceive(app, wake)
        val params = nextStartedPopService()!!.getParcelableExtra<PopParams>(PopControlService.EXTRA_POP_PARAMS)!!
        // A single ad with reward 30 gives a totalReward of 30, and openFeed is expected to be
        // false for this start.
        assertEquals(30, params.totalReward)
        assertFalse(params.openFeed)
    }
}
