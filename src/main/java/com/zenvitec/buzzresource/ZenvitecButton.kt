/*
 * Builds a pressable text view's look from a ZenvitecButtonConfig: applyConfig reads the config
 * and installs a ripple background of rounded GradientDrawables plus a pressed/default text
 * ColorStateList. The property initializer runs before the init block, so the applyConfig call in
 * init sees a built config; after that, each assignment through the setter calls applyConfig
 * again. The corner radius is read from the current config while the drawables are made, so both
 * shapes share one radius.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view whose background and text colors come from zenvitecButtonConfig. Assigning a new config
 * rebuilds both at once.
 */
open class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Defaults to a config from a fresh Builder, so it holds the library's resource colors and
     * radius; an initializer writes the backing field directly, so the setter does not run here.
     */
    var zenvitecButtonConfig: ZenvitecButtonConfig = ZenvitecButtonConfig.Builder(context).build()
        set(value) {
            // The field must be stored before applyConfig, which reads zenvitecButtonConfig and
            // not the setter's parameter.
            field = value
            applyConfig()
        }

    init {
        applyConfig()
    }

    private fun applyConfig() {
        // Replaces the whole background, so a background set earlier from XML or code is
        // discarded.
        background = buildBackgroundDrawable(
            defaultButtonColor = zenvitecButtonConfig.defaultButtonColor,
            pressedButtonColor = zenvitecButtonConfig.pressedButtonColor,
            rippleButtonColor = zenvitecButtonConfig.rippleButtonColor,
        )
        setTextColor(
            buildColorStateList(
                defaultColor = zenvitecButtonConfig.defaultTextColor,
                pressedColor = zenvitecButtonConfig.pressedTextColor,
            )
        )
    }

    private fun buildBackgroundDrawable(
        @ColorInt defaultButtonColor: Int,
        @ColorInt pressedButtonColor: Int,
        @ColorInt rippleButtonColor: Int,
    ): Drawable {
        return buildRippleBackgroundDrawable(
            defaultButtonColor = defaultButtonColor,
            pressedButtonColor = pressedButtonColor,
            rippleButtonColor = rippleButtonColor,
        )
    }

    private fun buildColorStateList(
        @ColorInt defaultColor: Int,
        @ColorInt pressedColor: Int,
    ): ColorStateList {
        // State specs are matched in order and the first match wins; the negative attribute means
        // "not pressed", so the two specs cover every state: a pressed view gets pressedColor, and
        // any other view gets defaultColor.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_pressed),
            ),
            intArrayOf(
                pressedColor,
                defaultColor,
            )
        )
    }

    private fun buildRippleBackgroundDrawable(
        @ColorInt defaultButtonColor: Int,
        @ColorInt pressedButtonColor: Int,
        @ColorInt rippleButtonColor: Int,
    ): Drawable {
        val defaultDrawable = GradientDrawable().apply {
            setColor(defaultButtonColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        val pressedDrawable = GradientDrawable().apply {
            setColor(pressedButtonColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        // RippleDrawable draws defaultDrawable as its content and uses the third argument as its
        // mask, so ripples in rippleButtonColor are clipped to the rounded shape.
        return RippleDrawable(
            ColorStateList.valueOf(rippleButtonColor),
            defaultDrawable,
            pressedDrawable,
        )
    }

    private fun buildStateListBackgroundDrawable(
        @ColorInt defaultButtonColor: Int,
        @ColorInt pressedButtonColor: Int,
    ): Drawable {
        val defaultDrawable = GradientDrawable().apply {
            setColor(defaultButtonColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        val pressedDrawable = GradientDrawable().apply {
            setColor(pressedButtonColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        return StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_pressed),
                pressedDrawable,
            )
            addState(
                StateSet.WILD_CARD,
                defaultDrawable,
            )
        }
    }
}
