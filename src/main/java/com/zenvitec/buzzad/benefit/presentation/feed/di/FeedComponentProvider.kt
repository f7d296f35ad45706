package com.zenvitec.buzzad.benefit.presentation.feed.di

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * Makes a feed unit's component; the SDK's provider in Injection.providerMap is one.
 */
interface FeedComponentProvider {
    fun getFeedComponent(feedConfig: FeedConfig): FeedComponent

    /** For a unit the SDK's config names, or with a default config. */
    fun getFeedComponent(unitId: String): FeedComponent

    /** The component made last for the unit; null before any. */
    fun getLastFeedComponent(unitId: String): FeedComponent?
}
