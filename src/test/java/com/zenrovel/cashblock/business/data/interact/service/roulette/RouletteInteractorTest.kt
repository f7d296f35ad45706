/*
 * Checks that RouletteInteractor.Roulette.postParticipate on a ROULETTE session posts the roulette
 * id. It also checks that the spin answer maps into RouletteParticipateData, including the isWin
 * value that is not in the answer.
 */
package com.zenrovel.cashblock.business.data.interact.service.roulette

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
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

@RunWith(RobolectricTestRunner::class)
class RouletteInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aSpinPostsTheRouletteAndReturnsTheWin() {
        // The values "participation-1", "reward-1", 1 and "1st prize" are expected in
        // RouletteParticipateData's constructor order.
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "000019aae6b6fb2c04b6a32f0f29a57640ae32e0" to "participation-1",
            "000019b3433da56c67ac723231f0044c8eb2328a" to "reward-1",
            "000019b421413ddbae2003bee96fdaed7cbdb9c3" to 1,
            "000019afaa0b2783fbe29efbfcf1fc1fc5bf39d7" to "1st prize",
        ))))

        val result = BlockTestServer.await { callback ->
            RouletteInteractor.Roulette(context, BlockTestServer.session(context, BlockSessionType.ROULETTE)).postParticipate("roulette-1", callback)
        }

        val spin = (result as InteractDataResult.Success<RouletteParticipateData>).contract
        assertEquals(RouletteParticipateData("participation-1", "reward-1", 1, "1st prize"), spin)
        // isWin has no entry of its own in the answer. With the data served here, with its value
        // 1, it must read true.
        assertEquals(true, spin.isWin)
        // The request body must carry "roulette-1", the id passed to postParticipate.
        assertEquals("roulette-1", JSONObject(server.takeRequest().body.readUtf8()).getString("000019a791392c9b1271d18633b98b69c70829b7"))
    }
}
