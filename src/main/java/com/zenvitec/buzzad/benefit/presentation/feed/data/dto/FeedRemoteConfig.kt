/*
 * Top-level feed settings found in the "config" object of FeedRemoteConfigResponse: an
 * auto-loading flag, default request data, and lists of filters and tabs. Every field is nullable,
 * so a key that is missing or null in the JSON leaves the field null, and readers must choose
 * their own fallback.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading")
    val autoLoadingEnabled: Boolean? = null,
    @SerializedName("data")
    val data: FeedRequestData? = null,
    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,
    @SerializedName("tabs")
    val tabs: List<FeedTabConfig>? = null,
) {
    /**
     * Passes Native.a the same argument that FeedFilterConfig uses before its data field. Nested
     * DTOs print through their own toString, so the output nests recursively.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002fe944184413479397ee1f483f27a253171e5816208fc6a3341d980eb0d695ebf10e25a852305df618c50821cddbbb6f7c00"))
            .append(autoLoadingEnabled).append(Native.a("00002fe8330844540343c8238075453e1a35f82d")).append(data)
            .append(Native.a("00002fea7bd314ef8e7689c6bca46a2d32cabadc")).append(filters)
            .append(Native.a("00002feb4de8b6552547541e31e1879d0f81c1fa")).append(tabs).append(')').toString()
}
