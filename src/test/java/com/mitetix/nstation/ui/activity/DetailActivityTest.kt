/*
 * A Robolectric test for the campaign detail screen. It starts the loopback server, initialises
 * NStation and installs the advertised package in the shadow package manager. It then opens
 * DetailActivity with a StationRecord extra and checks the title, the description without markup
 * and the formatted reward. Finally it clicks the join button and inspects the request that
 * reached the server. Installing the package before launch is what makes the join go out as a
 * reward request.
 */
package com.mitetix.nstation.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import com.mitetix.nstation.Loopback
import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.StationRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    /** The detail shows the campaign; its button joins it (level 3, app installed: a reward request). */
    @Test
    fun detailShowsTheCampaignAndItsButtonJoinsIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = Loopback.start(app)
        NStation.init(app, 5, 1, 2, "user")
        val pkg = "com.example.advertised"
        // Registering the package makes the advertised app count as installed when the screen
        // decides how to join.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        // The 9 here is later expected as the request parameter under the key that setCampaign
        // reads into campaignId.
        val record = StationRecord(1, 3, 9, 0, 0, "Quiz", pkg, null, "<b>Answer</b> the quiz", null,
            1500.0, "P", null, 0, listOf(AdImage(4, "", "", "", "")), 0, 0)
        val intent = Intent(app, DetailActivity::class.java).putExtra(Config2.EXTRA_CAMPAIGN, record)
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()

        assertEquals("Quiz", activity.findViewById<TextView>(R.id.tv_ns_title).text.toString())
        assertEquals("Answer the quiz", activity.findViewById<TextView>(R.id.tv_detail_description).text.toString())
        // The reward 1500.0 is shown with grouping as "1,500", followed by the unit "P".
        assertEquals(activity.getString(R.string.ns_detail_point, "1,500", "P"),
            activity.findViewById<TextView>(R.id.tv_detail_point).text.toString())

        activity.findViewById<TextView>(R.id.tv_detail_join).performClick()
        // The test waits up to five seconds, and the !! fails it if no request arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/participation", request.requestUrl!!.encodedPath)
        assertTrue(Loopback.hasParam(request, "000076bc2647bc03baa908ba8e8030553c387065", 9))
        server.shutdown()
    }
}
