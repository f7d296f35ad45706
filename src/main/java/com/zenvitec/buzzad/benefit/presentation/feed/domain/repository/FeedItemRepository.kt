package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import io.reactivex.Single

interface FeedItemRepository {
    /** Loads a page from the ad server and keeps it. */
    fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>

    /** The items kept so far that fit the request. */
    fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>

    fun reset()
}
