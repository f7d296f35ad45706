/*
 * Shows an opt-in marketing campaign as an image, an optional notice and an action button, all
 * inflated from a view binding. renderView must be the first call: it injects the image loader,
 * shows the progress bar, and then binds the image, notice and button in turn. The image callbacks
 * hide the progress bar on either outcome. Button clicks go to a shared companion handler that
 * notifies the campaign-wide listener and records a user event.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstOptInMarketingCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native

import javax.inject.Inject

internal class OptInMarketingCampaignView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Filled by the inject call in renderView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding = BstOptInMarketingCampaignViewBinding.inflate(layoutInflater, this, true)

    /**
     * A visible but disabled button keeps its text, but uses neutral background and text colors
     * instead of the brand color and is made non-clickable. An invisible action hides the button
     * entirely.
     */
    private fun bindActionButton(campaignAction: CampaignAction, backgroundColor: Int) {
        if (campaignAction.visibility) {
            if (campaignAction.enable) {
                val textColor = ContextCompat.getColor(context, R.color.bst_text_overlay)

                binding.moveButton.setTextColor(textColor)
                binding.moveButton.setBackgroundColor(backgroundColor)
            } else {
                val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_moderate)
                val textColor = ContextCompat.getColor(context, R.color.bst_text_supportive)

                binding.moveButton.setBackgroundColor(backgroundColor)
                binding.moveButton.setTextColor(textColor)
            }

            binding.moveButton.setOnClickListener { onMoveButtonClick(it) }
            // Must come after setOnClickListener, which makes the view clickable again; in the
            // reverse order, a disabled button would still respond to taps.
            binding.moveButton.isClickable = campaignAction.enable

            binding.moveButton.text = campaignAction.text
            binding.moveButton.visibility = View.VISIBLE
        } else {
            binding.moveButton.visibility = View.GONE
        }
    }

    private fun bindNotice(notice: Notice?) {
        // A null notice leaves noticeView's visibility as it already is.
        notice?.let {
            binding.noticeView.renderView(notice)
            binding.noticeView.visibility = View.VISIBLE
        }
    }

    private fun loadCampaignImage(imageUrl: String?) {
        val campaignImageView = binding.campaignImageView
        imageLoader.loadImage(campaignImageView, imageUrl, object : ImageLoader.Callback {
            override fun onSuccess() {
                binding.progressBar.visibility = View.GONE
                binding.errorView.visibility = View.GONE
            }

            override fun onError(e: Exception) {
                binding.progressBar.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.setMessage(R.string.bst_no_image_error)
            }
        })
    }

    fun renderView(campaignComponent: OptInMarketingCampaignComponent, brandColorTheme: BrandColorTheme) {
        // Injection happens here rather than in the constructor, and it must run before
        // loadCampaignImage reads imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)

        binding.progressBar.visibility = View.VISIBLE

        loadCampaignImage(campaignComponent.imageUrl)
        bindNotice(campaignComponent.notice)
        with(campaignComponent.action) {
            bindActionButton(this, brandColorTheme.getPrimaryColor(context))
        }
    }

    companion object {
        /**
         * Static, so it holds no reference to the view. The listener call is skipped when no
         * listener is registered, but the event is tracked either way.
         */
        private fun onMoveButtonClick(view: View) {
            BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener?.onClick()
            UserEventTracker.track(UserEventType.OPT_IN_MARKETING_MOVE_BUTTON_CLICK)
        }
    }
}
