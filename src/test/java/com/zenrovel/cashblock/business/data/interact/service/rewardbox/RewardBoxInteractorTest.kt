/*
 * Checks that RewardBoxInteractor.RewardBox.postOpen on a CASH_BOX session sends a POST carrying
 * the box id. It also checks that the reward answer maps into RewardBoxReward.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.BlockTestServer
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward

@RunWith(RobolectricTestRunner::class)
class RewardBoxInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun openingABoxPostsItAndReturnsTheReward() {
        // The amount is served as the string "100" and is expected back unchanged as a string,
        // next to the title and message.
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "rewardAmount" to "100", "rewardTitle" to "Won", "rewardMessage" to "100 points",
        ))))

        // "user-1" and "box-1" are passed, but only the box id is checked in the body.
        val result = BlockTestServer.await { callback ->
            RewardBoxInteractor.RewardBox(context, BlockTestServer.session(context, BlockSessionType.CASH_BOX)).postOpen("user-1", "box-1", callback)
        }

        assertEquals(RewardBoxReward("100", "Won", "100 points"), (result as InteractDataResult.Success<RewardBoxReward>).contract)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The body is parsed as JSON and must contain "box-1".
        assertEquals("box-1", JSONObject(request.body.readUtf8()).getString("0000197adb2d0174b594e1b768597820e5621c0e"))
    }
}
