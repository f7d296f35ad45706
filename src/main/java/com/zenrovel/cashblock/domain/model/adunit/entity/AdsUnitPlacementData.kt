package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * One placement of an ad unit: its kind, the placement id it is loaded with, its code, and the
 * house ad that stands in when it is a house placement.
 */
data class AdsUnitPlacementData(
    val unitId: AdsPlacementUnit = AdsPlacementUnit.NONE,
    val unitValue: String = "",
    val code: String = "",
    val isHouse: Boolean = false,
    val house: AdsUnitHouseData? = null,
)
