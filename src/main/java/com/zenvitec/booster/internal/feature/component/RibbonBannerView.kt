/*
 * Displays one ribbon banner and turns a click on it into a tracked event plus navigation.
 * renderView styles the title, button and background from the component's type and the given
 * color, sets the texts, and installs the click listener. A click builds a key resolver over the
 * component's fields. The same resolver feeds both the tracked TARGET value and
 * ActivityNavigator.navigate.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstRibbonBannerBinding
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.goggles.Native

internal class RibbonBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated once at construction, so every renderView call restyles the same child views rather
     * than creating new ones.
     */
    private val binding = BstRibbonBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(
        ribbonBannerComponent: RibbonBannerComponent,
        color: Int,
        index: Int,
    ) {
        // UNKNOWN hides the view and returns early, so neither the texts nor a click listener are
        // set for it.
        when (ribbonBannerComponent.type) {
            // In this style the passed color fills the whole background and tints the button text,
            // with the button drawn as a light rounded shape.
            RibbonBannerComponent.Type.BANNER_EMPHASIS -> {
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
                binding.button.background =
                    GradientDrawable().apply {
                        // 16 is converted to pixels for the current screen density by toPxFloat.
                        cornerRadius = 16.toPxFloat(context)
                        setColor(ContextCompat.getColor(context, R.color.bst_background_baby_light))
                    }
                binding.button.setTextColor(color)
                binding.root.setBackgroundColor(color)
            }
            // In this style the colors are reversed: the passed color fills the button, and the
            // background uses the subtle color.
            RibbonBannerComponent.Type.BUTTON_EMPHASIS -> {
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.bst_text_subtle))
                binding.button.background =
                    GradientDrawable().apply {
                        cornerRadius = 16.toPxFloat(context)
                        setColor(color)
                    }
                binding.button.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            }
            RibbonBannerComponent.Type.UNKNOWN -> {
                binding.root.visibility = View.GONE
                return
            }
        }
        binding.title.text = ribbonBannerComponent.title
        binding.button.text = ribbonBannerComponent.buttonText
        // The listener is replaced on each render, so a click always uses the component and index
        // from the most recent call.
        binding.root.setOnClickListener {
            onBannerClick(ribbonBannerComponent, index = index, clickedView = it)
        }
    }

    private fun onBannerClick(
        component: RibbonBannerComponent,
        index: Int,
        clickedView: View,
    ) {
        // Resolves navigation parameters requested by the navigator from the banner component
        val resolver =
            { key: String? ->
                when (key) {
                    // Each key from Native.a maps to one component field; any other key, including
                    // null, resolves to null.
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") -> component.campaignId
                    Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") -> component.destination
                    Native.a("0000239eefd6ed91797758e1339b92bdbe396056") -> component.deeplink
                    else -> null
                }
            }

        // A new navigator is created for each click from this view's context.
        val activityNavigator = ActivityNavigator(context)
        // The TARGET value comes from the same resolver later passed to navigate, so the event
        // records the target that navigation is given.
        UserEventTracker.track(
            type = UserEventType.RIBBON_BANNER_CLICK,
            values =
                mapOf(
                    UserEventValueKey.TARGET to activityNavigator.getTarget(resolver),
                    UserEventValueKey.LOCATION to component.position.location,
                    UserEventValueKey.INDEX to index,
                ),
        )

        activityNavigator.navigate(context, resolver)
    }
}
