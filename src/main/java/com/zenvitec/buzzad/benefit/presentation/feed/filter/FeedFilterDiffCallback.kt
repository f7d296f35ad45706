/*
 * Tells ListAdapter how to diff filter lists: items match only when both fields are equal, and
 * matched items count as unchanged when their type is the same.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import androidx.recyclerview.widget.DiffUtil

internal class FeedFilterDiffCallback : DiffUtil.ItemCallback<FeedFilter>() {
    override fun areItemsTheSame(
            oldItem: FeedFilter,
            newItem: FeedFilter
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
            oldItem: FeedFilter,
            newItem: FeedFilter
    ): Boolean {
        return oldItem.type == newItem.type
    }
}
