/*
 * Articles and query key from one reply, both nullable, filled by Gson from "articles" and
 * "query_key".
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model

import com.zenvitec.buzzad.benefit.core.models.Article
import com.google.gson.annotations.SerializedName

data class ArticleResult(
        @SerializedName("articles") val articles: Collection<Article>?,
        @SerializedName("query_key") val queryKey: String?
)
