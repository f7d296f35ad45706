/*
 * Groups a point name and image URL with a mutable, initially empty list of OfwSectionData
 * sections.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native

data class OfwListData(
    val pointName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val pointImageUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val sections: MutableList<OfwSectionData> = mutableListOf()
)
