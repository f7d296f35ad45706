/*
 * Describes one feed entry: reward and reward condition, ad type, impression and
 * participation-check URLs, an optional creative and a payload string.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

import com.goggles.Native

public data class FeedItemsData(
    public val id: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val name: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val impressionUrls: List<String> = mutableListOf(),
    public val reward: Int = 0,
    public val rewardCondition: FeedRewardConditionType = FeedRewardConditionType.NONE,
    public val checkParticipationUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    public val type: FeedADType = FeedADType.NONE,
    public val creative: FeedCreativeData? = null,
    public val payload: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and copy()
     * resets it to false.
     */
    public var isParticipate: Boolean = false
}
