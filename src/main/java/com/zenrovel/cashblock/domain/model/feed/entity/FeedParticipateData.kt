/*
 * Carries a description and a landing URL for taking part in a feed item.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

import com.goggles.Native

public data class FeedParticipateData(
    public val description: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val landingUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
)
