/*
 * Drops every article before the first non-article item and keeps everything from that item on,
 * articles included; for example, [Article, Article, Ad, Article] becomes [Ad, Article], and an
 * all-article list becomes empty.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class FeedItemArticleLTrimFilter : FeedItemFilter {
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        val newList = mutableListOf<FeedListItem>()
        var isBannerAdded = false
        for (item in list) {
            if (isBannerAdded) {
                newList.add(item)
            } else {
                if (item is FeedListItem.Article) {
                    continue
                }
                newList.add(item)
                isBannerAdded = true
            }
        }
        return newList
    }
}
