package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * One section of the offerwall's main page with its ads.
 */
data class OfwMainData(
    val sectionId: String = "",
    val sectionTitle: String = "",
    val items: List<OfwItemData> = emptyList(),
)
