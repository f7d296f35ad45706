package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import io.reactivex.Single

/**
 * Loads a feed unit's rows: the next page from the server, or those kept so far for another filter.
 */
class FeedListItemLoader(private val repository: FeedItemRepository) {
    fun load(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> = repository.fetchItems(feedLoadRequest)

    fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> = repository.loadCache(feedLoadRequest)

    fun reset() = repository.reset()
}
