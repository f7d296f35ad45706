/*
 * Holds the immutable colors and corner radius that ZenvitecButton turns into its background and
 * text colors. The constructor is private, so instances come only from Builder. The Builder
 * resolves each default from the library's color and dimension resources when it is created. Each
 * setter overwrites one value and returns the same Builder for chaining, and build copies the
 * current values into a new config. Setter calls made after build do not change configs already
 * built.
 */
package com.zenvitec.buzzresource

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

class ZenvitecButtonConfig private constructor(
    @ColorInt val defaultButtonColor: Int,
    @ColorInt val pressedButtonColor: Int,
    @ColorInt val rippleButtonColor: Int,
    @ColorInt val defaultTextColor: Int,
    @ColorInt val pressedTextColor: Int,
    val cornerRadius: Float,
) {
    /**
     * The Context is used only while the defaults are initialized and is not kept by the Builder.
     */
    class Builder(context: Context) {
        @ColorInt
        private var defaultButtonColor: Int =
            ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_lightest,)
        @ColorInt
        private var pressedButtonColor: Int =
            ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_pressed,)
        @ColorInt
        private var rippleButtonColor: Int =
            ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_ripple,)
        @ColorInt
        private var defaultTextColor: Int =
            ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_base,)
        /**
         * Uses the same color resource as defaultTextColor, so unless pressedTextColor is set, the
         * text keeps its color when pressed.
         */
        @ColorInt
        private var pressedTextColor: Int =
            ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_base,)
        /**
         * getDimension returns the value already converted to pixels for the current display, as a
         * Float that may have a fraction.
         */
        private var cornerRadius: Float = context.resources.getDimension(R.dimen.zenvitec_phantombox_corner_radius_8,)

        fun defaultButtonColor(@ColorInt defaultButtonColor: Int): Builder {
            this.defaultButtonColor = defaultButtonColor
            return this
        }

        fun pressedButtonColor(@ColorInt pressedButtonColor: Int): Builder {
            this.pressedButtonColor = pressedButtonColor
            return this
        }

        fun rippleButtonColor(@ColorInt rippleButtonColor: Int): Builder {
            this.rippleButtonColor = rippleButtonColor
            return this
        }

        fun defaultTextColor(@ColorInt defaultTextColor: Int): Builder {
            this.defaultTextColor = defaultTextColor
            return this
        }

        fun pressedTextColor(@ColorInt pressedTextColor: Int): Builder {
            this.pressedTextColor = pressedTextColor
            return this
        }

        fun cornerRadius(cornerRadius: Float): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        fun build(): ZenvitecButtonConfig {
            return ZenvitecButtonConfig(
                defaultButtonColor = this.defaultButtonColor,
                pressedButtonColor = this.pressedButtonColor,
                rippleButtonColor = this.rippleButtonColor,
                defaultTextColor = this.defaultTextColor,
                pressedTextColor = this.pressedTextColor,
                cornerRadius = this.cornerRadius,
            )
        }
    }
}
