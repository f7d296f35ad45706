/*
 * Shows a page entry as an inflated layout with a label, a title and an icon, and makes the whole
 * view clickable. renderView checks the component type, applies the layout parameters and fills
 * the injected loader and navigator. It then binds the texts, starts the icon load and sets a
 * click listener. The listener hands the navigator a lookup function rather than values: the
 * navigator asks for keys and gets the campaign id, deeplink or destination, or null for any other
 * key.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstPageEntryViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * An entry of a modular page that opens another page: a campaign, a deeplink or a destination.
 */
internal class PageEntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Inflating with attach set to true adds the layout as this view's child at construction.
     */
    private val binding = BstPageEntryViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is PageEntryViewComponent) {
            throw Exception("PageEntryView renders only a PageEntryViewComponent")
        }
        layoutParams?.let { this.layoutParams = it }
        BuzzBooster.getBuzzBoosterComponent().inject(this)
        binding.campaignLabelTextView.text = component.label
        binding.campaignNameTextView.text = component.title
        imageLoader.loadImage(binding.iconImageView, component.iconUrl)
        // Each render replaces the previous listener, so only the latest component's values are
        // used for navigation.
        setOnClickListener {
            activityNavigator.navigate(context, {
                when (it) {
                    ActivityNavigator.CAMPAIGN_ID_KEY -> component.campaignId
                    ActivityNavigator.DEEPLINK_KEY -> component.deepLink
                    ActivityNavigator.DESTINATION_KEY -> component.destination
                    else -> null
                }
            })
        }
    }
}
