/*
 * Robolectric tests for AdCarouselView. setUp builds an AppCompatActivity, starts the loopback
 * server, initialises NStation and makes a new carousel the content view. The first test hands two
 * campaigns to setList, reads the pages from the RecyclerView inside the pager's view pager and
 * flips pages back and forth. It collects the impression requests to show each campaign is
 * reported once, then clicks the first page and checks the detail launch. The second test shows an
 * error, clicks its button and checks that setList afterwards restores the pages.
 */
package com.mitetix.nstation.ui.control

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.Loopback
import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.ui.activity.DetailActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdCarouselViewTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var server: MockWebServer
    private lateinit var carousel: AdCarouselView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        server = Loopback.start(activity)
        NStation.init(activity, 5, 1, 2, "user")
        carousel = AdCarouselView(activity)
        activity.setContentView(carousel)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The id is used for both campaignId and the title, the image's creative id is 100 plus the
     * id, and link type 1 makes a click open the detail.
     */
    private fun campaign(id: Int) = AdItem().apply {
        campaignId = id
        title = "Campaign $id"
        linkType = 1
        images = arrayListOf(AdImage(100 + id, "", "", "", ""))
    }

    private fun pager() = carousel.findViewById<AdCarouselPagerView>(R.id.ad_carousel)

    /** The pages show the campaigns; each campaign's first selection is reported once. */
    @Test
    fun carouselShowsTheCampaignsAndCountsEachImpressionOnce() {
        carousel.setList(arrayListOf(campaign(11), campaign(12)))
        // The view pager's first child is the RecyclerView that holds the pages.
        val pages = pager().viewPager.getChildAt(0) as RecyclerView
        Loopback.idleUntil { pages.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, pages.adapter!!.itemCount)
        val first = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Campaign 11", first.findViewById<TextView>(R.id.tv_icon_title).text.toString())

        // Four page changes alternate between the two pages, yet only two reports are expected.
        for (page in listOf(1, 0, 1, 0)) pager().viewPager.currentItem = page
        val reported = HashSet<String>()
        for (i in 0 until 2) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/carousel/impression", request.requestUrl!!.encodedPath)
            // single() fails unless exactly one of 11 and 12 matches the request's parameter.
            reported.add(listOf(11, 12).single { Loopback.hasParam(request, "000076bc2647bc03baa908ba8e8030553c387065", it) }.toString())
        }
        assertEquals(setOf("11", "12"), reported)
        // No third request arrives within 300 ms, so the repeated selections were not reported.
        assertEquals(null, server.takeRequest(300, TimeUnit.MILLISECONDS))

        // a page of link type 1 opens the campaign's detail
        first.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The record passed to the detail carries the campaign id 11 in its ordinal field.
        assertEquals(11, (detail.getSerializableExtra(Config2.EXTRA_CAMPAIGN) as StationRecord).ordinal)
    }

    @Test
    fun anErrorReplacesThePagesAndItsButtonAsksForARefresh() {
        carousel.setError("E42")
        // The error hides the pager as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, pager().visibility)
        assertEquals("E42", carousel.findViewById<TextView>(R.id.tv_error_code).text.toString())
        carousel.findViewById<View>(R.id.tv_reward_button).performClick()
        val sent = shadowOf(activity.application).broadcastIntents
        // The error button's click is the last broadcast sent, a refresh.
        assertEquals(Config2.ACTION_REFRESH, sent.last().action)

        carousel.setList(arrayListOf(campaign(11)))
        assertEquals(View.VISIBLE, pager().visibility)
        // A new list hides the error layout again.
        assertEquals(View.GONE, carousel.findViewById<View>(R.id.ll_error_refresh).visibility)
    }
}
