/*
 * Holds the data that RewardBanner.renderView draws; imageId takes priority over type.
 */
package com.zenvitec.booster.internal.feature.component

import androidx.annotation.DrawableRes

data class RewardBannerComponent(
    val type: String? = null,
    val description: String,
    @DrawableRes
    val imageId: Int? = null,
)
