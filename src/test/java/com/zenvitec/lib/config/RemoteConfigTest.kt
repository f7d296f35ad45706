/*
 * Tests RemoteConfig's fetch-and-cache cycle against MockWebServer, which is set as the BASE
 * domain. update() fetches the configs for the app and unit and keeps them.
 * ConfigMetadataMemorySource records when that happened, so isUpdateRequired and later updates
 * skip the network while the copy is fresh. The typed getters parse the stored strings and fall
 * back to the default for a missing key or an unparseable value. The metadata source is cleared
 * through its static clear() in setUp, so each test starts with an update due.
 */
package com.zenvitec.lib.config

import org.robolectric.RuntimeEnvironment
import com.zenvitec.lib.config.data.ConfigMetadata
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val server = MockWebServer()
    /**
     * The same params are used for fetching and for the metadata entries back-dated below, so both
     * refer to one unit.
     */
    private val params = ConfigParams.Builder("app-1").unitId("unit-1").build()

    @Before
    fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        ConfigMetadataMemorySource.clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds the body {"configs":[{"key":…,"value":…},…]}. For example, configs("count" to "8")
     * gives {"configs":[{"key":"count","value":"8"}]}. Every value is a JSON string, so the
     * getters must parse "7" or "1.5" themselves.
     */
    private fun configs(vararg entries: Pair<String, String>) = MockResponse().setBody(
        entries.joinToString(",", "{\"configs\":[", "]}") { "{\"key\":\"${it.first}\",\"value\":\"${it.second}\"}" }
    )

    @Test
    fun fetchesTheUnitsConfigsKeepsThemAndFetchesAStaleCopyAgain() {
        server.enqueue(configs("enabled" to "true", "ratio" to "1.5", "count" to "7"))
        val remoteConfig = RemoteConfig(RuntimeEnvironment.getApplication(), params)

        assertTrue(remoteConfig.isUpdateRequired())
        remoteConfig.update().blockingAwait()

        // The app id travels both as the app_id query parameter and as the X-App-Id header, and
        // the unit as unit_id.
        val request = server.takeRequest()
        assertEquals("app-1", request.requestUrl!!.queryParameter("app_id"))
        assertEquals("unit-1", request.requestUrl!!.queryParameter("unit_id"))
        assertEquals("app-1", request.getHeader("X-App-Id"))
        assertFalse(remoteConfig.isUpdateRequired())
        assertTrue(remoteConfig.getBoolean("enabled", false))
        assertEquals(1.5, remoteConfig.getDouble("ratio", 0.0), 0.0)
        assertEquals(7L, remoteConfig.getLong("count", 0L))
        assertEquals("none", remoteConfig.getString("missing", "none"))

        // Fresh: no second request. Stale (older than six hours): fetched again.
        remoteConfig.update().blockingAwait()
        assertEquals(1, server.requestCount)
        // A new ConfigMetadataMemorySource instance writes the same store RemoteConfig reads. The
        // timestamp is set to now minus CONFIG_UPDATE_INTERVAL minus 1 ms, just past the interval,
        // so the next update fetches.
        ConfigMetadataMemorySource().setConfigMetadata(
            params, ConfigMetadata(System.currentTimeMillis() - ConfigMetadata.CONFIG_UPDATE_INTERVAL - 1)
        )
        server.enqueue(configs("count" to "8"))
        remoteConfig.update().blockingAwait()
        assertEquals(2, server.requestCount)
        assertEquals(8L, remoteConfig.getLong("count", 0L))
    }

    @Test
    fun aFailedFetchKeepsTheStoredValuesAndTheUpdateDue() {
        server.enqueue(configs("count" to "3", "ratio" to "x"))
        val remoteConfig = RemoteConfig(RuntimeEnvironment.getApplication(), params)
        remoteConfig.update().blockingAwait()
        // A value that doesn't parse gives the default.
        assertEquals(2.0, remoteConfig.getDouble("ratio", 2.0), 0.0)

        // Clearing the metadata makes the update due again, so the 500 below is actually
        // requested.
        ConfigMetadataMemorySource.clear()
        server.enqueue(MockResponse().setResponseCode(500))
        // Completable.blockingGet returns the error instead of throwing it, so a non-null value
        // means update failed.
        val error = remoteConfig.update().blockingGet()

        assertTrue(error != null)
        assertTrue(remoteConfig.isUpdateRequired())
        // The count of 3 from the first fetch survives the failed one, and isUpdateRequired stays
        // true because no new timestamp was recorded.
        assertEquals(3L, remoteConfig.getLong("count", 0L))
    }
}
