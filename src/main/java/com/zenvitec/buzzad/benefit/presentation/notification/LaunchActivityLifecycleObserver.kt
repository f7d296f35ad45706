package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

/**
 * Watches for the activity that a push opens (its intent carries the push entry point): opens the
 * app's feed over it, and takes the entry point off the intent, so that a recreated activity does not
 * open it again.
 */
class LaunchActivityLifecycleObserver @Inject constructor() : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val intent = activity.intent ?: return
        @Suppress("DEPRECATION")
        val entryPoint = intent.getParcelableExtra<EntryPoint>(EXTRA_ENTRY_POINT) ?: return
        intent.removeExtra(EXTRA_ENTRY_POINT)
        BuzzLog.d(TAG, "opened from a push: ${entryPoint.name}")
        val feedConfig = BuzzAdBenefitBase.getInstance().config.feedConfig ?: return
        BuzzAdFeed.createFeedNavigator(feedConfig).also { it.entryPoint = entryPoint }.open(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private const val TAG = "LaunchActivityObserver"
        const val EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.push.ENTRY_POINT"
    }
}
