/*
 * Checks that FeedInteractor.Feed.retrieveList maps one feed page into FeedData. A page holds a
 * cursor and a list of items, and each item carries an id, impression URLs, a reward, a nested
 * creative with a title, and a payload. The test builds one item, wraps it in a page, serves it,
 * and reads every mapped field back.
 */
package com.zenrovel.cashblock.business.data.interact.service.feed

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
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData

@RunWith(RobolectricTestRunner::class)
class FeedInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aFeedPageComesBackWithItsItemsAndCursor() {
        // Each value is distinct, so it can match only one field after mapping. "ad-1" becomes id,
        // the array becomes impressionUrls, 30 becomes reward, the nested object becomes creative,
        // and "payload-1" becomes payload.
        val item = JSONObject(mapOf(
            "0000061cb0d00ccc40d60dc708414b9aab774d98" to "ad-1",
            "0000193cace432832e99883e639fcfb9443c5325" to JSONArray(listOf("https://imp.example/1")),
            "00001901d03986762337031ce159081f9504243b" to 30,
            "0000193fb6aefbdc9adb600cc53097a7f65d4a60" to JSONObject(mapOf("000008735372b4611d360e7738617645e8db0e65" to "Title")),
            "0000192f2d0e317d12142f5f450a42d3bc1355e7" to "payload-1",
        ))
        // The page puts the item in a one-element array next to the cursor value "next".
        server = BlockTestServer.start(BlockTestServer.json(JSONObject(mapOf(
            "000015a21bd0f15a1e3c7c5ee46d9d85095692fb" to "next",
            "00001913a5a25e9144a16efc851c7c14caaf0106" to JSONArray(listOf(item)),
        ))))

        val result = BlockTestServer.await { callback ->
            FeedInteractor.Feed(context, BlockTestServer.session(context)).retrieveList(deviceAdid = "adid", placementID = "feed-1", callback = callback)
        }

        val feed = (result as InteractDataResult.Success<FeedData>).contract
        assertEquals("next", feed.cursor)
        // single() fails the test unless exactly one item was mapped.
        val first = feed.items.single()
        // creative is nullable, so a missing nested object would make the last entry null here
        // instead of throwing.
        assertEquals(listOf("ad-1", "payload-1", "Title"), listOf(first.id, first.payload, first.creative?.title))
        assertEquals(listOf("https://imp.example/1"), first.impressionUrls)
        assertEquals(30, first.reward)
    }
}
