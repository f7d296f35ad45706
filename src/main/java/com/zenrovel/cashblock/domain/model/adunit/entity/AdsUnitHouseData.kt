package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * The house ad of a placement.
 */
data class AdsUnitHouseData(
    val house: String = "",
    val unit: String = "",
)
