package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * The creative types a feed asks the ad server for: all it can show.
 */
class FeedAdTypeUseCase {
    fun getFeedAdTypes(feedConfig: FeedConfig): List<String> = Creative.Type.values().map { it.name }
}
