/*
 * Models one section with an id, name, title, sort order, and lists of items and categories.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native

/**
 * Only completedItems is a var MutableList, so it can be replaced or edited in place.
 */
data class OfwSectionData(
    val sectionId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val sectionName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val sectionTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val sectionSortOrder: Int = 0,
    val items: List<OfwItemData> = mutableListOf(),
    val categories: List<OfwCategoryData> = mutableListOf(),
    var completedItems: MutableList<OfwItemData> = mutableListOf(),
)
