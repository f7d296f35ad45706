/*
 * Turns RxBus session events into plain BroadcastReceiver callbacks. Each registration subscribes
 * to one event type with subscribeOn io and observeOn the main thread, then calls onReceive with
 * an empty Intent. The Disposable is stored under the receiver in one map that both event kinds
 * share, so a receiver holds at most one subscription. Either unregister method disposes whichever
 * subscription it holds. The map keeps the context and receiver until then.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Utility class to register broadcast receivers for session ready/changed events.
 */
object SessionEventBroadcastManager {

    /**
     * Holds one entry per receiver, shared by changed and ready registrations. Register adds the
     * entry, and unregister removes and disposes it.
     */
    private val disposables = HashMap<BroadcastReceiver, Disposable>()

    /**
     * Register a broadcast receiver that is triggered when session information changes.
     */
    @JvmStatic
    fun registerSessionChangedBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        // A second registration of the same receiver is only logged, even if the existing entry is
        // a SessionReadyEvent subscription; it does not replace that entry.
        if (!disposables.containsKey(broadcastReceiver)) {
            val disposable = RxBus.register(SessionChangedEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The Intent carries no extras, so the receiver learns only that the event
                        // fired, not the new session data.
                        broadcastReceiver.onReceive(context, Intent())
                    }, {
                        // Under Rx rules an error ends the subscription, so after this log the
                        // receiver gets no further events. The map entry stays until unregister is
                        // called.
                        BuzzLog.d(Native.a("00003183267890f7f23bb2b2937b43edb928592a4e9b351b2a3e4bcd5269edd3df9430c6"), it)
                    })
            disposables[broadcastReceiver] = disposable
        } else {
            BuzzLog.d(Native.a("00003183267890f7f23bb2b2937b43edb928592a4e9b351b2a3e4bcd5269edd3df9430c6"), Native.a("00003185f023eb694d900f7ac9b1e3c0506aa6cb761d6696e63a18bd9d3fa8622a96e77a4d894e99d8c50b3755c38444fe33af71"))
        }
    }

    /**
     * Register a broadcast receiver that is triggered on session creation.
     * If the session is already created, it will broadcast immediately.
     */
    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver, userProfile: UserProfile?) {
        // A non-null sessionKey counts as an existing session. onReceive runs at once on the
        // caller's thread and nothing is stored, so a later unregister finds no entry.
        if (userProfile?.sessionKey != null) {
            // session is already created. broadcast immediately.
            broadcastReceiver.onReceive(context, Intent())
        } else if (!disposables.containsKey(broadcastReceiver)) {
            // This is not one-shot: the receiver gets every later SessionReadyEvent until it is
            // unregistered.
            val disposable = RxBus.register(SessionReadyEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        broadcastReceiver.onReceive(context, Intent())
                    }, {
                        BuzzLog.d(Native.a("00003183267890f7f23bb2b2937b43edb928592a4e9b351b2a3e4bcd5269edd3df9430c6"), it)
                    })
            disposables[broadcastReceiver] = disposable
        } else {
            BuzzLog.d(Native.a("00003183267890f7f23bb2b2937b43edb928592a4e9b351b2a3e4bcd5269edd3df9430c6"), Native.a("00003185f023eb694d900f7ac9b1e3c0506aa6cb761d6696e63a18bd9d3fa8622a96e77a4d894e99d8c50b3755c38444fe33af71"))
        }
    }

    @JvmStatic
    fun unregisterSessionChangedBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        // For an unknown receiver, remove returns null and the call does nothing.
        disposables.remove(broadcastReceiver)?.dispose()
    }

    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        // This behaves the same as the changed variant and disposes whatever subscription the
        // receiver holds.
        disposables.remove(broadcastReceiver)?.dispose()
    }
}
