package com.zenvitec.booster.internal.feature.banner.domain.model

/**
 * Banner data class representing a Banner.
 *
 * @property campaignId ID of the banner's campaign
 * @property deeplink Deep link of the banner
 * @property destination Destination of the banner
 * @property subText Sub text of the banner
 * @property titleFirstText First row of the title text
 * @property titleSecondText Second row of the title text
 * @property imageUrl Image URL of the banner image
 * @property backgroundColor Background color of the banner
 */
internal data class Banner(
    val campaignId: String,
    val deeplink: String,
    val destination: String,
    val subText: String,
    val titleFirstText: String,
    val titleSecondText: String,
    val imageUrl: String,
    val backgroundColor: String,
)
