package com.zenvitec.booster.external

import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuzzBoosterStartTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // init appends a Native.a path to the BOOSTER_API URL; after "?" it stays a query and the base URL a directory.
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        BuzzBooster.destroy()
        server.shutdown()
    }

    @Test
    fun initBuildsTheGraphUntilTheHiddenDatePatternAndSetUserBuildsTheUsersGraph() {
        // The in-app message skip service formats dates with a Native.a pattern, which SimpleDateFormat refuses:
        // the graph is built, and init stops while it injects BuzzBooster.
        val error = assertThrows(IllegalArgumentException::class.java) {
            BuzzBooster.init(RuntimeEnvironment.getApplication(), BuzzBoosterConfig("app-key", "unit-1"))
        }
        assertTrue(error.stackTrace.any { it.className.endsWith("SkipInAppMessageService") })
        assertNotNull(BuzzBooster.getBuzzBoosterComponent())
        assertThrows(RuntimeException::class.java) { BuzzBooster.getInstance() }

        val user = BuzzBoosterUser.Builder().setUserId("user-1").setOptInMarketing(true).build()
        BuzzBooster.setUser(user)

        assertEquals(user, BuzzBooster.user)
        assertNotNull(BuzzBooster.getUserComponent())
        assertNotNull(BuzzBooster.referralComponent)
        assertNotNull(BuzzBooster.getBannerFragment(NoBannerListener))
        // Without an instance there is no profile event to send.
        assertEquals(0, server.requestCount)
    }

    private object NoBannerListener : BannerFragmentListener {
        override fun onLoading() {}
        override fun onSuccess() {}
        override fun onError() {}
    }
}
