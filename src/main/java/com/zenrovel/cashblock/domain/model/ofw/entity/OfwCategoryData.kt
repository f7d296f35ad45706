/*
 * Groups a list of items under one category id, name and sort order.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native

/**
 * Each instance gets its own new empty list as the default items.
 */
data class OfwCategoryData(
    val categoryId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val categoryName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val categorySortOrder: Int = 0,
    val items: List<OfwItemData> = ArrayList()
)
