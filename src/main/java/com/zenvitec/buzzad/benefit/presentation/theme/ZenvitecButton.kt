/*
 * Builds a themed button from two XML attributes, a color variant and a corner radius, plus the
 * current BuzzAdTheme, and hands the result to the inherited zenvitecButtonConfig. The init block
 * reads the attributes once and then calls applyButtonConfig. setTheme swaps the theme and runs
 * applyButtonConfig again. The variant and radius stay as read at construction, so only the theme
 * can change afterwards.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.ZenvitecButtonConfig

class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : com.zenvitec.buzzresource.ZenvitecButton(context, attrs, defStyleAttr) {
    /**
     * Starts as BuzzAdTheme.globalTheme and changes only through setTheme.
     */
    private var theme: BuzzAdTheme
    private var colorVariant: Int = 0
    private var cornerRadius: Float = 0.0f

    init {
        theme = BuzzAdTheme.globalTheme
        // Styled attributes are read with 0 for both default style arguments, so only the XML
        // attrs and the context theme supply values.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecButton, 0, 0)
        attributes.run {
            try {
                // With no attribute set, the variant is 0, the theme-colored style.
                colorVariant = getInteger(R.styleable.ZenvitecButton_zenvitecColorVariant, 0)
                // With no attribute set, the radius is the bzv_corner_radius_8 dimension, already
                // converted to pixels by getDimension.
                cornerRadius = getDimension(R.styleable.ZenvitecButton_zenvitecCornerRadius,
                    resources.getDimension(R.dimen.bzv_corner_radius_8))
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }
        // This must run after both fields are read, so the builder sees the parsed variant and
        // radius.
        applyButtonConfig()
    }

    private fun applyButtonConfig() {
        // Variant 0 takes its colors from the theme's primary shades. Variant 1 takes fixed
        // overlay and text colors from resources. Any other value yields null, so a variant of 2
        // keeps whatever config the button already had.
        when (colorVariant) {
            0 -> {
                ZenvitecButtonConfig.Builder(context).run {
                    defaultButtonColor(theme.colorPrimaryLightest(context))
                    pressedButtonColor(theme.colorPrimaryLighter(context))
                    rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                    defaultTextColor(theme.colorPrimary(context))
                    pressedTextColor(theme.colorPrimaryDark(context))
                    cornerRadius(cornerRadius)
                }.build()
            }
            1 -> {
                ZenvitecButtonConfig.Builder(context).run {
                    defaultButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_lightest))
                    pressedButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_pressed))
                    rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                    defaultTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                    pressedTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                    cornerRadius(cornerRadius)
                }.build()
            }
            else -> null
        }?.let { zenvitecButtonConfig = it }
        // Runs even when no config was assigned, so a redraw is always requested.
        invalidate()
    }

    /**
     * Only variant 0 reads the theme, so for variant 1 this rebuilds the same colors.
     */
    fun setTheme(theme: BuzzAdTheme) {
        this.theme = theme
        applyButtonConfig()
    }

    companion object
}
