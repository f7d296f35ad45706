package com.mitetix.nstation

import android.content.Context
import android.os.Looper
import com.goggles.Native
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.ParticipationManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the offerwall pointed at a loopback server, and waiting for the answers that
 * reach the main looper from the request threads.
 */
object Loopback {
    fun start(context: Context): MockWebServer {
        ParticipationManager.instance = null
        Config2.host = null
        val server = MockWebServer()
        // what a test does not answer gets a 404 at once
        (server.dispatcher as QueueDispatcher).setFailFast(MockResponse().setResponseCode(404))
        server.start()
        NStationSDK.setHostUrl(context, server.url("/").toString(), server.url("/partner/").toString())
        return server
    }

    fun json(body: String): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    /**
     * Whether a query carries key=value. HttpRequester joins the query with its own (hidden)
     * separators, so the query is split on those.
     */
    fun hasParam(request: RecordedRequest, key: String, value: Any): Boolean =
        request.path!!.substringAfter('?').split(Native.a("000062e20b22c75792803b96a2d83d4486bc0fbc"))
            .contains(key + Native.a("000062e10c7c4e229f76d945cc2d0d2b67057f4f") + value)

    /** Runs the main looper's due tasks until the condition holds (the clock stands still). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
