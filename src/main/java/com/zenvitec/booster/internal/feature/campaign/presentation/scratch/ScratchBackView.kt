/*
 * A rounded text tile that shows the scratch card's result centred in bold.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.library.ui.toPxFloat

/**
 * The scratch card's face under the overlay: the result text in the brand colour.
 */
internal class ScratchBackView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attributeSet, defStyleAttr) {
    /**
     * Every call reapplies the text and the whole style, so the view can be reused for a new
     * result. The text size of 20 is in scaled pixels, and the background is a new drawable with a
     * radius of 12 passed through toPxFloat.
     */
    fun renderView(text: String, brandColorTheme: BrandColorTheme) {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(brandColorTheme.getPrimaryColor(context))
        background = GradientDrawable().apply {
            cornerRadius = 12.toPxFloat(context)
            setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
        }
    }
}
