package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * One tab of the offerwall; its id selects the list.
 */
data class OfwTabData(
    val tabId: String = "",
    val tabName: String = "",
    val tabSortOrder: Int = 0,
)
