/*
 * Tests the native ad loader against a MockWebServer. Each test points the shared vastUrl at the
 * server, queues one response and waits on a latch for the load to report an ad or an error. The
 * codes checked are "network" for an unreachable server or an HTTP 500, and "invalid_config" for
 * missing values.
 */
package kr.co.dorlaro.coviad

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoviNativeAdTest {
    private val server = MockWebServer()
    /**
     * vastUrl is shared static state, so the value seen at construction is put back after every
     * test.
     */
    private val originalUrl = CoviNativeAd.vastUrl

    @After
    fun tearDown() {
        CoviNativeAd.vastUrl = originalUrl
        server.shutdown()
    }

    @Test
    fun requestsTheVastDocumentWithTheConfigAndReportsTheAdOrTheNetworkError() {
        val config = configServedBy(MockResponse().setBody("<VAST version=\"3.0\"></VAST>"))

        val loaded = load(config)
        assertNotNull(loaded.first)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!.startsWith("/vast"))
        // The query carries the pcode, the category and the age 30 set in configServedBy.
        assertTrue(request.path!!.contains("pcode-1") && request.path!!.contains("category-1") && request.path!!.contains("30"))

        // Stopping the server turns the same config's next load into a network failure.
        server.shutdown()
        val failed = load(config)
        assertEquals("network", failed.second!!.errorCode)
    }

    @Test
    fun reportsARefusedRequestAsANetworkError() {
        val config = configServedBy(MockResponse().setResponseCode(500))
        assertEquals("network", load(config).second!!.errorCode)
    }

    @Test
    fun reportsAnAnswerThatDoesNotParseAsAnError() {
        // The root element is never closed, so parsing fails; only that an error comes is checked,
        // not its code.
        val config = configServedBy(MockResponse().setBody("<VAST version=\"3.0\">"))
        assertNotNull(load(config).second)
    }

    @Test
    fun refusesAConfigWithoutItsRequiredValuesWithoutARequest() {
        // The type and pcode are blank, and no server is started here, so the failure comes before
        // any request.
        val failed = load(CoviConfig.Builder().type("").pcode(" ").category("category-1").build())
        assertEquals("invalid_config", failed.second!!.errorCode)
    }

    private fun configServedBy(response: MockResponse): CoviConfig {
        server.enqueue(response)
        server.start()
        CoviNativeAd.vastUrl = server.url("/vast").toString()
        return CoviConfig.Builder().type("").pcode("pcode-1").category("category-1").age(30).build()
    }

    private fun load(config: CoviConfig): Pair<VastAd?, VastAdError?> {
        val latch = CountDownLatch(1)
        // Set by whichever callback runs. The latch's countdown makes that write visible here once
        // await returns.
        var result: Pair<VastAd?, VastAdError?> = null to null
        CoviNativeAd(config).loadAd(object : CoviNativeAd.LoadListener {
            override fun onLoadSuccess(vastAd: VastAd) {
                result = vastAd to null
                latch.countDown()
            }

            override fun onLoadFailure(adError: VastAdError) {
                result = null to adError
                latch.countDown()
            }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result
    }
}
