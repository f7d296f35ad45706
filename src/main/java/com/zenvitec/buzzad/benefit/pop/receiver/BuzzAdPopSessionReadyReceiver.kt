/*
 * Waits for a session-ready broadcast, then starts the remote pop configuration for this unit, but
 * only when an auth token is present. register hands the inner receiver and the user profile to
 * SessionEventBroadcastManager. On its first delivery the receiver runs the token check and then
 * unregisters itself, so it handles at most one broadcast per register call.
 */
package com.zenvitec.buzzad.benefit.pop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class BuzzAdPopSessionReadyReceiver(val context: Context, val unitId: String, val userProfile: UserProfile) {

    val TAG: String = Native.a("00002f2e43c18f19233e87f798968ede326e610755c3b7c88431a62f5f1b9c9da6318247")

    private val sessionReadyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, Native.a("00002f2dec3c24b3e7f698654066fea83f74b83088793415f63c4d831e89be37296d8f38271f686e3913b274eb5cc2054c251647"))
            initPopConfigIfLoggedIn()
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
        }
    }

    private fun initPopConfigIfLoggedIn() {
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        // With no token the remote config stays uninitialised and only an error is logged. Because
        // the receiver unregisters right after this check, it will not try again unless register
        // is called again.
        if (authToken != null) {
            BuzzLog.d(TAG, Native.a("00002f2fb0b34cf254591e560e037aede3f854050edb9936d8bd7fac82b0da75d48bc596e8eee2f5a7fa880fb282b4fd2380a9a9b54c51036c20a93e781bfe818e80c60c8b8bf4504489d2f1da6efeb8c4a270fd"))
            PopRemoteConfig.getInstance().init(unitId)
        } else {
            BuzzLog.e(TAG, Native.a("00002f30cf6ac14a949db5f1ddf69cf34a0a4979e6e508372374d76c928d6f22aae61988"))
        }
    }

    fun register() {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, sessionReadyReceiver, userProfile)
    }
}
