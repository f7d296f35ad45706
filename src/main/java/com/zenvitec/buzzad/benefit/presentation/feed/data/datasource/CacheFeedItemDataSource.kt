/*
 * Holds saved feed rows in memory and serves them back filtered. save appends a page, load filters
 * a copy of the list through FeedItemFilterService, and reset empties it. All three lock on the
 * instance, so a page is never half-added when load copies the list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.FeedItemFilterService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single

/**
 * The rows loaded so far, page after page, handed out through the feed's filters.
 */
class CacheFeedItemDataSource : FeedItemDataSource {
    private val items = ArrayList<FeedListItem>()
    private val filterService = FeedItemFilterService()

    /**
     * Single.just evaluates its argument at once, so the copy and the filtering run under the lock
     * on the caller's thread, not at subscription.
     */
    @Synchronized
    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): Single<List<FeedListItem>> = Single.just(
        filterService.filter(items.toList(), revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueType)
    )

    /** A page adds to the rows kept, leaving out the ads and articles already kept. */
    @Synchronized
    override fun save(feedListItems: List<FeedListItem>) {
        // The ids are rebuilt from the kept rows on each save, so the checks below cover every
        // earlier page.
        val adIds = items.filterIsInstance<FeedListItem.AdHolder>().map { it.ad.id }.toHashSet()
        val articleIds = items.filterIsInstance<FeedListItem.Article>().map { it.nativeArticle.id }.toHashSet()
        // HashSet.add returns false for an id it already holds, so a repeat is dropped even within
        // one page: with ads 1 and 2 kept, a page of ads 2, 3, 3 adds ad 3 once. Rows of other
        // kinds are always added.
        items.addAll(feedListItems.filter {
            when (it) {
                is FeedListItem.AdHolder -> adIds.add(it.ad.id)
                is FeedListItem.Article -> articleIds.add(it.nativeArticle.id)
                else -> true
            }
        })
    }

    @Synchronized
    override fun reset() {
        items.clear()
    }
}
