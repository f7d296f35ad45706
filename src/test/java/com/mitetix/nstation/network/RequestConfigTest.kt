package com.mitetix.nstation.network

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.mitetix.nstation.Loopback
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestConfigTest {

    /**
     * An HTTP error is a failure carrying its status. A 200 answer is read with HttpRequester's
     * hidden charset name, which the platform refuses: a failure carrying that error. Query
     * values go URL-encoded.
     */
    @Test
    fun answersAreSortedIntoSuccessAndFailure() {
        val context: Context = RuntimeEnvironment.getApplication()
        val server = Loopback.start(context)
        server.enqueue(Loopback.json("{\"point\":\"10\"}"))
        server.enqueue(MockResponse().setResponseCode(500))
        val answers = ArrayList<String>()
        for (i in 0 until 2) {
            val request = RequestConfig(context.getSharedPreferences("nstation-test", Context.MODE_PRIVATE))
            request.url = server.url("/point").toString()
            request.method = "GET"
            request.params["q"] = "a b&c"
            request.listener = ApiCallback2 { success, data -> answers.add("$success $data") }
            request.dispatch()
            Loopback.idleUntil { answers.size == i + 1 }
        }
        assertEquals(listOf("false java.io.UnsupportedEncodingException: 00005e015d1b6f3a577f5245330f13ae261f4959", "false 500"), answers)
        assertTrue(Loopback.hasParam(server.takeRequest(), "q", "a+b%26c"))
        server.shutdown()
    }
}
