/*
 * Tests of NStation's init and point calls against the loopback server. setUp clears NStation.sp
 * and starts a new server; prefs opens the same preferences file that init writes. The first test
 * checks which init arguments are refused, what a valid call stores, and what a later init resets.
 * The second checks that getPoint and setPointUse both report their failures through onError
 * without any request reaching the server.
 */
package com.mitetix.nstation

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.goggles.Native
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NStationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        // Clearing sp keeps an earlier test's init from making this test's refused calls look
        // accepted.
        NStation.sp = null
        server = Loopback.start(context)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun initRejectsMissingKeysAndStoresValidOnes() {
        // Three refused calls: 0 as the first value, -1 in both the second and third, and an empty
        // user; sp stays null and the user key is never written.
        NStation.init(context, 0, 1, 2, "user")
        NStation.init(context, 5, -1, -1, "user")
        NStation.init(context, 5, 1, 2, "")
        assertNull(NStation.sp)
        assertFalse(prefs.contains(Native.a("0000769bfc6e4184a7c0c01aeb47ef8d46f9e007")))

        // Yet -1 in only one of the middle two is accepted, and 5, -1, 3 and "user" are stored as
        // given.
        NStation.init(context, 5, -1, 3, "user")
        assertEquals(5, prefs.getInt(Native.a("000076986ec2a094c74a628000e0d9eb2a1cca84"), 0))
        assertEquals(-1, prefs.getInt(Native.a("0000769918e89a681280ce8bc841ad293a79f088ad275e6e1f3731b781e9f149d2ffba82"), 0))
        assertEquals(3, prefs.getInt(Native.a("0000769a74748386aeda2c7fc31a03e66577465fb8b97eac87070e8d138676d7d4913155"), 0))
        assertEquals("user", prefs.getString(Native.a("0000769bfc6e4184a7c0c01aeb47ef8d46f9e007"), null))

        // After setCbparam and setAppIcon, a further init leaves one key absent and writes 0 to
        // another; it is read with -1 as the default, so the 0 was written.
        NStation.setCbparam("cb")
        NStation.setAppIcon(7)
        NStation.init(context, 6, 1, 2, "other")
        assertFalse(prefs.contains(Native.a("000076a139ee638642d68a0f8c0abf7702b092e9")))
        assertEquals(0, prefs.getInt(Native.a("0000769c2bbe0519643772dded80dd6ac0725c3d"), -1))
    }

    /** Both point calls hand the server's refusal, here of the hidden method name, to onError. */
    @Test
    fun pointCallsAnswerTheirFailuresThroughTheListener() {
        NStation.init(context, 5, 1, 2, "user")
        val errors = ArrayList<String>()
        val listener = object : OnPointListener {
            // Any success fails the test, with the point as the message.
            override fun onPoint(point: String) = throw AssertionError(point)
            override fun onError(message: String) {
                errors.add(message)
            }
        }
        NStation.getPoint(listener)
        NStation.setPointUse("100", listener)
        // Both answers reach the main looper from request threads, so idleUntil waits for two
        // errors.
        Loopback.idleUntil { errors.size == 2 }

        // HttpRequester hands the method, a hidden name, to HttpURLConnection, which refuses it
        // before anything is sent.
        for (error in errors) assertTrue(error, error.contains("000062e5d49fe56099aa5f7067bbae5e93888ee4"))
        // Zero requests: the method was refused before anything was sent.
        assertEquals(0, server.requestCount)
    }
}
