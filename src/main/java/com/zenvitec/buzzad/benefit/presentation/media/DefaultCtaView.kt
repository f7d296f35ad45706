/*
 * Renders the three call-to-action states into an inflated binding. Each state sets the text, then
 * shows or hides the reward text with its padding and the reward image. The image comes from
 * ParticipatableImageView's theme lookup, or from the pair given to setRewardImageDrawable once
 * that has been called. setRewardText shows the reward text without touching the image, so the
 * image keeps whatever the last render call left.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.databinding.BuzzNativeViewCtaBinding

/**
 * The SDK's call to action: its text, and the reward with its icon while there is one.
 */
class DefaultCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CtaView(context, attrs, defStyleAttr) {
    enum class ImageType { Default, Participated }

    private val binding = BuzzNativeViewCtaBinding.inflate(LayoutInflater.from(context), this, true)

    /** The reward image's own icons (default, participated), in place of the theme's. */
    private var rewardImageDrawables: Pair<Drawable, Drawable>? = null

    override fun renderViewRewardAvailableState(ctaText: String, reward: Int) {
        binding.textCta.text = ctaText
        // The amount is formatted into a string resource; CtaPresenter sends a reward of 0 to the
        // no-reward state instead.
        binding.textReward.text = context.getString(R.string.buzz_native_cta_reward, reward)
        showReward(true)
        showRewardImage(ImageType.Default)
    }

    override fun renderViewRewardNotAvailableState(ctaText: String) {
        binding.textCta.text = ctaText
        showReward(false)
        // Unlike the other states this hides the image, and showRewardImage shows it again.
        binding.imageReward.visibility = View.GONE
    }

    override fun renderViewParticipatedState(ctaText: String) {
        binding.textCta.text = ctaText
        showReward(false)
        showRewardImage(ImageType.Participated)
    }

    fun showRewardImage(imageType: ImageType) {
        binding.imageReward.visibility = View.VISIBLE
        val drawables = rewardImageDrawables
        if (drawables == null) {
            binding.imageReward.setParticipated(imageType == ImageType.Participated)
        } else {
            binding.imageReward.setImageDrawable(if (imageType == ImageType.Participated) drawables.second else drawables.first)
        }
    }

    /**
     * Takes effect at the next render or showRewardImage call; the image already shown does not
     * change.
     */
    fun setRewardImageDrawable(defaultDrawable: Drawable, participatedDrawable: Drawable) {
        rewardImageDrawables = defaultDrawable to participatedDrawable
    }

    /** The text beside the reward image, in place of an amount. */
    fun setRewardText(text: String?) {
        binding.textReward.text = text
        showReward(true)
    }

    private fun showReward(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.textReward.visibility = visibility
        binding.rewardPadding.visibility = visibility
    }
}
