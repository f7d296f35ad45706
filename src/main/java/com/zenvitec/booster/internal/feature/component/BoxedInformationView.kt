/*
 * Renders one row of boxed information: a guide text on the left, a value in the brand's primary
 * color on the right, an image and an optional denominator. The layout is inflated and attached to
 * this view at construction, and renderView fills that binding from a BoxedInformationComponent.
 * renderView injects the ImageLoader before it touches the binding, because image loading depends
 * on it.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstBoxedInformationViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import javax.inject.Inject

internal class BoxedInformationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * This field is set only inside renderView, so the loader cannot be used before the first
     * render.
     */
    @Inject lateinit var imageLoader: ImageLoader
    /**
     * The inflater comes from the context's system services, looked up by a name from Native.a and
     * cast to LayoutInflater.
     */
    private val layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    /**
     * Passing true attaches the inflated layout as a child of this view at construction.
     */
    private val binding = BstBoxedInformationViewBinding.inflate(layoutInflater, this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // A component of any other type throws, so only a BoxedInformationComponent can render
        // here.
        if (component !is BoxedInformationComponent) {
            throw Exception(Native.a("0000266cf6b43ecb59a8a2da6d1d402595d8c8d13f2054e831ed3d40d1ca369631c64e546ee8f780c16c30f905515b0fd03bf9500c208cbd0ce6ca17f1cb7fbc2b069c97"))
        }
        layoutParams?.let { this.layoutParams = it }
        // Injection runs on every render and must come before the loadImage call below.
        val buzzBoosterComponent = BuzzBooster.getBuzzBoosterComponent()
        buzzBoosterComponent.inject(this)

        with (binding) {
            infoGuideTextView.text = component.leftText
            infoTextView.text = component.rightText
            infoTextView.setTextColor(brandColorTheme.getPrimaryColor(context))
            imageLoader.loadImage(infoImageView, component.imageUrl)
            // A null denominator hides its text view. Otherwise the view is shown with the
            // Native.a prefix followed by the denominator text.
            if (component.rightDenominatorText != null) {
                infoDenominatorTextView.visibility = VISIBLE
                infoDenominatorTextView.text = Native.a("0000266bf8a7752547e1a2b5bd8fa3f3e5765951") + component.rightDenominatorText
            } else {
                infoDenominatorTextView.visibility = GONE
            }
        }
    }
}
