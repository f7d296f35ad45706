package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import javax.inject.Inject

/**
 * The permission to draw over other apps, which the floating pop icon needs: checks it, and opens
 * the system's settings screen for it, directly or after a dialog that says why.
 */
class OverlayPermissionUseCase @Inject constructor(private val popEventTracker: PopEventTracker) {

    /** Opens the settings screen when the permission is missing; the result comes back to the activity. */
    fun requestPermissionIfNeeded(activity: Activity, requestCode: Int) {
        if (hasPermission(activity)) return
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.OVERLAY_PERMISSION)
        activity.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
            requestCode,
        )
    }

    fun requestPermissionWithDialog(activity: Activity, config: PopOverlayPermissionConfig) {
        if (hasPermission(activity)) return
        AlertDialog.Builder(activity)
            .setTitle(config.titleResId)
            .setMessage(config.messageResId)
            .setPositiveButton(config.positiveButtonResId) { _, _ -> requestPermissionIfNeeded(activity, REQUEST_CODE_OVERLAY_PERMISSION) }
            .setNegativeButton(config.negativeButtonResId, null)
            .show()
    }

    companion object {
        const val REQUEST_CODE_OVERLAY_PERMISSION = 201

        /** Held from the start below Android 6, where apps get it at install. */
        @JvmStatic
        fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
    }
}
