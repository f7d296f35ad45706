/*
 * Holds the "enabled" switch for content inside FeedRequestData. The Boolean is nullable, so null
 * means no value was given, which is distinct from false.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRequestContentConfig(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
) {
    override fun toString(): String =
        StringBuilder(Native.a("00002fefee647af697f12076da46acfa5f233354d5dbbfacd9e4680abe136b77b9dab1c17020c5f20c53c34180375cc8c743ca93"))
            .append(enabled).append(')').toString()
}
