/*
 * Carries the ad section of FeedRequestData, which holds only the optional query-parameter block
 * found under "query_params".
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRequestAdConfig(
    @SerializedName("query_params")
    val queryParams: FeedAdQueryParamsConfig? = null,
) {
    /**
     * When queryParams is null, the output shows null before the closing ')'.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002feede0f1745249308533149d1d4041fb0a76300d77d06f039b999bb4e1ecd3f0de7cedf5177f2a1e735ac2474fd621b718f"))
            .append(queryParams).append(')').toString()
}
