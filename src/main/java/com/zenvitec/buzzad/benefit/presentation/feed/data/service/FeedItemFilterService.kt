/*
 * Runs a feed list through two filters in a fixed order. The first is the main filter, built from
 * the caller's revenue, CPS-category, article and adnetwork settings. The second is the article
 * left-trim filter, which drops the articles that come before the first non-article item.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemArticleLTrimFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemMainFilter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class FeedItemFilterService {
    fun filter(
        list: List<FeedListItem>,
        revenueTypes: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): List<FeedListItem> {
        val mainFilter =
            FeedItemMainFilter(
                revenueTypes = revenueTypes,
                cpsCategories = cpsCategories,
                loadArticles = loadArticles,
                adnetworkCampaignTypes = adnetworkCampaignTypes,
                forceRevenueTypes = forceRevenueType,
            )
        // Trimming runs last, so leading articles are judged against the list the main filter left
        // and not the raw input.
        return list
            .applyFilter(mainFilter)
            .applyFilter(FeedItemArticleLTrimFilter())
    }
}

/**
 * Lets filters chain left to right, and each call returns whatever list that filter produces.
 */
internal fun List<FeedListItem>.applyFilter(filter: FeedItemFilter): List<FeedListItem> = filter.filter(this)
