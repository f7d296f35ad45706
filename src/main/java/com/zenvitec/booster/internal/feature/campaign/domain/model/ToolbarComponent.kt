package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.feature.component.SharingComponent

/**
 * The campaign page's title, and what its share button shares, if it has one.
 */
internal data class ToolbarComponent(
    val text: String,
    val sharing: SharingComponent?,
)
