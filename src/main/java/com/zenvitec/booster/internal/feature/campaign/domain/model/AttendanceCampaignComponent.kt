/*
 * Attendance campaign data in which only the campaign info and action are required; every other
 * field is nullable.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class AttendanceCampaignComponent(
    val campaignInfo: CampaignInfo,
    val imageUrl: String?,
    override val action: CampaignAction,
    val calendar: Calendar?,
    val notice: Notice?,
    val rewardMessage: CampaignRewardMessage?,
) : ActionTypeCampaignComponent()
