/*
 * Gson-mapped wrapper holding the ad query parameters read from the "query_params" key.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedRequestAdConfig(
        @SerializedName("query_params") val queryParams: FeedAdQueryParamsConfig
)
