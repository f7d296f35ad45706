/*
 * Checks that MissionInteractor.Mission.postAction sends the mission id and the value in a JSON
 * body. It also checks that the answer maps into MissionData with its user number, new flag and
 * list of steps.
 */
package com.zenrovel.cashblock.business.data.interact.service.mission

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
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

@RunWith(RobolectricTestRunner::class)
class MissionInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun anActionPostsTheMissionAndItsValueAndReturnsTheMission() {
        // One step with a title and a completed flag. It is expected back as the pair ("step 1",
        // true).
        val step = JSONObject(mapOf("0000195cf6d6b18de79293dfa5a77664db5db9bb" to "step 1", "0000195ff5b5a50c06c98998d636bbac9b1f4c77" to true))
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "00001962518923055927d030140d0f7a55f8dcaa" to "u7",
            "000019635afa76dbd43c6ba918537f82bceaa256" to true,
            "0000196883428670ba7a057102a5092001959186debce02a7312624d04c8a57c10ba6fae" to JSONArray(listOf(step)),
        ))))

        // postAction gets the mission id "m-1" and the value 2, and both must appear in the
        // request body.
        val result = BlockTestServer.await { callback ->
            MissionInteractor.Mission(context, BlockTestServer.session(context)).postAction("m-1", 2, callback)
        }

        val mission = (result as InteractDataResult.Success<MissionData>).contract
        // userNo stays the string "u7" and isNew stays the boolean true.
        assertEquals(listOf("u7", true), listOf(mission.userNo, mission.isNew))
        assertEquals(listOf("step 1" to true), mission.items.map { it.title to it.isCompleted })
        // The body is read as UTF-8 and parsed, so field order and spacing do not matter.
        val body = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals("m-1", body.getString("00001958d0607ed071fd98dba624c5ad2b049328"))
        // org.json's getInt also accepts a numeric string, so this check does not prove the value
        // was sent as a JSON number.
        assertEquals(2, body.getInt("000019593400a1d14489e936627dfbcd9a14dab6"))
    }
}
