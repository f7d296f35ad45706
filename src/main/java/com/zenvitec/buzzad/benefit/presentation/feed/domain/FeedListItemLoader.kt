package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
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

    /** The benefit hub's form of [load]: the request's fields one by one. */
    fun fetch(
        isInitial: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        shouldLoadArticle: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        isForceRevenueTypes: Array<String>?,
    ): Single<List<FeedListItem>> = load(
        FeedLoadRequest(isInitial, revenueTypes, categories, cpsCategories, shouldLoadArticle, requestTarget, adnetworkCampaignTypes, isForceRevenueTypes),
    )

    /** The benefit hub's form of [loadCache]: the items kept so far, at once. */
    fun loadCache(
        isInitial: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        shouldLoadArticle: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        isForceRevenueTypes: Array<String>?,
    ): List<FeedListItem> = loadCache(
        FeedLoadRequest(isInitial, revenueTypes, categories, cpsCategories, shouldLoadArticle, requestTarget, adnetworkCampaignTypes, isForceRevenueTypes),
    ).blockingGet()
}
