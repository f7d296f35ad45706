package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * An image of a modular page, drawn at the width its size style names.
 */
internal data class ImageComponent(
    val url: String,
    val sizeStyle: SizeStyle,
) : CampaignComponent {
    enum class SizeStyle {
        FULL_WIDTH,
        ORIGINAL,
    }
}

/**
 * "full_width" spans the page; any other style keeps the image's own size.
 */
internal fun String.toSizeStyle(): ImageComponent.SizeStyle =
    if (this == "full_width") ImageComponent.SizeStyle.FULL_WIDTH else ImageComponent.SizeStyle.ORIGINAL
