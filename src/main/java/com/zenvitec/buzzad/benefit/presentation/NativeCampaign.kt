package com.zenvitec.buzzad.benefit.presentation

/**
 * What a user can open from a unit: a native ad or an article.
 */
interface NativeCampaign {
    val unitId: String
}
