/*
 * Checks that SupportInteractor.Contact.retrieveContactRewardList maps a JSON array of reward
 * inquiries into RewardContactRewardData, with the date parsed as the reply time.
 */
package com.zenrovel.cashblock.business.data.interact.service.support

import android.content.Context
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupportInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theRewardInquiriesComeBackWithTheirAnswerDates() {
        // One inquiry with an id, a message and an ISO-8601 UTC time at midnight.
        server = BlockTestServer.start(BlockTestServer.json(JSONArray(listOf(JSONObject(mapOf(
            "000019b5d3b17af411e1ef65148cb8035e374ee5" to "contact-1",
            "000008735372b4611d360e7738617645e8db0e65" to "Reward paid",
            "000019543c8bb371bebafad2b658775f33ba7d12" to "2026-12-01T00:00:00Z",
        ))))))

        val result = BlockTestServer.await { callback ->
            SupportInteractor.Contact(context, BlockTestServer.session(context)).retrieveContactRewardList(callback)
        }

        // The cast is unchecked because the list's element type is erased at runtime. single()
        // fails unless exactly one inquiry was mapped.
        @Suppress("UNCHECKED_CAST")
        val inquiry = (result as InteractDataResult.Success<List<RewardContactRewardData>>).contract.single()
        assertEquals(listOf("contact-1", "Reward paid"), listOf(inquiry.id, inquiry.message))
        // Millis are compared, so the zone attached on parsing does not matter. replyAt is
        // nullable and must equal midnight UTC on that day.
        assertEquals(DateTime(2026, 12, 1, 0, 0, DateTimeZone.UTC).millis, inquiry.replyAt!!.millis)
    }
}
