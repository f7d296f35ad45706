/*
 * Gets the overlay permission for the pop by opening the system's settings screen. The outcome is
 * always read back with canDrawOverlays and published as a PopPermissionCompleteEvent, and then
 * the activity finishes. It does this at once when the permission is already held, and otherwise
 * when the settings screen returns.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus

/**
 * Asks for the overlay permission on the system's settings screen and tells BuzzAdPop the outcome
 * through a PopPermissionCompleteEvent, then finishes.
 */
class BuzzPermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the settings screen has already been started. The activity waits for
        // onActivityResult instead of opening it a second time.
        if (savedInstanceState != null) return
        if (Settings.canDrawOverlays(this)) {
            complete()
            return
        }
        val popName = intent.getStringExtra(EXTRA_POP_NAME) ?: applicationInfo.loadLabel(packageManager).toString()
        Toast.makeText(this, getString(R.string.bz_pop_overlay_permission_guide, popName), Toast.LENGTH_LONG).show()
        // The package uri takes the settings screen straight to this app's own entry.
        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored. complete checks the permission itself, because the settings
        // screen's result does not say whether it was granted.
        if (requestCode == REQUEST_CODE) complete()
    }

    private fun complete() {
        // The event is published before finish, so listeners hear the outcome even though the
        // activity then goes away.
        RxBus.publish(PopPermissionCompleteEvent(Settings.canDrawOverlays(this)))
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1001
        const val EXTRA_UNIT_ID = "unit_id"
        const val EXTRA_POP_NAME = "pop_name"

        /** Started from a context outside an activity as well, so in a task of its own. */
        @JvmStatic
        fun getIntent(context: Context, unitId: String, popName: String?): Intent =
            Intent(context, BuzzPermissionActivity::class.java)
                .putExtra(EXTRA_UNIT_ID, unitId)
                .putExtra(EXTRA_POP_NAME, popName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
