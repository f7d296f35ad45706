/*
 * Draws a rounded tile with a 32 dp icon above a centered label, plus a small pill badge pinned to
 * the icon's top-right corner. The constructor builds and constrains the three views once.
 * renderView, called through the ComponentView interface, accepts only a RewardButtonComponent; it
 * fills the views, paints the badge in the brand's primary color and forwards taps to the given
 * listener as an empty action.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

internal class RewardButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val labelView: TextView = TextView(context)
    private val iconView: ImageView = ImageView(context).apply {
        adjustViewBounds = true
    }
    private val amountView: TextView = TextView(context)

    init {
        val iconId = ViewCompat.generateViewId()
        val labelId = ViewCompat.generateViewId()
        iconView.id = iconId
        labelView.id = labelId
        addView(
            iconView,
            LayoutParams(LayoutParams.WRAP_CONTENT, 32.toPxInt(context)).also {
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToTop = labelId
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToRight = LayoutParams.PARENT_ID
                // Icon and label form a vertical chain: the icon's bottom points to the label and
                // the label's top to the icon. Packed, they sit together at the center, with 12 dp
                // above the icon and 12 dp below the label.
                it.verticalChainStyle = LayoutParams.CHAIN_PACKED
                it.topMargin = 12.toPxInt(context)
            }
        )
        addView(
            labelView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.topToBottom = iconId
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToRight = LayoutParams.PARENT_ID
                it.bottomMargin = 12.toPxInt(context)
            }
        )

        labelView.setTextColor(ContextCompat.getColor(context, R.color.bst_text_subtle))
        labelView.textSize = 14f
        addView(
            amountView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                // Aligning both top and right edges with the icon makes the badge overlap the
                // icon's top-right corner instead of taking its own space.
                it.topToTop = iconId
                it.rightToRight = iconId
            }
        )
        amountView.setTextColor(Color.WHITE)
        amountView.textSize = 12f
        amountView.typeface = Typeface.DEFAULT_BOLD
        amountView.gravity = Gravity.CENTER
        // A fixed 16 dp height with a 16 dp minimum width keeps a short badge at least square, so
        // the rounded background makes it round; longer text widens it into a pill.
        amountView.height = 16.toPxInt(context)
        amountView.minimumWidth = 16.toPxInt(context)
        amountView.setPadding(4.toPxInt(context), 0, 4.toPxInt(context), 0)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type throws at once, before any layout params or views change.
        if (component !is RewardButtonComponent) {
            throw Exception(Native.a("000026843a3ed0d6d1d117c773b64804054bcf23a081c58a855c8576ca62d9de362860d7329496d509c9e8c0ec7f100233cc7dcf"))
        }
        // The caller's params replace the current ones; a null value keeps the current ones.
        layoutParams?.let { this.layoutParams = it }

        iconView.setImageResource(component.iconId)
        labelView.text = component.title
        // An empty subTitle hides the badge with INVISIBLE, not GONE, so the badge keeps its
        // measured place in the layout.
        if (component.subTitle.isNotEmpty()) {
            amountView.background = GradientDrawable().apply {
                this.setColor(brandColorTheme.getPrimaryColor(context))
                this.cornerRadius = 99.toPxFloat(context)
            }
            amountView.text = component.subTitle
        } else {
            amountView.visibility = View.INVISIBLE
        }
        background = GradientDrawable().apply {
            this.setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            cornerRadius = 8.toPxFloat(context)
        }
        // With a null listener, the tile still takes taps but sends nothing.
        setOnClickListener {
            actionListener?.onAction(ComponentView.Action.Empty)
        }
    }
}
