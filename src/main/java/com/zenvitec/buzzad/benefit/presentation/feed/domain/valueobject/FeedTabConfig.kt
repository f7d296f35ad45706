package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedTabConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: FeedRequestData? = null,
    @SerializedName("filters") val filters: List<FeedFilterConfig>? = null
) {
    /**
     * Data is returned only when there are no filters and no name; once filters exist, only a
     * filter whose name matches is used.
     */
    fun getRequestData(filterName: String? = null): FeedRequestData? =
        if (filterName == null && filters == null) {
            data
        } else {
            // A null filterName matches a filter whose name is null; a name without filters gives
            // null.
            filters?.firstOrNull { filterName == it.name }?.data
        }

    /**
     * Returns the feed request data of the first filter if the feed filter exists.
     * Otherwise returns [FeedTabConfig.data].
     */
    val firstRequestData: FeedRequestData?
        get() = filters?.getOrNull(0)?.data ?: data

}
