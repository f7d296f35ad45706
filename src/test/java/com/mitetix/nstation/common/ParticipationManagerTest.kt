/*
 * Tests two steps of participation handling. The first checks that
 * ParticipationManager.setCampaign maps a keyed campaign JSON object into an item. The second
 * checks that ParticipationTimer.handleResponse ends a joined participation only on certain result
 * codes. That test builds a manager on a Robolectric activity, replaces its cache with one that
 * records completions, marks campaign 12 as joined and installs a timer. It then replays server
 * answers through the static handler and reads the manager's timer, cache calls and
 * joinedCampaigns to see whether the participation ended.
 */
package com.mitetix.nstation.common

import android.app.Activity
import com.mitetix.nstation.Loopback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipationManagerTest {

    /** The campaign list's keys land in the fields the list and the join read. */
    @Test
    fun setCampaignFillsTheFieldsTheListReads() {
        val json = JSONObject(
            """{"000076bc2647bc03baa908ba8e8030553c387065":12,"000076c55afb89f73bc71c3fffa16b9db8891f5b":7,
               "00005fe6ce11488d438067f9ed6593070de7b2b4":"Title","000076ce8f53804f01ea18ae4373feb5b37771fa":"Text",
               "000068de09cb2dfa005e4819ef3e0af936fa3792":"com.example.app","000076d1b9db1047e4a65acf897c6598080059e7":150.5,
               "000076c1069f1db93ea0a2b295fa8011060c1f2f":"CODE","000076c682069273d5286233fbb29c441f061bce":1,
               "00006773079c72cd5dcd948e78bc9611fe4d828c":[{"000076dbf221a5669b236e3b4809568cdae498e8":3,
                 "000076dcf92bd0adac1598f6f094b86fa6e824e2":"icon","000076ddf961b5a8384f8ab8c1b7e3b27bd5ebac":"image",
                 "000076de26895759ff91bcd693377388f7d4aba7":"banner","000076df09f4984fe8492df15173d1722b78cd29":"url"}, 5]}"""
        )
        // The item's fields are filled from the object's keys, and the image array is filtered to
        // its object elements.
        val item = ParticipationManager.setCampaign(json, 1, 2)
        assertEquals(12, item.campaignId)
        assertEquals(7, item.campaignType)
        assertEquals("Title", item.title)
        assertEquals("Text", item.description)
        assertEquals("com.example.app", item.link)
        assertEquals(150.5, item.rewardAmount, 0.0)
        assertEquals("CODE", item.participationKey)
        assertEquals(1, item.priority)
        // Neither level nor pageSize appears in the JSON, and the asserted -1 and 30 match neither
        // of the 1 and 2 passed in, so setCampaign supplies them itself.
        assertEquals(-1, item.level)
        assertEquals(30, item.pageSize)
        // the second element is no object and is skipped
        assertEquals(1, item.images!!.size)
        val image = item.images!![0]
        // The four string keys of the image object land in icon, image, banner and url in the
        // order they appear.
        assertEquals(listOf("icon", "image", "banner", "url"), listOf(image.iconUrl, image.imageUrl, image.bannerUrl, image.url))
        assertEquals(3, image.creativeId)
    }

    /** Only codes 3 and 4 end a participation; with flags 2 and duration 1 the code is handed on. */
    @Test
    fun timerAnswersEndTheParticipationOnlyOnCodes3And4() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = ParticipationManager()
        manager.init(activity)
        val completed = ArrayList<String>()
        // Each completion the manager hands to the cache is recorded as "id:code", so the test can
        // see both whether and with what it was called.
        manager.cache = CampaignCache { id, code -> completed.add("$id:$code") }
        // Campaign 12 is marked joined up front so the test can check that ending the
        // participation removes it again.
        manager.joinedCampaigns.add(12)
        val timer = ParticipationTimer(manager, 12, 2, 1)
        manager.timer = timer

        // Code 5 and an answer that is not JSON both leave the timer installed and hand nothing to
        // the cache.
        ParticipationTimer.handleResponse(manager, 12, 2, 1, true, "{\"000061e61074d8744aa35775a16fa57ac295f415\":5}")
        ParticipationTimer.handleResponse(manager, 12, 2, 1, true, "not json")
        assertNotNull(manager.timer)
        assertTrue(completed.isEmpty())

        // Code 4 with a key of "K1" clears the timer, sends "12:K1" to the cache and empties the
        // joined list.
        ParticipationTimer.handleResponse(manager, 12, 2, 1, true,
            "{\"000061e61074d8744aa35775a16fa57ac295f415\":4,\"000076c1069f1db93ea0a2b295fa8011060c1f2f\":\"K1\"}")
        assertNull(manager.timer)
        assertEquals(listOf("12:K1"), completed)
        assertTrue(manager.joinedCampaigns.isEmpty())
        Loopback.idleUntil { true }
    }
}
