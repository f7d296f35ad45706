/*
 * Checks how interactor failures reach the caller and the rest of the app. A 401 answer clears the
 * session's token but keeps the app id, and broadcasts the UNAUTHORIZED action through
 * InteractEventBus. A 500 answer carries the server's code and message in the Failure and leaves
 * the session and broadcasts untouched. retrieveBalance registers a receiver for the event bus's
 * filter before each call. The tests then idle the main looper so any queued broadcast lands in
 * the list before it is checked.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.interact.service.inventory.InventoryInteractor
import com.zenrovel.cashblock.domain.basement.block.BlockActionType
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InteractDataContractTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer
    /**
     * Collects the action name of every broadcast the watcher filter matches. A null action is
     * recorded as an empty string.
     */
    private val broadcasts = mutableListOf<String>()
    /**
     * Lazy and shared by the call and the assertions. The checks read this same instance after the
     * call.
     */
    private val session by lazy { BlockTestServer.session(context, BlockSessionType.CASH_BOX) }

    @After
    fun tearDown() = server.shutdown()

    private fun retrieveBalance(): InteractDataResult<TicketBalanceData> {
        // Registered before the request is made, so a broadcast sent while the answer is handled
        // is not missed. RECEIVER_NOT_EXPORTED limits it to senders inside the app.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts += intent.action.orEmpty()
            }
        }, InteractEventBus.makeWatcherFilter(), Context.RECEIVER_NOT_EXPORTED)
        return BlockTestServer.await { callback -> InventoryInteractor.Ticket(context, session).retrieveBalance(callback) }
    }

    @Test
    fun unauthorizedClearsTheSessionAndBroadcastsTheSessionError() {
        server = BlockTestServer.start(BlockTestServer.json("{}", code = 401))

        val result = retrieveBalance()
        // Runs main-looper work queued within 200 ms so the broadcast is delivered before
        // broadcasts is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertEquals(401, (result as InteractDataResult.Failure).status)
        // Only the token is expected to change. The app id "app" survives the 401.
        assertNotEquals("token", session.accessToken)
        assertEquals("app", session.appId)
        assertEquals(listOf(BlockActionType.UNAUTHORIZED.actionName), broadcasts)
    }

    @Test
    fun aServerErrorReachesTheCallerAsAFailureAndKeepsTheSession() {
        server = BlockTestServer.start(BlockTestServer.json(JSONObject().put("code", "E500").put("message", "down"), code = 500))

        val result = retrieveBalance()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        // The Failure holds status 500 followed by the code and message fields of the JSON body,
        // in that order.
        assertEquals(InteractDataResult.Failure<TicketBalanceData>(500, "E500", "down"), result)
        assertEquals("token", session.accessToken)
        assertTrue(broadcasts.isEmpty())
    }
}
