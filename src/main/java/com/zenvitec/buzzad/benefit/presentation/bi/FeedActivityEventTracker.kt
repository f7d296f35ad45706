package com.zenvitec.buzzad.benefit.presentation.bi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows a feed screen's lifecycle and reports each stay, from resume to pause, with the
 * attributes of the session that opened the screen.
 */
class FeedActivityEventTracker(
    private val feedEventTracker: FeedEventTracker,
    private val unitId: String,
    private val sessionMap: Map<String, Any?>?,
) : DefaultLifecycleObserver {
    private var resumedAtMillis = 0L

    override fun onResume(owner: LifecycleOwner) {
        resumedAtMillis = System.currentTimeMillis()
    }

    override fun onPause(owner: LifecycleOwner) {
        // A clock that went back counts as no time.
        feedEventTracker.sendFeedActivityPauseEvent(
            maxOf(System.currentTimeMillis() - resumedAtMillis, 0L),
            (sessionMap ?: emptyMap()) + ("feed_unit_id" to unitId),
        )
    }
}
