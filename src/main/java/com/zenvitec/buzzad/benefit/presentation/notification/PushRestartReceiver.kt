/*
 * Restarts the push worker when one of two specific broadcast actions arrives, provided the SDK
 * has a push config and a context is present. An IllegalStateException thrown while checking or
 * registering is logged instead of escaping the receiver.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal class PushRestartReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val TAG = Native.a("00004d08cb02849e342cc0ba01a95ee111007df255ba110083f26ebbd269cf58f422ec98")

        // A null intent gives a null action, which matches neither value, so the receiver returns
        // here.
        if (Native.a("00004d09de0ba66641183e17866063b96cda65200f62a7c0915fbcf8be670d7ec15daa0a6ac27189af010708daaeadb5eb27beb2") != intent?.action &&
            Native.a("00004d0ade0ba66641183e17866063b96cda65202f3a9273173fde90fb5cd653ca05207aac15641ab599aa99271104086f64bc3c") != intent?.action) {
            return
        }

        try {
            BuzzLog.d(TAG, Native.a("00004d0b39e3ea72f83e1793b9028e0a59b5fe00271a9f286051fe30c27f267bcd5cb1ee") + intent?.action)

            // Registration is skipped without logging when no push config is set.
            if (BuzzAdBenefitBase.getInstance().config.pushConfig != null && context != null) {
                BuzzAdPush.getInstance().registerWorkerIfNeeded(context)
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(TAG, e)
        }

    }

    companion object
}
