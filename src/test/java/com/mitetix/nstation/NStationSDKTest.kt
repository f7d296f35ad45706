/*
 * Robolectric tests of the NStationSDK offerwall flows against the loopback server from
 * Loopback.start, which clears ParticipationManager and the host each time. setUp also calls
 * NStation.init with 5, 1, 2 and "user". install registers a launchable package in the shadow
 * package manager so the SDK finds the advertised app. The tests cover init reusing one
 * ParticipationManager and storing an id, a participation that launches the app and polls once, a
 * join that asks the server, and a join without the app that stops before any request.
 */
package com.mitetix.nstation

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.goggles.Native
import com.mitetix.nstation.common.ParticipationManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NStationSDKTest {
    private lateinit var activity: Activity
    private lateinit var server: MockWebServer
    /**
     * The advertised package; it is absent from the device until install runs.
     */
    private val pkg = "com.example.advertised"

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        server = Loopback.start(activity)
        NStation.init(activity, 5, 1, 2, "user")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Adds the package with a main activity and a MAIN/LAUNCHER filter, so a launch lookup for the
     * package finds a component.
     */
    private fun install(packageName: String) {
        val pm = shadowOf(activity.packageManager)
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun initBuildsOneParticipationManagerAndStoresAnAdvertisingId() {
        NStationSDK.init(activity)
        // The second init must keep the same instance (assertSame checks identity), and the
        // manager holds the activity it was given.
        val manager = ParticipationManager.instance!!
        NStationSDK.init(activity)
        assertSame(manager, ParticipationManager.instance)
        assertSame(activity, manager.context)

        // No Play services here: a random id is stored instead.
        val prefs = activity.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        // The id is written asynchronously, so idleUntil runs main-looper tasks until the key
        // appears, failing after ten seconds.
        Loopback.idleUntil { prefs.getString(Native.a("000076b67df9b4d85389463dee88868c771ee27d"), null) != null }
    }

    /**
     * The app is installed: the launch dialog starts it and, for index 2, the timer asks the
     * server for the campaign's state. HttpRequester reads the answer with a hidden charset name,
     * which the platform refuses, so the poll fails and the timer stops there.
     */
    @Test
    fun participationLaunchesTheAppAndPollsTheServer() {
        install(pkg)
        NStationSDK.init(activity)
        // With the package installed the start-app dialog appears; 7 is the value the poll's query
        // is later expected to carry.
        NStationSDK.flowParticipation(activity, 0, 7, 2, 2, pkg)
        val launch = latestDialog()
        assertEquals(activity.getString(R.string.ns_start_app), message(launch))
        // Queued before the click so the poll gets this answer; any request left unanswered gets
        // Loopback's fail-fast 404.
        server.enqueue(Loopback.json("{\"000061e61074d8744aa35775a16fa57ac295f415\":3}"))
        launch.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work so the launch intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pkg, shadowOf(activity).nextStartedActivity.component!!.packageName)
        // (the timer's poll, below, shows that it started: its failed answer may stop it already)
        val manager = ParticipationManager.instance!!

        // The poll comes from the timer's thread, so the test blocks up to five seconds; !! fails
        // if nothing arrives.
        val poll = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET", poll.method)
        assertEquals("/participation", poll.requestUrl!!.encodedPath)
        // hasParam splits the query on HttpRequester's separators, so 7 and "user" must appear as
        // whole key=value pairs under these raw keys.
        assertTrue(Loopback.hasParam(poll, "000076bc2647bc03baa908ba8e8030553c387065", 7))
        assertTrue(Loopback.hasParam(poll, "0000768fbdd41ce41610fc1638d5376786552f19", "user"))
        // Once the failed poll stops the timer, the field goes null; the request count of one then
        // shows no second poll was sent.
        Loopback.idleUntil { manager.timer == null }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun joinOfAnInstalledAppAsksTheServerForItsReward() {
        install(pkg)
        NStationSDK.init(activity)
        // No dialog is involved: with the package installed, flowJoin goes straight to the server,
        // and 9 is expected back in the query.
        NStationSDK.flowJoin(3, 9, 0, 0, pkg)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/participation", request.requestUrl!!.encodedPath)
        assertTrue(Loopback.hasParam(request, "000076bc2647bc03baa908ba8e8030553c387065", 9))
    }

    /**
     * Without the app the claim goes through checkEligibilityAlt, which reads the device's id
     * under a hidden setting name: the platform has none, and the job stops there.
     */
    @Test
    fun joinWithoutTheAppStopsAtTheHiddenServiceName() {
        NStationSDK.init(activity)
        NStationSDK.flowParticipation(activity, 0, 7, 0, 0, pkg)
        val dialog = latestDialog()
        assertEquals(activity.getString(R.string.ns_not_installed), message(dialog))
        // The positive button of the not-installed dialog starts the claim path.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The failure surfaces from idle as a NullPointerException thrown by a main-looper task;
        // reaching the throw means the lookup unexpectedly succeeded.
        try {
            shadowOf(Looper.getMainLooper()).idle()
            throw AssertionError("the hidden setting name was served")
        } catch (e: NullPointerException) {
            assertTrue(e.stackTrace.any { it.methodName == "getAndroidId" })
        }
        // No request was made: the job stopped before reaching the network.
        assertEquals(0, server.requestCount)
    }
}
