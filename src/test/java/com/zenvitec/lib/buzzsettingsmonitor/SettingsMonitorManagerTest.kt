/*
 * Tests SettingsMonitorManager's wait after it opens a settings screen. It starts the given
 * settings intent, then checks the overlay permission on the computation scheduler. setUp swaps
 * that scheduler for a TestScheduler, so time moves only through advanceTimeBy. Once the
 * permission is granted, the monitor starts the given activity class again, with a result flag,
 * the request code and CLEAR_TOP, and does so once. Polling gives up after sixty seconds. The main
 * thread runs on trampoline so results are delivered inline, and overlays start denied in every
 * test.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsMonitorManagerTest {
    /**
     * All computation-scheduler work queues here and runs only when advanceTimeBy moves the clock.
     */
    private val time = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ShadowSettings.setCanDrawOverlays(false)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun opensTheOverlaySettingsAndBringsTheAppBackOnceGranted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)

        // Request code 7 is checked later on the intent that brings the app back.
        SettingsMonitorManager().openSettingsActivity(OverlaySettingsMonitor(activity, Activity::class.java, 7), activity, settings)

        val started = shadowOf(activity)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.nextStartedActivity.action)
        // A whole second with overlays still denied brings nothing back.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        assertNull(started.nextStartedActivity)

        ShadowSettings.setCanDrawOverlays(true)
        // Within 200 ms of the grant the next poll sees it and starts the activity again.
        time.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        val back = started.nextStartedActivity
        assertEquals(Activity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra(SettingsMonitor.KEY_SETTINGS_RESULT, false))
        assertEquals(7, back.getIntExtra(SettingsMonitor.KEY_SETTINGS_REQUEST_CODE, 0))
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // Brought back once; polling has stopped.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun stopsPollingAfterSixtySeconds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingsMonitorManager().openSettingsActivity(
            OverlaySettingsMonitor(activity, Activity::class.java), activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        )
        // Takes the settings launch off the queue, so the final null check can only be about a
        // return to the app.
        shadowOf(activity).nextStartedActivity

        // By 60 s the poll has stopped, so a grant at 60 s followed by one more second is never
        // noticed.
        time.advanceTimeBy(60, TimeUnit.SECONDS)
        ShadowSettings.setCanDrawOverlays(true)
        time.advanceTimeBy(1, TimeUnit.SECONDS)

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
