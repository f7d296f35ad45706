/*
 * Checks the custom preview message's remote fetch against a MockWebServer, and the
 * preference-backed stores that keep the config and its counters. The fetch helper builds a
 * Retrofit client and calls fetchConfig with a listener. It blocks on a latch until onSuccess or
 * onFail runs, then returns whether success was reported together with the config. One test saves
 * the fetched config, reads it back, deletes it and checks the state store's empty defaults. The
 * other test shows how an HTTP error and a failed connection are told apart.
 */
package com.zenvitec.buzzad.benefit.pop.preview

import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CustomPreviewMessageConfigDataSourceTest {
    private val server = MockWebServer()
    private val store = PreferenceStore(RuntimeEnvironment.getApplication(), "preview-test")

    @After
    fun tearDown() = server.shutdown()

    private fun fetch(): Pair<Boolean, CustomPreviewMessageConfig?> {
        val httpClient = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CustomPreviewMessageHttpClient::class.java)
        // Waits at most five seconds; if neither callback runs, the initial false-to-null pair is
        // returned, the same as a failure.
        val latch = CountDownLatch(1)
        // Written inside the callback and read only after the latch: countDown happens-before
        // await returns, so the write is visible to the test thread.
        var result: Pair<Boolean, CustomPreviewMessageConfig?> = false to null
        CustomPreviewMessageConfigRemoteDataSource(httpClient).fetchConfig("pop-unit", object : CustomPreviewMessageConfigDataSource.OnFetchedListener {
            override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                result = true to customPreviewMessageConfig
                latch.countDown()
            }

            // onFail leaves result at false to null.
            override fun onFail() = latch.countDown()
        })
        latch.await(5, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun theServersMessageIsFetchedForTheUnitAndKeptOnTheDevice() {
        server.enqueue(MockResponse().setBody(
            """{"id":5,"unit_id":9,"message":"Double points today","landing_url":"https://example.test/l","start_hour_minute":"09:00",""" +
                """"end_hour_minute":"21:00","start_date":"2026-12-01","end_date":"2026-12-31","icon":null,"dipu":2,"tipu":4,"dcpu":1,"tcpu":3}"""))

        val (succeeded, config) = fetch()
        val local = CustomPreviewMessageConfigLocalDataSource(store)
        local.saveConfig(config!!)

        assertEquals(true, succeeded)
        // The unit id passed to fetchConfig travels as the unit_id query parameter.
        assertEquals("pop-unit", server.takeRequest().requestUrl!!.queryParameter("unit_id"))
        assertEquals(config, local.loadConfig())
        // dipu is sent as the JSON number 2 and read back from the local store as 2L.
        assertEquals(2L, local.loadConfig()!!.dipu)
        local.deleteConfig()
        assertNull(local.loadConfig())
        // Nothing counted or fetched yet: -1 says "never", the counters start at 0.
        val state = CustomPreviewMessageStateLocalDataSource(store)
        assertEquals(-1L, state.loadLastUpdatedTime())
        assertEquals(0L, state.loadDailyImpressionCount())
    }

    @Test
    fun aServerErrorIsNoMessageAndAFailedCallIsAFailure() {
        // A 404 still reaches onSuccess, with a null config, giving true to null.
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals(true to null, fetch())

        // With the server shut down, the call cannot connect and onFail runs, giving false to
        // null.
        server.shutdown()
        assertEquals(false to null, fetch())
    }
}
