package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import java.io.Serializable

/**
 * An article of a unit as the user meets it.
 */
class NativeArticle(override val unitId: String, val article: Article) : NativeCampaign, Serializable {
    val id: String?
        get() = article.id

    /** Articles carry no reward to be had. */
    override val isParticipated: Boolean
        get() = false
}
