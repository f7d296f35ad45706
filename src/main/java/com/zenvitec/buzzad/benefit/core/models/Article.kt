package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One article of the feed, as the server sent it.
 */
data class Article(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("click_url") val clickUrl: String?,
    @SerializedName("category") val category: String?,
) : Serializable
