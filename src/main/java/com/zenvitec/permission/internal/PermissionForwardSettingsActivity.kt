/*
 * Lets the user grant one permission by hand in the system settings and reports the outcome on
 * RxBus. It is started through getIntent with a single permission. The settings screen's result
 * code and data are ignored, and the permission is checked afresh once that screen returns.
 */
package com.zenvitec.permission.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

/**
 * Opens the app's page in the system settings; back from there, publishes whether the permission
 * is granted now as a [PermissionCompleteEvent] and closes.
 */
internal class PermissionForwardSettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreation does not open the settings again.
        if (savedInstanceState == null) {
            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            startActivityForResult(settings, REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra becomes an empty name, which is still checked and reported.
        val manifestPermission = intent.getStringExtra(EXTRA_PERMISSION).orEmpty()
        // Granted means no request is needed any more, by ContextCompat's check.
        val granted = !Permission(manifestPermission).isNeedToRequestPermission(this)
        RxBus.publish(PermissionCompleteEvent(listOf(
            PermissionResult(manifestPermission, if (granted) GrantStatus.GRANTED else GrantStatus.DENIED))))
        finish()
    }

    companion object {
        /**
         * The code is not checked on return, as this activity starts just one activity for a
         * result.
         */
        private const val REQUEST_CODE = 1
        private const val EXTRA_PERMISSION = "com.zenvitec.permission.PERMISSION"

        fun getIntent(context: Context, manifestPermission: String): Intent =
            Intent(context, PermissionForwardSettingsActivity::class.java)
                .putExtra(EXTRA_PERMISSION, manifestPermission)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
