/*
 * Holds a campaign component's banner items, each pairing an image URL with destinations keyed by
 * string.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

data class ImageBannerComponent(
    val items: List<ImageBanner>,
) : CampaignComponent {

    data class ImageBanner(
        val imageUrl: String,
        val destinationMap: Map<String, String>,
    )
}
