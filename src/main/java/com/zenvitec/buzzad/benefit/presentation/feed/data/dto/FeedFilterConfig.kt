/*
 * Names one feed filter and pairs it with the FeedRequestData used for it. FeedRemoteConfig keeps
 * a list of these under "filters".
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedFilterConfig(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("data")
    val data: FeedRequestData? = null,
) {
    /**
     * The data field prints through FeedRequestData's own toString, so its nested sections appear
     * inline.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002fe7334478ca53bc03993375f7702c8dd2c52d1f654c9778c837a37e5f9372151290"))
            .append(name).append(Native.a("00002fe8330844540343c8238075453e1a35f82d")).append(data).append(')').toString()
}
