/*
 * Holds one article query. Every field feeds a request parameter, and the profile, query key and
 * categories may be null.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model

import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.models.UserProfile

data class ArticleRequest(
        val unitId: String,
        val size: Int,
        val anonymous: Boolean,
        val userProfile: UserProfile?,
        val queryKey: String?,
        val articleCategories: List<ArticleCategory>?
)
