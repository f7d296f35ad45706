/*
 * Holds the lists of query parameters that a feed ad request carries, read from JSON through
 * Gson's SerializedName keys. FeedRequestAdConfig holds it under "query_params".
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedAdQueryParamsConfig(
    @SerializedName("revenue_types")
    val revenueTypes: List<String>? = null,
    @SerializedName("category")
    val categories: List<String>? = null,
    @SerializedName("cps_category")
    val cpsCategories: List<String>? = null,
) {
    /**
     * Joins labels returned by Native.a with each list's own toString, so a null list prints as
     * null and a list prints like [a, b]. The text ends with ')'.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002fe4432f0f126f242f51c7306b6f7c2bc99c80be7a968b3ef9f7bc88569387f27d62efc92bd264070503f3fd73bdbc9895fd"))
            .append(revenueTypes).append(Native.a("00002fe5f0521dfd162a3970d250c355d78b23e7")).append(categories)
            .append(Native.a("00002fe6c4feac25298afe72e10500b3be27e4f67ef3f6a4307dff0dd36ef017d29ce133")).append(cpsCategories)
            .append(')').toString()
}
