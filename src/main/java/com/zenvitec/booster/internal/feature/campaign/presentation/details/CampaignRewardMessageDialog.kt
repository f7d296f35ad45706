/*
 * Builds and shows a reward dialog from a CampaignRewardMessage, colouring its confirm button with
 * a given colour or the brand's colour. Both the confirm and close buttons dismiss it.
 * onDetachedFromWindow then notifies the optional listener, so callers hear that the dialog has
 * gone whichever way it closed.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.zenvitec.booster.databinding.BstCampaignRewardDialogBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.library.ui.toPxFloat

/**
 * Tells the user what they were rewarded with. The listener hears when the dialog has gone.
 */
internal class CampaignRewardMessageDialog(context: Context) : Dialog(context) {
    interface CampaignRewardMessageDialogListener {
        fun onCampaignRewardMessageDialogDetachedFromWindow()
    }

    var listener: CampaignRewardMessageDialogListener? = null

    /**
     * Resolves the brand's primary colour with the dialog's context, then delegates, so both entry
     * points share one layout path.
     */
    fun show(rewardMessage: CampaignRewardMessage, brandColorTheme: BrandColorTheme) =
        showWithContent(rewardMessage, brandColorTheme.getPrimaryColor(context))

    fun showWithContent(rewardMessage: CampaignRewardMessage, color: Int) {
        // A new binding is inflated and set as the content on every call, replacing whatever an
        // earlier call showed.
        val binding = BstCampaignRewardDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window's default background is made transparent so that only the inflated layout is
        // drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.titleTextView.text = rewardMessage.title
        binding.descriptionTextView.text = rewardMessage.description
        binding.confirmButton.text = rewardMessage.buttonText
        binding.confirmButton.background = GradientDrawable().apply {
            cornerRadius = 8.toPxFloat(context)
            setColor(color)
        }
        binding.confirmButton.setOnClickListener { dismiss() }
        binding.closeImageView.setOnClickListener { dismiss() }
        show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs after super, and only when a listener has been set.
        listener?.onCampaignRewardMessageDialogDetachedFromWindow()
    }
}
