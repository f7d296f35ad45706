/*
 * Checks how BuzzBannerView loads through BuzzBanner's process-wide app key. Each test resumes a
 * configured view and reads which failure reaches its listener, then checks whether any request
 * reached the mock server. setUp starts a BlockTestServer that answers "{}" and nulls BuzzBanner's
 * static fields by reflection. So every test that wants a key must call BuzzBanner.init itself
 * before building a view. The load helper sets the listener, then the config, then calls onResume,
 * so the resume already has a listener and a placement.
 */
package com.zenvitec.buzzbanner

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.usecase.session.PrismFactory
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.view.BannerAdView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuzzBannerViewTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        // Each test gets a new server, so its requestCount starts at zero and the zero-request
        // asserts below only count that test's traffic.
        server = BlockTestServer.start(BlockTestServer.json("{}"))
        // BuzzBanner is process-wide: start each test before init
        mapOf("appId" to null, "appSecret" to null, "initialized" to false).forEach { (name, value) ->
            BuzzBanner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Blocks on BlockTestServer.await and returns the AdError passed to its answer callback. Only
     * onFailed feeds answer, so this helper is for loads expected to fail.
     */
    private fun BuzzBannerView.load(): AdError = BlockTestServer.await { answer ->
        setBuzzBannerViewListener(object : BuzzBannerViewListener {
            override fun onClicked() = Unit
            override fun onFailed(adError: AdError) = answer(adError)
            override fun onLoaded() = Unit
        })
        // Placement "banner-1" at the fixed W320XH100 size; the config must be in place before
        // onResume below.
        setBuzzBannerConfig(BuzzBannerConfig.Builder().placementId("banner-1").bannerSize(BuzzBanner.BannerSize.W320XH100).build())
        onResume()
    }

    @Test
    fun aConfiguredBannerLoadsItsBannerAdViewWithTheAppKey() {
        BuzzBanner.init("app-1", "secret-1") { true }
        val view = BuzzBannerView(context)

        val error = view.load()

        // the ad unit lookup signs with the app key, whose charset name is a hidden token: it stops there
        assertTrue(error.message, error.message.startsWith(BehaviorExecutor.ERROR_AUTHORIZATION))
        // The ADCASH session read back from PrismFactory holds init's app id and secret, which
        // shows they were passed on before the lookup stopped.
        val session = PrismFactory.retrieve(context, BlockSessionType.ADCASH)
        assertEquals(listOf("app-1", "secret-1"), listOf(session.appId, session.appSecret))
        // After the failed load the inner BannerAdView is left GONE.
        assertEquals(View.GONE, view.findViewById<BannerAdView>(R.id.bannerAdView).visibility)
    }

    @Test
    fun withoutBuzzBannersAppKeyTheBannerReportsItsFailure() {
        val failures = mutableListOf<AdError>()
        val view = BuzzBannerView(context)
        view.setBuzzBannerViewListener(object : BuzzBannerViewListener {
            override fun onClicked() = Unit
            override fun onFailed(adError: AdError) { failures += adError }
            override fun onLoaded() = Unit
        })

        view.setBuzzBannerConfig(BuzzBannerConfig.Builder().placementId("banner-1").build())
        view.onResume()

        // one for the missing app key, one for the resume before BuzzBanner.init
        assertEquals(2, failures.size)
        // Both failures are reported without a single request, so the missing-key checks run
        // before any network call.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aUserWithoutAgeCheckGetsNoBanner() {
        // The trailing lambda returns false here, unlike the true in the first test, and that
        // alone turns the outcome into the age-verification error.
        BuzzBanner.init("app-1", "secret-1") { false }

        // The age check fails before the server sees anything: the error is NEED_AGE_VERIFICATION
        // and requestCount stays 0.
        assertEquals(AdErrorUnit.NEED_AGE_VERIFICATION.message, BuzzBannerView(context).load().message)
        assertEquals(0, server.requestCount)
    }
}
