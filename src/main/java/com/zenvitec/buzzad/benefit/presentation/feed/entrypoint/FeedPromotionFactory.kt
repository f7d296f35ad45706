/*
 * Builds a carousel promotion for one unit id, using fixed drawables and strings bundled with the
 * feed module.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.goggles.Native

class FeedPromotionFactory(
    private val unitId: String
) {
    /**
     * titleWithBaseRewardId is null, so only the plain title exists; the call-to-action's reward
     * variant is a plurals resource, so its wording depends on a quantity.
     */
    fun buildForCarousel() = FeedPromotion(
        fromUnitId = unitId,
        fromPlacementType = PlacementType.CAROUSEL,
        creativeId = R.drawable.zenvitec_feed_promotion_creative,
        publisherIconId = R.drawable.zenvitec_feed_promotion_publisher_icon,
        titleId = R.string.zenvitec_feed_promotion_title,
        titleWithBaseRewardId = null,
        description = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
        ctaId = R.string.zenvitec_feed_promotion_cta,
        ctaWithBaseRewardId = R.plurals.zenvitec_feed_promotion_cta_with_reward
    )
}
