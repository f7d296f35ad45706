/*
 * Checks that AppInteractor.Settings.retrieveSettings requests the /app/settings path and returns
 * SettingData holding both the version number and the whole settings object.
 */
package com.zenrovel.cashblock.business.data.interact.service.app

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
import com.zenrovel.cashblock.domain.model.app.entity.SettingData

@RunWith(RobolectricTestRunner::class)
class AppInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theSettingsComeBackWithTheirVersion() {
        // The numeric entry 42 is expected back as updateDateTime. The "roulette" entry matches
        // the section name passed to retrieveSettings.
        val settings = JSONObject(mapOf("0000192d11afa657b7a98ac219422e2fac6aa65a" to 42L, "roulette" to JSONObject()))
        server = BlockTestServer.start(BlockTestServer.json(settings))

        val result = BlockTestServer.await { callback ->
            AppInteractor.Settings(context, BlockTestServer.session(context)).retrieveSettings(listOf("roulette"), callback)
        }

        val data = (result as InteractDataResult.Success<SettingData>).contract
        assertEquals(42L, data.updateDateTime)
        // Comparing string forms checks that the full object, version entry included, is kept in
        // settings, not just the requested section.
        assertEquals(settings.toString(), data.settings.toString())
        // encodedPath excludes the query string, so parameters built from the requested names do
        // not affect this check.
        assertEquals("/app/settings", server.takeRequest().requestUrl!!.encodedPath)
    }
}
