/*
 * Shows one ImageComponent as an image view whose width follows the component's size style.
 * renderView rejects other component types and fills the injected loader. It then changes the
 * width on the passed layout parameters before applying them, which also changes the caller's
 * object. Last, it hands the view and the URL to the loader.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * An image of a modular page: across the page's width, or at its own size.
 */
internal class ImageComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attributeSet, defStyleAttr), ComponentView {
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is ImageComponent) {
            throw Exception("ImageComponentView renders only an ImageComponent")
        }
        BuzzBooster.getBuzzBoosterComponent().inject(this)
        // FULL_WIDTH becomes MATCH_PARENT and ORIGINAL becomes WRAP_CONTENT. With null parameters
        // nothing is set, and the view keeps its current ones.
        layoutParams?.width = when (component.sizeStyle) {
            ImageComponent.SizeStyle.FULL_WIDTH -> ViewGroup.LayoutParams.MATCH_PARENT
            ImageComponent.SizeStyle.ORIGINAL -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        layoutParams?.let { this.layoutParams = it }
        imageLoader.loadImageIntoAmbiguousSizeImage(this, component.url)
    }
}
