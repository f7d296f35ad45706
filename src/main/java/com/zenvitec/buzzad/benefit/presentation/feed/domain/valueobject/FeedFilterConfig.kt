/*
 * Gson-mapped feed filter pairing an optional name, matched by name lookups, with optional request
 * data.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedFilterConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: FeedRequestData? = null,
)
