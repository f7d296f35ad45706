/*
 * Polls whether the app may draw over other apps, so that the shared monitor logic relaunches the
 * activity once that permission is granted.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings

class OverlaySettingsMonitor : SettingsMonitor {
    constructor(activity: Activity, postActivityClass: Class<*>, requestCode: Int = 0)
            : super(activity, postActivityClass, requestCode)

    /**
     * Below API 23 there is no runtime overlay check, so this returns true and the first poll
     * succeeds.
     */
    private fun hasRuntimePermissionToDrawOverlay(context: Context): Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else true
    }

    override fun hasSet(activity: Activity): Boolean = hasRuntimePermissionToDrawOverlay(activity)
}
