package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * One step of the feed's filtering: the rows it keeps, in order.
 */
internal interface FeedItemFilter {
    fun filter(list: List<FeedListItem>): List<FeedListItem>
}
