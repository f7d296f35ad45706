package com.zenvitec.buzzad.benefit.presentation

import android.os.SystemClock

/**
 * Lets one click through and drops the ones that follow within [intervalMillis].
 */
class MultipleClickGuard(private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS) {
    private var lastClickMillis: Long? = null

    fun tryClick(onClick: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickMillis
        if (last != null && now - last < intervalMillis) {
            return
        }
        lastClickMillis = now
        onClick()
    }

    private companion object {
        const val DEFAULT_INTERVAL_MILLIS = 1000L
    }
}
