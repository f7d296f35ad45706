/*
 * Shows a campaign's two titles and a guide message whose block can be hidden. Both renderView
 * entries set the same texts. The ComponentView entry casts the component and always shows the
 * guide.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstCampaignInfoBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.component.ComponentView

/**
 * The titles of a campaign page and, where the page shows it, its guide message.
 */
internal class CampaignInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val binding = BstCampaignInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * All three texts are set even when the guide is hidden, so showing it on a later call needs
     * no other data. GONE also frees the guide's space in the layout.
     */
    fun renderView(campaignInfo: CampaignInfo, isGuideMessageVisible: Boolean) {
        binding.firstTitleTextView.text = campaignInfo.firstTitle
        binding.secondTitleTextView.text = campaignInfo.secondTitle
        binding.guideMessageTextView.text = campaignInfo.guideMessage
        binding.guideLayout.visibility = if (isGuideMessageVisible) VISIBLE else GONE
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        layoutParams?.let { this.layoutParams = it }
        // The cast throws ClassCastException for any component that is not a CampaignInfo. Null
        // layoutParams keep the view's current ones.
        renderView(component as CampaignInfo, true)
    }
}
