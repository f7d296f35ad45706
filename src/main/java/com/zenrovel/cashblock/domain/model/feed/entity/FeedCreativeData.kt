/*
 * Holds one feed ad's display content: text, click URL, call to action, size, icon and image URLs,
 * and a deeplink flag.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

import com.goggles.Native

/**
 * Every string field defaults to the same Native.a call and width and height default to 0.
 */
public data class FeedCreativeData(
    public val title: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val description: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val clickUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val callToAction: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val width: Int = 0,
    public val height: Int = 0,
    public val iconUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val imageUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val isDeeplink: Boolean = false
)
