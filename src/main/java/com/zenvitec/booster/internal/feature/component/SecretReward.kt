/*
 * Shows a two-panel reward by inflating a layout binding into this ConstraintLayout and passing
 * each side's fields from the component to that side's child renderView. The left panel gets the
 * coins icon and index 0, and the right gets the money bag icon and index 1. Both panels use the
 * theme's primary color for button text and the same action listener. Each background comes from a
 * color string parsed by Color.parseColor, which throws IllegalArgumentException when it can't
 * parse the string.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstSecretRewardBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.goggles.Native

internal class SecretReward @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    /**
     * Inflated once with attachToRoot true, so the children are added at construction and each
     * later renderView only updates them.
     */
    private val binding = BstSecretRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type is rejected before either panel is touched.
        if (component !is SecretRewardComponent) {
            throw Exception(Native.a("00002699495d59ee1b364a39e3fe1387c9d63903223dc01c8768d16e883cfb753e206fa3dcc75e446f9abf57ce2670ec9d4d7b36"))
        }

        // The left and right calls differ only in their icon, their component fields and their
        // index.
        binding.left.renderView(
            icon = R.drawable.bst_ic_coins,
            imageUrl = component.leftImageUrl,
            text = component.leftText,
            state = component.leftState,
            buttonText = component.leftButtonText,
            buttonTextColor = brandColorTheme.getPrimaryColor(context),
            backgroundColor = Color.parseColor(component.leftBackgroundColor),
            actionListener = actionListener,
            actionUrl = component.leftActionUrl,
            index = 0
        )

        binding.right.renderView(
            icon = R.drawable.bst_ic_money_bag,
            imageUrl = component.rightImageUrl,
            text = component.rightText,
            state = component.rightState,
            buttonText = component.rightButtonText,
            buttonTextColor = brandColorTheme.getPrimaryColor(context),
            backgroundColor = Color.parseColor(component.rightBackgroundColor),
            actionListener = actionListener,
            actionUrl = component.rightActionUrl,
            index = 1
        )
    }
}
