/*
 * Checks how BehaviorExecutor handles calls made through
 * InventoryInteractor.Ticket.retrieveBalance against a local mock server. A session with an empty
 * app secret fails with ERROR_INVALID_KEY before any request is sent. A body that cannot be mapped
 * fails with ERROR_MAPPING and keeps the HTTP status. cancelToAllQueue drops an answer that is
 * still pending. Each test starts its own server, and tearDown shuts it down.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import android.os.Looper
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.inventory.InventoryInteractor
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BehaviorExecutorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Assigned inside each test rather than in a setup method, so tearDown depends on every test
     * starting a server before it ends.
     */
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    private fun ticket() = InventoryInteractor.Ticket(context, BlockTestServer.session(context))

    @Test
    fun withoutAnAppSecretNothingIsSentAndTheCallerGetsAFailure() {
        server = BlockTestServer.start()
        // Only the secret is blanked on the helper's session, so the executor's key check is the
        // one thing that can fail.
        val ticket = InventoryInteractor.Ticket(context, BlockTestServer.session(context).apply { update(blockAppSecret = "") })

        val result = BlockTestServer.await { callback -> ticket.retrieveBalance(callback) }

        assertEquals(BehaviorExecutor.ERROR_INVALID_KEY, (result as InteractDataResult.Failure).error)
        // A request count of zero shows that the failure is decided locally, before anything goes
        // over the wire.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun anAnswerThatDoesNotMapIsAFailure() {
        server = BlockTestServer.start(BlockTestServer.json("no json"))

        val result = BlockTestServer.await { callback -> ticket().retrieveBalance(callback) }

        // The status is the server's 200, so the mapping failure is reported after an HTTP
        // exchange that succeeded.
        assertEquals(200, (result as InteractDataResult.Failure).status)
        assertEquals(BehaviorExecutor.ERROR_MAPPING, result.error)
    }

    @Test
    fun aCancelledRequestNeverAnswers() {
        // The first answer's headers are held back for 300 ms so the cancel lands while the call
        // is in flight. The second answer serves the follow-up call.
        server = BlockTestServer.start(BlockTestServer.json("[]").setHeadersDelay(300, TimeUnit.MILLISECONDS), MockResponse().setBody("[]"))
        val answers = mutableListOf<InteractDataResult<TicketBalanceData>>()
        ticket().retrieveBalance { answers += it }
        // Idling the main looper lets the call be dispatched. takeRequest then waits up to five
        // seconds to confirm the request reached the server before cancelling.
        shadowOf(Looper.getMainLooper()).idle()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        BehaviorExecutor.cancelToAllQueue(context)
        // Keeps draining the main looper for 800 ms, well past the 300 ms delay. A late answer
        // would have reached answers by then if cancelling had not dropped it.
        val end = System.currentTimeMillis() + 800
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(answers.isEmpty())
        // A fresh call still succeeds, so cancelling does not block later requests. Here the body
        // "[]" maps to a zero balance.
        assertEquals(TicketBalanceData(0), (BlockTestServer.await { callback -> ticket().retrieveBalance(callback) } as InteractDataResult.Success).contract)
    }
}
