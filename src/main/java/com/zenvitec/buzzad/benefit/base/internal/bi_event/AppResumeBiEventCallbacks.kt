package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities so the app-open event fires once each time the app comes to the
 * foreground, not on every switch between its activities.
 */
class AppResumeBiEventCallbacks : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0

    private var isActivityChangingConfigurations = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // Zero means no activity was visible. The check runs before the increment, so only the
        // first start fires the event.
        if (startedActivityCount == 0 && !isActivityChangingConfigurations) {
            GeneralEventTracker.trackEventTypeAppResumeNameAppOpen()
        }
        startedActivityCount += 1
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // This pairs with the increment in onActivityStarted. When the count returns to zero, the
        // next start fires the event again, unless the stop came from a configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        startedActivityCount -= 1
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
