package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * One ad unit: the SSP app key, its secret, the advertising id, the campaign source and its
 * placements.
 */
data class AdsUnitData(
    val placementAppKey: String = "",
    val appSecret: String = "",
    val advertisingId: String = "",
    val utmSource: String = "",
    val placementList: List<AdsUnitPlacementData> = emptyList(),
)
