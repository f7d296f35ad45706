/*
 * A button built on the resource library's ZenvitecButton that reads a color variant and a corner
 * radius from XML attributes and turns them into a ZenvitecButtonConfig. Variant 0 takes its
 * colors from the current BuzzAdTheme, using the light primary color for the background and the
 * primary color for the text. Variant 1 uses fixed overlay and base-text colors from the resource
 * library. Any other variant leaves the existing config untouched. setTheme swaps the theme and
 * rebuilds the config, but the visible colors change only for variant 0.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.ZenvitecButtonConfig

class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : com.zenvitec.buzzresource.ZenvitecButton(context, attrs, defStyleAttr) {

    companion object

    /**
     * Read once in init from the styled attributes and set to 0 when the attribute is absent.
     */
    private val colorVariant: Int
    /**
     * Defaults to the library's zenvitec_phantombox_corner_radius_8 dimension when the attribute
     * is not given.
     */
    private val cornerRadius: Float

    /**
     * Declared above the init block, so Kotlin assigns it first and applyButtonConfig in init
     * already sees the global theme.
     */
    private var theme: BuzzAdTheme = BuzzAdTheme.globalTheme

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BuzzExtauthZenvitecButton, 0, 0)
        try {
            colorVariant =
                array.getInteger(
                    R.styleable.BuzzExtauthZenvitecButton_buzzExtauthZenvitecColorVariant,
                    0,
                )
            cornerRadius =
                array.getDimension(
                    R.styleable.BuzzExtauthZenvitecButton_buzzExtauthZenvitecCornerRadius,
                    array.resources.getDimension(com.zenvitec.buzzresource.R.dimen.zenvitec_phantombox_corner_radius_8),
                )
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            array.recycle()
        }

        // Applies a config at construction, so the button is styled before setTheme is ever
        // called.
        applyButtonConfig()
    }

    fun setTheme(buzzAdTheme: BuzzAdTheme) {
        this.theme = buzzAdTheme
        applyButtonConfig()
    }

    private fun applyButtonConfig() {
        // In this branch the pressed background and text colors equal the default ones, so only
        // the ripple color differs between states.
        if (colorVariant == 0) {
            val zenvitecButtonConfig =
                ZenvitecButtonConfig.Builder(context)
                    .defaultButtonColor(theme.colorPrimaryLight(context))
                    .pressedButtonColor(theme.colorPrimaryLight(context))
                    .rippleButtonColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_background_overlay_ripple,
                        ),
                    )
                    .defaultTextColor(theme.colorPrimary(context))
                    .pressedTextColor(theme.colorPrimary(context))
                    .cornerRadius(cornerRadius)
                    .build()
            this.zenvitecButtonConfig = zenvitecButtonConfig
        } else if (colorVariant == 1) {
            val zenvitecButtonConfig =
                ZenvitecButtonConfig.Builder(context)
                    .defaultButtonColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_background_overlay_lightest,
                        ),
                    )
                    .pressedButtonColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_background_overlay_pressed,
                        ),
                    )
                    .rippleButtonColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_background_overlay_ripple,
                        ),
                    )
                    .defaultTextColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_text_base,
                        ),
                    )
                    .pressedTextColor(
                        ContextCompat.getColor(
                            context,
                            com.zenvitec.buzzresource.R.color.zenvitec_phantombox_text_base,
                        ),
                    )
                    .cornerRadius(cornerRadius)
                    .build()
            this.zenvitecButtonConfig = zenvitecButtonConfig
        }

        // Requests a redraw even when neither variant branch matched.
        invalidate()
    }
}
