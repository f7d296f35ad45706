/*
 * Holds one item's display text, image URLs, reward amount, state and its place in a sectioned
 * list as a single value object. Every constructor parameter has a default, so an item can be
 * built with no arguments: the text fields each take the result of the same Native.a call, numbers
 * default to 0, isLast to false, and journeyState and viewType to NONE and VIEW_TYPE_ITEM.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native

/**
 * Equality, hashCode and copy cover every constructor property, including the var fields, so
 * changing journeyState or a section field changes how an item compares and hashes.
 */
data class OfwItemData(
    val advertiseId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val productId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val badgeIconUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val title: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val displayTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val iconUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val state: Int = 0,
    val userGuide: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val actionName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val reward: Int = 0,
    val packageName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var journeyState: OfwJourneyStateType = OfwJourneyStateType.NONE,
    val actionBGColor: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val additionalDescription: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var sectionID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var sectionName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var sectionTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var sectionPosition: Int = 0,
    var categoryPosition: Int = 0,
    var sectionOfwCount: Int = 0,
    var isLast: Boolean = false,
    var viewType: OfwViewStateType = OfwViewStateType.VIEW_TYPE_ITEM
)
