/*
 * Second form of the attendance campaign data, built partly from shared UI component types. Unlike
 * the first form, it has no campaign info or reward message, and it requires both a calendar and a
 * notice.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.zenvitec.booster.internal.feature.component.SecretRewardComponent
import com.zenvitec.booster.internal.feature.component.SharingButtonComponent

/**
 * ribbonBanners is a nullable list, so null and an empty list are separate states that readers may
 * need to handle.
 */
internal data class AttendanceCampaignComponentV2(
    val imageUrl: String?,
    override val action: CampaignAction,
    val calendar: Calendar,
    val notice: Notice,
    val secretReward: SecretRewardComponent?,
    val bottomSheet: BottomSheetComponent?,
    val imageBanner: ImageBannerComponent?,
    val sharingButton: SharingButtonComponent?,
    val ribbonBanners: List<RibbonBannerComponent>?,
) : ActionTypeCampaignComponent()
