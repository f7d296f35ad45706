/*
 * Shows a campaign result: label, name, body, an optional notice, and an image loaded through
 * ImageLoader with a spinner and an error state. Dependencies are injected inside renderView, so
 * imageLoader can only be used after a render call has started.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignResultViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * What a campaign gave the user. Its pop-up is shown on the first visit of the page only.
 */
internal class CampaignResultView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private val binding = BstCampaignResultViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(component: CampaignResultComponent, wasEnteredPage: Boolean) {
        // Injection runs on every render and must come before loadImage below; an unset lateinit
        // imageLoader would throw there.
        BuzzBooster.buzzBoosterComponent.inject(this)
        binding.campaignLabel.text = component.label
        binding.campaignName.text = component.name
        binding.bodyText.text = component.body
        // A null notice hides the notice view, so content from an earlier render does not stay
        // visible.
        component.notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = VISIBLE
        } ?: run { binding.noticeView.visibility = GONE }

        // The spinner is shown before loading starts, and each callback hides it. On error, the
        // error view is also shown with a fixed message.
        binding.progressBar.visibility = VISIBLE
        imageLoader.loadImage(binding.campaignImageView, component.imageUrl, object : ImageLoader.Callback {
            override fun onSuccess() {
                binding.progressBar.visibility = GONE
            }

            override fun onError(e: Exception) {
                binding.progressBar.visibility = GONE
                binding.errorView.visibility = VISIBLE
                binding.errorView.setMessage(R.string.bst_no_image_error)
            }
        })
        if (!wasEnteredPage) {
            // A new PopUpDialog is built on each call that qualifies. With no popUpComponent,
            // nothing is shown.
            component.popUpComponent?.let { PopUpDialog(context).show(it) }
        }
    }
}
