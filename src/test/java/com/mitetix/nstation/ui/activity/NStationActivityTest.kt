/*
 * Robolectric tests for the offerwall screen. setUp starts a loopback server and initialises
 * NStation from a plain host activity. It then asks NStation to start its screen and builds
 * NStationActivity from the intent the host recorded, so the screen gets the same launch intent it
 * would in the app. The first test follows the campaign load to its error dialog and both of its
 * buttons. The second fills the single NStationFragment's lists by hand, drives tabs, chips and
 * the sort dialog, and reads the shown titles back from the RecyclerView. The server is shut down
 * after every test.
 */
package com.mitetix.nstation.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.Loopback
import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.ui.fragment.NStationFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NStationActivityTest {
    private lateinit var server: MockWebServer
    private lateinit var activity: NStationActivity

    @Before
    fun setUp() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        server = Loopback.start(host)
        NStation.init(host, 5, 1, 2, "user")
        NStation.startNStationActivity(host)
        // nextStartedActivity returns the intent that startNStationActivity sent from the host.
        activity = Robolectric.buildActivity(NStationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * single() fails unless the activity holds exactly one fragment.
     */
    private fun fragment() = activity.supportFragmentManager.fragments.single() as NStationFragment

    /**
     * The screen asks the server for its campaigns; HttpRequester reads the answer with a hidden
     * charset name, which the platform refuses, so the load fails there and the error dialog
     * offers to load again or to leave.
     */
    @Test
    fun offerwallLoadsItsCampaignsUntilTheHiddenCharset() {
        val tabs = fragment().tabLayout
        // Both tabs exist before any campaign answer has arrived.
        assertEquals(2, tabs.tabCount)
        // The response is queued after the screen has already asked; MockWebServer's default queue
        // dispatcher waits for a queued response, so the pending request receives this one.
        server.enqueue(Loopback.json("{}"))
        val first = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/campaigns", first.requestUrl!!.encodedPath)
        // The user id "user" given to init is sent with the campaign request.
        assertTrue(Loopback.hasParam(first, "0000768fbdd41ce41610fc1638d5376786552f19", "user"))

        Loopback.idleUntil { ShadowDialog.getLatestDialog() != null }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button loads again, which shows up as a second request at the server.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Loopback.idleUntil { server.requestCount == 2 }
        // Reloading keeps the same two tabs rather than adding more.
        assertEquals(2, tabs.tabCount)

        // The test waits for a dialog other than the first one before using its negative button,
        // which closes the screen.
        Loopback.idleUntil { ShadowDialog.getLatestDialog() !== error }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Loopback.idleUntil { activity.isFinishing }
    }

    /**
     * campaignId comes from the name's hash so each helper campaign gets its own id, and the
     * single image lets the row bind.
     */
    private fun campaign(name: String, type: Int, amount: Double) = AdItem().apply {
        campaignId = name.hashCode()
        title = name
        description = name
        campaignType = type
        rewardAmount = amount
        images = arrayListOf(AdImage(1, "", "", "", ""))
    }

    /**
     * After the first row is laid out, this collects the tv_name text of every position that has a
     * bound holder; positions off screen are dropped by mapNotNull, which is why the sorting test
     * asks for a tall screen.
     */
    private fun shownTitles(list: RecyclerView): List<String> {
        Loopback.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.toString()
        }
    }

    /** The first tab's list is narrowed by a chip, reordered by the sort picker; CPS has a tab. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun chipsNarrowAndSortingReordersTheList() {
        val fragment = fragment()
        // The tab-0 list receives types 1, 7 and 5 with rewards 300, 100 and 200, while the CPS
        // list receives one type-4 campaign.
        fragment.otherList.addAll(listOf(campaign("install", 1, 300.0), campaign("event", 7, 100.0), campaign("quiz", 5, 200.0)))
        fragment.cpsList.add(campaign("shop", 4, 50.0))
        fragment.tabLayout.getTabAt(1)!!.select()
        val list = activity.findViewById<RecyclerView>(R.id.rv_campaign)
        // Tab 1 shows only the CPS list.
        assertEquals(listOf("shop"), shownTitles(list))

        fragment.tabLayout.getTabAt(0)!!.select()
        // Tab 0 shows its campaigns in insertion order while no sort has been picked.
        assertEquals(listOf("install", "event", "quiz"), shownTitles(list))
        assertEquals(View.GONE, fragment.chipButtons.getChildAt(3).visibility) // no shopping campaign

        fragment.chipButtons.getChildAt(1).performClick() // event
        assertEquals(listOf("event"), shownTitles(list))
        fragment.chipButtons.getChildAt(0).performClick() // all

        activity.findViewById<View>(R.id.tv_sort).performClick()
        val items = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv_items)
        items.performItemClick(null, 1, 1L) // low reward first
        // Sorting by low reward first orders event (100), quiz (200), install (300), and the sort
        // label changes to match.
        assertEquals(listOf("event", "quiz", "install"), shownTitles(list))
        assertEquals(activity.getString(R.string.ns_sort_low), fragment.sortText.text.toString())
    }
}
