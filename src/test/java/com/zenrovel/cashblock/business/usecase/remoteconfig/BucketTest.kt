/*
 * Checks Bucket.synchronization for the ROULETTE session type. The first run fetches settings,
 * stores the version and settings through BucketStorageFactory, and exposes the roulette section
 * on the bucket. A second run that sees the same version still reports true but leaves both the
 * bucket and storage as they were. settings builds each mock answer from a version number and a
 * roulette section with a name and a flag.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BucketTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds one settings answer. Only the version and the roulette name vary between calls.
     */
    private fun settings(version: Long, rouletteName: String) = BlockTestServer.json(JSONObject(mapOf(
        "0000192d11afa657b7a98ac219422e2fac6aa65a" to version,
        "00001a4a00000390d8253a71732eac401e32f44d" to JSONObject(mapOf(
            "000008a4ce11488d438067f9ed6593070de7b2b4" to rouletteName,
            "00001a3c879182be212c336ebacc345420692898" to true,
        )),
    )))

    @Test
    fun synchronizationStoresTheSessionsSettingsAndSkipsAnUnchangedVersion() {
        // Both answers carry version 7 but different names, so the second answer could only change
        // state if the version check were skipped.
        server = BlockTestServer.start(settings(7, "Lucky wheel"), settings(7, "Other wheel"))
        val bucket = Bucket(context, BlockSessionType.ROULETTE)
        val session = BlockTestServer.session(context, BlockSessionType.ROULETTE)
        // A new bucket reports not synchronized before any run.
        assertFalse(bucket.isSynchronized())

        assertTrue(BlockTestServer.await { callback -> bucket.synchronization(session, callback) })

        assertTrue(bucket.isSynchronized())
        assertEquals("Lucky wheel", bucket.roulette.name)
        // The identity check requires the bucket to hand out the same offerwall object the
        // roulette section holds. The flag served as true must read as allowOfferwall.
        assertTrue(bucket.offerwall === bucket.roulette.offerwall && bucket.roulette.allowOfferwall)
        val stored = BucketStorageFactory.retrieve(context, BlockSessionType.ROULETTE)
        assertEquals(7L, stored.getVersion())
        assertTrue(stored.getBlockSettings().contains("Lucky wheel"))

        assertTrue(BlockTestServer.await { callback -> bucket.synchronization(session, callback) })

        // Two requests mean the second run still asks the server. The unchanged version is
        // detected from the answer, not before the request.
        assertEquals(2, server.requestCount)
        // A new Bucket built for the same type still reads the first name, so the second run left
        // stored data untouched.
        assertEquals("Lucky wheel", Bucket(context, BlockSessionType.ROULETTE).roulette.name)
        assertTrue(stored.getBlockSettings().contains("Lucky wheel"))
    }
}
