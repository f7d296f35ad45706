/*
 * Renders a BlankComponent as empty vertical spacing: renderView checks the component type, turns
 * its height into pixels and applies that height to the supplied layout params.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

/**
 * This view fills blank space between move components
 */
internal class BlankComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * The brand theme and action listener are not used here; only the component's height and the
     * passed layout params affect the result.
     */
    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other CampaignComponent subtype is rejected with an exception instead of being
        // rendered.
        if (component !is BlankComponent) {
            throw Exception(Native.a("0000265bd02e0913dc74674a7583f387e7a9757c7ce11c69fa4a7a8f7fe860ee62b42c8be3afa3aed555f2bd643b1816cfc89aaa"))
        }
        // With null layoutParams, neither the height nor any params are set, so the view keeps its
        // current layout; toPxInt uses this view's context for the pixel conversion.
        layoutParams?.height = component.height.toPxInt(context)
        layoutParams?.let { this.setLayoutParams(it) }
    }
}
