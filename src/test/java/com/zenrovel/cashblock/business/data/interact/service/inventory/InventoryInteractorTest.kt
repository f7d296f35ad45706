/*
 * Checks that InventoryInteractor.Ticket.retrieveHistory sends the session token. It also checks
 * that one history entry maps into TicketHistoryData, with the amount made positive and the
 * timestamp parsed as UTC.
 */
package com.zenrovel.cashblock.business.data.interact.service.inventory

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
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@RunWith(RobolectricTestRunner::class)
class InventoryInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theTicketHistoryComesBackWithPositiveAmountsAndDates() {
        // The entry holds 5, -3 and an ISO-8601 UTC time. The assertions expect 5 as the id and 3
        // as the amount, so -3 comes back without its sign.
        val entry = JSONObject(mapOf(
            "0000084ea80c6b1d660a0efc3f33971b22f31dde" to 5,
            "00001952942bc546c3ba22985c5451ad7dbfb84c" to -3,
            "000019543c8bb371bebafad2b658775f33ba7d12" to "2026-12-01T10:00:00Z",
        ))
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "00001955693c862790dd6ac64bed75893d006928" to JSONArray(listOf(entry)),
        ))))

        // The arguments are the start date, 0 and 20. The mock answer is the same whatever they
        // are, so only the mapping and the header are checked.
        val result = BlockTestServer.await { callback ->
            InventoryInteractor.Ticket(context, BlockTestServer.session(context)).retrieveHistory(DateTime(2026, 12, 1, 0, 0), 0, 20, callback)
        }

        @Suppress("UNCHECKED_CAST")
        val history = (result as InteractDataResult.Success<List<TicketHistoryData>>).contract.single()
        assertEquals(5, history.id)
        assertEquals(3, history.amount)
        // Millis are compared rather than DateTime objects, so the zone attached on parsing does
        // not matter. The parsed instant must equal 10:00 UTC on that day.
        assertEquals(DateTime(2026, 12, 1, 10, 0, DateTimeZone.UTC).millis, history.createdAt!!.millis)
        assertEquals(true, server.takeRequest().getHeader("Authorization")!!.endsWith("token"))
    }
}
