/*
 * Tells DiffUtil how two feed list snapshots relate: items match by equality, while contents match
 * when both are the same kind with equal ad id, article id or filter list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.recyclerview.widget.DiffUtil

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class FeedListItemDiffCallback : DiffUtil.ItemCallback<FeedListItem>() {
    override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
        // Pairs of different kinds, or of any kind beyond these three, return false, so such rows
        // are rebound.
        return (oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder && oldItem.ad.id == newItem.ad.id)
                || (oldItem is FeedListItem.Article && newItem is FeedListItem.Article && oldItem.nativeArticle.id == newItem.nativeArticle.id)
                || (oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter && oldItem.filters == newItem.filters)
    }
}
