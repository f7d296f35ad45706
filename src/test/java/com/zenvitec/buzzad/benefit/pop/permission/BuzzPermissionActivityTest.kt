/*
 * Drives the overlay-permission activity under Robolectric and checks the isGrant values it posts
 * on the RxBus. The helper subscribes first and launches the activity. It checks that the activity
 * asked for the overlay settings screen for its own package, sets the simulated overlay grant and
 * delivers a cancelled result. It then returns every event value seen, and each test expects
 * exactly one, matching the grant it set.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.provider.Settings
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class BuzzPermissionActivityTest {
    private fun requestOnTheSettingsScreen(grant: Boolean): List<Boolean> {
        // Registered before the activity is built, so the test observer records events posted from
        // setup onward.
        val events = RxBus.register(PopPermissionCompleteEvent::class.java).map { it.isGrant }.test()
        val intent = BuzzPermissionActivity.getIntent(RuntimeEnvironment.getApplication(), "pop-unit", "Giftishow")
        val activity = Robolectric.buildActivity(BuzzPermissionActivity::class.java, intent).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult

        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:" + activity.packageName, request.intent.dataString)
        // Both tests deliver RESULT_CANCELED, so the grant they expect follows the simulated
        // canDrawOverlays value rather than the result code.
        ShadowSettings.setCanDrawOverlays(grant)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        return events.values()
    }

    @Test
    fun aGrantOnTheSettingsScreenReachesThePop() {
        assertEquals(listOf(true), requestOnTheSettingsScreen(grant = true))
    }

    @Test
    fun aDenialReachesThePopAsNoGrant() {
        assertEquals(listOf(false), requestOnTheSettingsScreen(grant = false))
    }
}
