/*
 * Draws a campaign action as a themed button plus a status text and wires up its click. The
 * ComponentView entry point casts the generic component, takes the brand's primary colour and
 * turns a click into a FetchUrl action for the listener. The direct renderView can also track a
 * user event before the callback runs. Each call restyles the button from scratch, so the same
 * view can be rendered again with a changed action.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignActionBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.toPxFloat

/**
 * A campaign page's action button with its status line. An enabled button is filled with the
 * theme colour and tracks its click; a disabled one is grey and does nothing.
 */
internal class CampaignActionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val binding = BstCampaignActionBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(
        action: CampaignAction,
        themeColor: Int,
        eventType: UserEventType?,
        onClickListener: () -> Unit,
    ) {
        visibility = if (action.visibility) VISIBLE else GONE
        binding.actionStatusTextView.text = action.statusMessage
        binding.actionButton.text = action.text
        binding.actionButton.setTextColor(ContextCompat.getColor(context, if (action.enable) R.color.bst_text_overlay else R.color.bst_text_supportive))
        // A new drawable is built on every render; its corner radius is 8 passed through
        // toPxFloat.
        binding.actionButton.background = GradientDrawable().apply {
            cornerRadius = 8.toPxFloat(context)
            setColor(if (action.enable) themeColor else ContextCompat.getColor(context, R.color.bst_background_moderate))
        }
        if (action.enable) {
            // This replaces any earlier listener, so repeated renders never stack handlers. A null
            // eventType skips tracking but still calls onClickListener.
            binding.actionButton.setOnClickListener {
                eventType?.let { UserEventTracker.track(it) }
                onClickListener()
            }
        } else {
            // Android's setOnClickListener marks the view clickable even when given null, so
            // isClickable is cleared afterwards. Swapping these two lines would leave the disabled
            // button clickable.
            binding.actionButton.setOnClickListener(null)
            binding.actionButton.isClickable = false
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        layoutParams?.let { this.layoutParams = it }
        // Throws ClassCastException if the component is not a CampaignAction. No event type is
        // passed on this path, so its clicks are not tracked, and with a null actionListener a
        // click does nothing.
        val action = component as CampaignAction
        renderView(action, brandColorTheme.getPrimaryColor(context), null) {
            actionListener?.onAction(ComponentView.Action.FetchUrl(action.actionUrl))
        }
    }
}
