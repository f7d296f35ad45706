/*
 * Tests BuzzPermission's two notification flows. Each one starts a helper activity from the
 * application context and emits a GrantStatus only when that activity gets its answer. The tests
 * capture the started intent, build the activity from it in Robolectric, and feed it a permission
 * result or an activity result. Then they check the emitted status and that the helper finishes.
 */
package com.zenvitec.permission

import android.app.Activity
import android.content.pm.PackageManager
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuzzPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationRequestShowsThePromptAndReportsItsAnswer() {
        // Subscribing through test() before the activity exists lets assertNoValues confirm that
        // nothing is emitted until the answer.
        val status = BuzzPermission().requestNotificationPermissionIfNeeded(app).test()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, started).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is requested.
        assertEquals(1, request.requestedPermissions.size)
        status.assertNoValues()

        // The reply reuses the captured request code and permissions, so the activity matches it
        // to its own request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        status.assertValue(GrantStatus.GRANTED)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsReportDeniedWhileThePermissionIsStillMissing() {
        val status = BuzzPermission().startSettingsActivityForNotification(app).test()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionForwardSettingsActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(PermissionForwardSettingsActivity::class.java, started).setup()
        // The helper opens settings for a result, and the test captures that launch so it can
        // answer it.
        val settings = shadowOf(controller.get()).nextStartedActivityForResult
        status.assertNoValues()

        // A cancelled result while Robolectric still reports the permission as missing gives
        // DENIED.
        shadowOf(controller.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)

        status.assertValue(GrantStatus.DENIED)
        assertTrue(controller.get().isFinishing)
    }
}
