/*
 * Checks how far NativeAdLoader's request gets. A test server answering "{}" is started and a
 * session is stored first. The loader's failure is then awaited and compared with the
 * authorization error. Finally the server must have recorded no request at all.
 */
package com.zenrovel.cashblock.unit.adcash.loader

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.NativeViewAdapter
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * lateinit because the test assigns its own server. tearDown shuts down whatever was assigned,
     * so every test must set server before it ends.
     */
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    /**
     * The ad unit lookup signs with the app key (BLOCK_BASIC), whose charset name is a hidden token
     * (BlockDataBehaviorVerifier.createAccessToken): the job ends there, in the caller's failure.
     */
    @Test
    fun aRequestLooksTheAdUnitUpAndReportsWhereItStops() {
        server = BlockTestServer.start(BlockTestServer.json("{}"))
        // A session is stored in the context before the loader runs.
        BlockTestServer.session(context)

        // await returns whatever the callback passes it, so the result is the AdError itself.
        val error = BlockTestServer.await { callback ->
            NativeAdLoader(context, "native-1", NativeViewAdapter.Builder().build(), object : NativeAdLoader.NativeListener {
                override fun onClicked() = Unit
                // Only onFailed answers await, so the test waits for the failure alone. The other
                // callbacks are no-ops.
                override fun onFailed(error: AdError) = callback(error)
                override fun onImpression() = Unit
                override fun onLoaded(adView: View) = Unit
            }).requestAd()
        }

        // The message doubles as the assertion text, so a mismatch shows the actual error.
        assertTrue(error.errorMessage, error.errorMessage.startsWith(BehaviorExecutor.ERROR_AUTHORIZATION))
        // Zero recorded requests shows the job stopped before reaching the network.
        assertEquals(0, server.requestCount)
    }
}
