package com.zenvitec.buzzad.benefit.presentation.bi

/**
 * Default mapper that provides no event class info for any event class.
 */
internal object EntryPointEventClassInfoMapper :
    (FeedEntryPointEventTracker.EventClass) -> FeedEntryPointEventTracker.EventClassInfo? {
    /**
     * Returns null for every event class, so callers never get event class info from this mapper.
     */
    override fun invoke(from: FeedEntryPointEventTracker.EventClass): FeedEntryPointEventTracker.EventClassInfo? = null
}
