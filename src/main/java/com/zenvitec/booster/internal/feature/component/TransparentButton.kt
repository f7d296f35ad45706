/*
 * Builds a vertical stack of two text views in code: a centred description in the supportive text
 * colour, and a padded button text at size 16. renderView rejects other component types, applies
 * the layout parameters and hides the description when it is empty. It colours the button text
 * with the theme's primary colour and sets a tap listener. The tap passes an Empty action, so the
 * listener alone decides what a tap does.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * A borderless button in the brand colour, with its description above it when there is one. A tap
 * sends an empty action.
 */
internal class TransparentButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val descriptionView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
        gravity = Gravity.CENTER
    }
    private val buttonView = TextView(context).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        val padding = 12.toPxInt(context)
        setPadding(padding, padding, padding, padding)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The description is added first, so in the vertical layout it sits above the button.
        addView(descriptionView)
        addView(buttonView)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is TransparentButtonComponent) {
            throw Exception("TransparentButton renders only a TransparentButtonComponent")
        }
        layoutParams?.let { this.layoutParams = it }
        descriptionView.text = component.description
        // An empty description becomes GONE, not INVISIBLE, so no gap is left above the button.
        descriptionView.visibility = if (component.description.isEmpty()) GONE else VISIBLE
        buttonView.text = component.buttonText
        buttonView.setTextColor(brandColorTheme.getPrimaryColor(context))
        // Each render replaces the previous listener, and with a null listener a tap does nothing.
        buttonView.setOnClickListener { actionListener?.onAction(ComponentView.Action.Empty) }
    }
}
