package com.zenvitec.buzzad.benefit.presentation.bi

/**
 * Default mapper that provides no event class info for any event class.
 */
internal object FeedEventInfoMapper :
    (FeedEventTracker.EventClass) -> FeedEventTracker.EventClassInfo? {
    /**
     * Returns null for every event class, so callers never get event class info from this mapper.
     */
    override fun invoke(from: FeedEventTracker.EventClass): FeedEventTracker.EventClassInfo? = null
}
