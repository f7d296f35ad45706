package com.zenvitec.buzzad.benefit.core.article

import java.io.Serializable

/**
 * A category of articles, sent to the server by its id.
 */
data class ArticleCategory(val id: String) : Serializable {
    override fun toString(): String = id
}
