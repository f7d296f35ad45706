/*
 * Opens the given intents and then starts the monitor's polling, so the app is brought back once
 * the monitored setting holds.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent

import com.goggles.Native

class SettingsMonitorManager() {
    private val TAG = Native.a("00004f83e2be531e3374c290923f512a2a08a7ea3d8cce9ef049cce34336f88d95045dd8")

    private fun startSettingMonitor(settingsMonitor: SettingsMonitor) {
        settingsMonitor.run()
    }

    /**
     * The activities are started before polling begins. The intents are passed on as one array, so
     * when there are several, the last one ends up on top.
     */
    fun openSettingsActivity(settingsMonitor: SettingsMonitor, activity: Activity, vararg intents: Intent) {
        activity.startActivities(intents)
        startSettingMonitor(settingsMonitor)
    }
}
