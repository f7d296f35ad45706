/*
 * Checks that AdvertisingInteractor.Banner.retrieveDirectReward sends a GET carrying the session's
 * access token and maps the JSON answer into BannerDirectRewardData.
 */
package com.zenrovel.cashblock.business.data.interact.service.advertising

import android.content.Context
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdvertisingInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theBannerRewardComesBackForTheSignedInUser() {
        // The boolean true and the number 5 are expected in BannerDirectRewardData's two fields,
        // in that order. Any swap in mapping fails the equality check.
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "000019004d85697cc89c28f6b0833c31d82fba8e" to true,
            "00001901d03986762337031ce159081f9504243b" to 5,
        ))))

        val result = BlockTestServer.await { callback ->
            AdvertisingInteractor.Banner(context, BlockTestServer.session(context)).retrieveDirectReward(callback)
        }

        assertEquals(BannerDirectRewardData(true, 5), (result as InteractDataResult.Success<BannerDirectRewardData>).contract)
        // takeRequest returns the single request the call made, as recorded by the mock server.
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        // Only the end of the header is checked, so any scheme prefix before the token is allowed.
        assertEquals(true, request.getHeader("Authorization")!!.endsWith("token"))
    }
}
