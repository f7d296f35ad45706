/*
 * Wraps the feed remote configuration together with an expires_at number from the response. This
 * class performs no expiry check, and it does not fix the time unit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigResponse(
    @SerializedName("config")
    val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at")
    val expiresAt: Long? = null,
) {
    /**
     * The config part prints FeedRemoteConfig's full toString inside this one.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002fec44184413479397ee1f483f27a253171ebb34d8ef13298dc954126e02a01d0ec94fe93f2e8b6610af001b03e2e3cf609a"))
            .append(config).append(Native.a("00002fedb86eceae1a1c1fcf8646664fd6c2b5e5")).append(expiresAt).append(')').toString()
}
