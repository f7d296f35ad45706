/*
 * Recolors a view's background, either by changing the background drawable's own color or by
 * setting a color filter on it. changeBackgroundColor handles ShapeDrawable, GradientDrawable and
 * ColorDrawable backgrounds and leaves any other drawable as it is.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewUtil {

    fun View.changeBackgroundColor(
        @ColorRes colorRes: Int
    ) {
        val background = background
        if (background is ShapeDrawable) {
            background.paint.color = ContextCompat.getColor(context, colorRes)
        } else if (background is GradientDrawable) {
            // mutate() gives this view its own drawable state, so other views built from the same
            // resource keep their color.
            val gradientDrawable = background.mutate() as GradientDrawable
            gradientDrawable.setColor(ContextCompat.getColor(context, colorRes))
            setBackground(gradientDrawable)
        } else if (background is ColorDrawable) {
            background.color = ContextCompat.getColor(context, colorRes)
        }
    }

    /**
     * The same tint, in the call form ViewUtil.changeBackgroundTint(view, color).
     */
    @JvmName("changeBackgroundTintOf")
    fun changeBackgroundTint(view: View, color: Int) = view.changeBackgroundTint(color)

    /**
     * Needs a non-null background. The plain (view, color) overload is renamed for the JVM because
     * it compiles to the same signature as this one.
     */
    fun View.changeBackgroundTint(
        color: Int
    ) {
        // BlendModeColorFilter exists only from API 29 (Q), so older versions use the PorterDuff
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.colorFilter =
                BlendModeColorFilter(color, BlendMode.SRC)
        } else {
            background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
        }
    }
}
