/*
 * Delivers each setValue to observers at most once. setValue raises a pending flag, and each
 * wrapped observer atomically clears it before forwarding, so only the first observer to run
 * consumes the event. A re-observation that LiveData replays finds the flag cleared and receives
 * nothing. call emits null as a bare signal.
 */
package com.zenvitec.buzzad.benefit.pop.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
    override fun setValue(t: T?) {
        // Set before super.setValue so the dispatch triggered inside it sees the flag.
        pending.set(true)
        super.setValue(t)
    }
    @MainThread
    fun call() {
        value = null
    }
}
