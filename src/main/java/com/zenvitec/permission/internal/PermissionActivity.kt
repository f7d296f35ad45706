/*
 * Started through getIntent with the permissions to ask. The prompt's answer comes back to
 * onRequestPermissionsResult, which turns it into one result per permission for RxBus subscribers.
 */
package com.zenvitec.permission.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

/**
 * Shows the system's permission prompt, publishes its answer as a [PermissionCompleteEvent] and
 * closes.
 */
internal class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a restored activity does not show the prompt again.
        if (savedInstanceState == null) {
            requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val results = permissions.mapIndexed { index, permission ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            PermissionResult(permission, if (granted) GrantStatus.GRANTED else GrantStatus.DENIED)
        }
        RxBus.publish(PermissionCompleteEvent(results))
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1
        private const val EXTRA_PERMISSIONS = "com.zenvitec.permission.PERMISSIONS"

        fun getIntent(context: Context, vararg manifestPermissions: String): Intent =
            Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, manifestPermissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
