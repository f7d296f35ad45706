package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Puts the feed's dynamic banner among the rows: first at [firstPosition], then after every
 * [ratio] rows. A ratio below 1 puts in the first one only.
 */
class BannerBlender(private val benefitSettings: BenefitSettings) {
    operator fun invoke(items: List<FeedListItem>, firstPosition: Int, ratio: Int): List<FeedListItem> {
        if (firstPosition < 0 || firstPosition > items.size) {
            return items
        }
        val blended = ArrayList<FeedListItem>(items.size + 1)
        var nextBanner = firstPosition
        items.forEachIndexed { index, item ->
            if (index == nextBanner) {
                blended.add(FeedListItem.FeedDynamicBanner)
                if (ratio < 1) nextBanner = -1 else nextBanner += ratio
            }
            blended.add(item)
        }
        if (nextBanner == items.size) {
            blended.add(FeedListItem.FeedDynamicBanner)
        }
        return blended
    }
}
