/*
 * Groups a list of feed items with the cursor string that comes with them.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

import com.goggles.Native

public data class FeedData(
    public val cursor: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val items: List<FeedItemsData> = mutableListOf()
)
