/*
 * Gson-mapped flag, read as FeedRequestData.shouldLoadArticle, for whether articles load.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedRequestArticleConfig(
    @SerializedName("enabled") val enabled: Boolean,
)
