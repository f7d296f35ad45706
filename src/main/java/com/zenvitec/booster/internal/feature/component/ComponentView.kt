package com.zenvitec.booster.internal.feature.component

import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * The layout params and the listener may be null, and the listener defaults to null, so rendering
 * never requires one.
 */
internal interface ComponentView {
    fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ActionListener? = null,
    )

    sealed class Action {
        object Empty : Action()
        data class FetchUrl(val url: String) : Action()
    }

    interface ActionListener {
        fun onAction(action: Action)
    }
}
