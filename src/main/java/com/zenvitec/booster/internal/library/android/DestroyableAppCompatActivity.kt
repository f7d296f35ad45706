/*
 * Base activity that ties an `ActivityFinishBroadcastReceiver`, built with this activity, to the
 * activity's lifetime. The receiver is registered for one action in `onCreate` and removed in
 * `onDestroy`, and subclasses must supply a `BuzzBoosterActivityTag`.
 */
package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.goggles.Native

abstract class DestroyableAppCompatActivity : NotificationEntryActivity() {

    /**
     * Non-null only while registered; it doubles as the guard that keeps unregistering from
     * running twice.
     */
    private var finishReceiver: ActivityFinishBroadcastReceiver? = null

    private fun registerFinishReceiver() {
        finishReceiver = ActivityFinishBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction(Native.a("000023c01ea5e3ed52f59167436f93bca6fb38db2db4914c4a68da4a5f5483ad5f12537b"))
        // From API 34, a receiver registered at runtime must declare an export flag or
        // registration throws. `RECEIVER_NOT_EXPORTED` keeps other apps from delivering this
        // action.
        if (Build.VERSION.SDK_INT >= 34) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishReceiver, filter)
        }
    }

    private fun unregisterFinishReceiver() {
        // Without the null check, a second call would unregister an already removed receiver,
        // which throws `IllegalArgumentException`.
        finishReceiver?.let {
            unregisterReceiver(it)
            finishReceiver = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFinishReceiver()
    }

    override fun onDestroy() {
        // Unregistering before `super.onDestroy()` removes the receiver while the activity is
        // still fully valid.
        unregisterFinishReceiver()
        super.onDestroy()
    }

    abstract val buzzBoosterActivityTag: BuzzBoosterActivityTag
}
