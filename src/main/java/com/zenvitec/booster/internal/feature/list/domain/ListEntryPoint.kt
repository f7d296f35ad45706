package com.zenvitec.booster.internal.feature.list.domain

/**
 * An entry of the home screen's campaign list, leading to a campaign, a deeplink or a destination.
 */
data class ListEntryPoint(
    val campaignId: String?,
    val deeplink: String?,
    val destination: String?,
    val label: String,
    val name: String,
    val iconUrl: String,
)
