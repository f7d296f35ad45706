/*
 * Holds what a feed promotion shows: its source unit and placement, plus resource ids for its
 * image, icon, title and call-to-action texts.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

data class FeedPromotion(
    val fromUnitId: String,
    val fromPlacementType: PlacementType,
    val creativeId: Int,
    val publisherIconId: Int,
    val titleId: Int,
    val titleWithBaseRewardId: Int?,
    val description: String,
    val ctaId: Int,
    val ctaWithBaseRewardId: Int,
)
