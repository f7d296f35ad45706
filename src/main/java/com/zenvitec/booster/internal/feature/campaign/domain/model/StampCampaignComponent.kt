package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A stamp campaign: its sections in layout order, and a grid of missions that the user collects
 * stamps for.
 */
internal data class StampCampaignComponent(
    val campaignInfo: CampaignInfo?,
    val mainImageUrl: String?,
    val subImageUrl: String?,
    val missions: List<Mission>,
    val columnCount: Int,
    val notice: Notice?,
    val components: List<Component>,
    val participated: Boolean?,
    val participateUrl: String?,
    val participateButtonText: String?,
) : CampaignComponent {
    data class Mission(
        val id: Int,
        val name: String,
        val iconUrl: String,
    )
}
