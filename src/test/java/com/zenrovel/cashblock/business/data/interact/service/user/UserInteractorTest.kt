/*
 * Checks that UserInteractor.User.putMe sends a PUT whose JSON body holds only the fields passed
 * in, and that an empty object answer yields Success(Unit).
 */
package com.zenrovel.cashblock.business.data.interact.service.user

import android.content.Context
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun updatingTheUserPutsOnlyTheGivenFields() {
        server = BlockTestServer.start(BlockTestServer.json("{}"))

        // Only birthDate is given. Every other parameter keeps its default.
        val result = BlockTestServer.await { callback ->
            UserInteractor.User(context, BlockTestServer.session(context)).putMe(birthDate = "19900101", callback = callback)
        }

        // The empty body "{}" is enough for success, because this call maps no data.
        assertEquals(InteractDataResult.Success(Unit), result)
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("19900101", body.getString("000019cbae5bc56b45f063468b1bd3ec74eef6d5"))
        // A field that was not passed must be absent from the body altogether, not present with
        // some default value.
        assertEquals(false, body.has("0000182fa37aad1879b020c320ef790330d172fe"))
    }
}
