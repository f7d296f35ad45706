/*
 * Describes what one feed request should fetch: ad, content and rewarded-content sections plus a
 * request_target string. FeedRemoteConfig uses it for its default data, and FeedFilterConfig uses
 * it for each filter, so both share one shape. All four parts are optional.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad")
    val adConfig: FeedRequestAdConfig? = null,
    @SerializedName("content")
    val contentConfig: FeedRequestContentConfig? = null,
    @SerializedName("rewarded_content")
    val rewardedContentConfig: FeedRequestRewardedContentConfig? = null,
    @SerializedName("request_target")
    val requestTarget: String? = null,
) {
    /**
     * Appends the four parts in declaration order, each after its own Native.a label. Section
     * objects contribute their own toString output, and null parts print as null.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002ff01f2b4fcc32421907237075817f15c7be886521f4add0ebf6512a0a82a0ebfdac"))
            .append(adConfig).append(Native.a("00002ff14d6b9f9f067f290b474228d5556ae044347daf649fc6f7e8a555830a88221951"))
            .append(contentConfig).append(Native.a("00002ff22fbb39e1d21c1b2f1f8ffd4cff8fe2fa94bba8a149f6c87a430467f5e556163f"))
            .append(rewardedContentConfig).append(Native.a("00002ff3959eede5db2104fd5181c9639fc022c175fda7f4d27474f786866b0b3d26a695"))
            .append(requestTarget).append(')').toString()
}
