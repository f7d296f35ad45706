/*
 * Checks that NewsInteractor.News.retrieveList, on a LINE_NEWS session, sends the ad id and the
 * Android id as request headers. It also checks that a JSON array of articles maps into
 * NewsMainData in the order served.
 */
package com.zenrovel.cashblock.business.data.interact.service.news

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
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

@RunWith(RobolectricTestRunner::class)
class NewsInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aNewsPageIsAskedWithTheDeviceIdsAsHeadersAndComesBackInOrder() {
        // Builds two articles, "article-1" and "article-2", each with only the one entry that
        // becomes rcID.
        val articles = (1..2).map { JSONObject(mapOf("0000196ff0fdbae9d4bca4f15ce84460a00b2a94" to "article-$it")) }
        // The answer is a bare array, not an object, so the mapper has to read a top-level list.
        server = BlockTestServer.start(BlockTestServer.json(JSONArray(articles)))

        val result = BlockTestServer.await { callback ->
            NewsInteractor.News(context, BlockTestServer.session(context, BlockSessionType.LINE_NEWS))
                .retrieveList(adid = "adid-1", androidId = "android-1", callback = callback)
        }

        @Suppress("UNCHECKED_CAST")
        val news = (result as InteractDataResult.Success<List<NewsMainData>>).contract
        // The expected order is the array order, so mapping must neither sort nor reorder the
        // articles.
        assertEquals(listOf("article-1", "article-2"), news.map { it.rcID })
        val request = server.takeRequest()
        // Each id goes to its own header. Swapping the two arguments would swap these values and
        // fail the test.
        assertEquals("adid-1", request.getHeader("0000196abc72be66b823fc176ca657474e7d126c"))
        assertEquals("android-1", request.getHeader("0000196b456c398e40f385e474b86762b294c607"))
    }
}
