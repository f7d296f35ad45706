/*
 * Checks that RewardContentInteractor.RewardContent.requestRewardCompleted on a REWARD_CONTENT
 * session maps a one-flag answer into RewardCompletedData.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardcontent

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
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData

@RunWith(RobolectricTestRunner::class)
class RewardContentInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aCompletedRewardContentComesBackCompleted() {
        // The answer's only entry is true, and it must come back as the completed flag.
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf("000018b810e694acfacd96f1100f042e62df292a" to true))))

        // The user and content ids are passed, but the request is never inspected, so only the
        // mapping is covered.
        val result = BlockTestServer.await { callback ->
            RewardContentInteractor.RewardContent(context, BlockTestServer.session(context, BlockSessionType.REWARD_CONTENT))
                .requestRewardCompleted("user-1", "content-1", callback)
        }

        // A false flag in the answer would build a different RewardCompletedData and fail this
        // check.
        assertEquals(RewardCompletedData(true), (result as InteractDataResult.Success<RewardCompletedData>).contract)
    }
}
