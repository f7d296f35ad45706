/*
 * Draws one secret reward as an inflated layout whose background is a rounded rectangle in the
 * given colour. renderView fills the injected loader, tags the view with its index and shows
 * either the fallback icon or the loaded image. It sets the texts and enables the button only for
 * the Enabled state. A tap on the button sends a FetchUrl action carrying the reward's URL to the
 * listener, if one was given.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstSecretRewardItemBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.toPxFloat
import javax.inject.Inject

/**
 * One secret reward: its image, text and button. Only an enabled reward opens, by fetching its
 * action URL.
 */
internal class SecretRewardItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    @Inject
    lateinit var imageLoader: ImageLoader

    private val binding = BstSecretRewardItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(
        @DrawableRes icon: Int,
        imageUrl: String?,
        text: String,
        state: SecretRewardComponent.State,
        buttonText: String,
        buttonTextColor: Int,
        backgroundColor: Int,
        actionListener: ComponentView.ActionListener?,
        actionUrl: String,
        index: Int,
    ) {
        BuzzBooster.getBuzzBoosterComponent().inject(this)
        tag = index
        background = GradientDrawable().apply {
            cornerRadius = 12.toPxFloat(context)
            setColor(backgroundColor)
        }
        // A null or empty URL falls back to the icon resource, so the image is never left unset.
        if (imageUrl.isNullOrEmpty()) {
            binding.image.setImageResource(icon)
        } else {
            imageLoader.loadImage(binding.image, imageUrl)
        }
        binding.title.text = text
        binding.rewardButton.text = buttonText
        val enabled = state == SecretRewardComponent.State.Enabled
        // Any state other than Enabled gets the disabled text colour and a disabled button, so its
        // click listener does not fire on taps.
        binding.rewardButton.setTextColor(if (enabled) buttonTextColor else ContextCompat.getColor(context, R.color.bst_text_disabled))
        binding.rewardButton.isEnabled = enabled
        binding.rewardButton.setOnClickListener {
            actionListener?.onAction(ComponentView.Action.FetchUrl(actionUrl))
        }
    }
}
