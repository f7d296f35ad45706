package com.zenvitec.buzzad.benefit.presentation

/**
 * What a user can open from a unit: a native ad or an article, and whether its reward was had.
 */
interface NativeCampaign {
    val unitId: String

    val isParticipated: Boolean
}
