/*
 * Checks that PublisherInteractor.Publisher.retrieveInitialize maps the initialize answer into
 * PublisherData.
 */
package com.zenrovel.cashblock.business.data.interact.service.publisher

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
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

@RunWith(RobolectricTestRunner::class)
class PublisherInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun thePublisherComesBackWithItsKeys() {
        // The values 12, "aaid-1", "hash-1" and 1 are expected in PublisherData's four constructor
        // positions, in this order. They differ from the call's arguments, so the result must come
        // from the answer, not from the request.
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "0000186b7f676d9aa8ba43b505e4f97ab8f784b7" to 12,
            "000018d50d608bc6d51b8e544acced46596c914c" to "aaid-1",
            "000019763d4f50e978f1ddbb15fcffb3a0cdbeac" to "hash-1",
            "000019774c49d2957b1edb015e416c91c3665695" to 1,
        ))))

        // The publisher id is passed as the string "12", while the answer carries the number 12.
        val result = BlockTestServer.await { callback ->
            PublisherInteractor.Publisher(context, BlockTestServer.session(context)).retrieveInitialize("12", "key", "aaid", callback)
        }

        // A field mapped from the wrong entry would break this single equality check.
        assertEquals(PublisherData(12, "aaid-1", "hash-1", 1), (result as InteractDataResult.Success<PublisherData>).contract)
    }
}
