/*
 * Shows a rounded, padded text toast. The three public overloads work out the text and background
 * colour, and each ends in the private show.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent

/**
 * A short message near the bottom of the screen of [view]. A ToastComponent brings its own
 * background colour; plain messages use the dimmer colour.
 */
internal class CustomToast(private val view: View) {
    fun show(message: String) = show(message, ContextCompat.getColor(view.context, R.color.bst_dimmer_base))

    fun show(@StringRes messageRes: Int) = show(view.context.getString(messageRes))

    /**
     * Color.parseColor throws IllegalArgumentException when the component's background is not a
     * colour string it can parse.
     */
    fun show(component: ToastComponent) = show(component.text, Color.parseColor(component.background))

    private fun show(message: String, backgroundColor: Int) {
        val context = view.context
        val textView = TextView(context).apply {
            text = message
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            // Sizes in dp are converted and truncated to whole pixels: at density 2.75, 16 dp
            // gives 44 px and 12 dp gives 33 px.
            setPadding(16.toPxInt(context), 12.toPxInt(context), 16.toPxInt(context), 12.toPxInt(context))
            background = GradientDrawable().apply {
                cornerRadius = 8.toPxFloat(context)
                setColor(backgroundColor)
            }
        }
        Toast(context).apply {
            // Setting a custom view on a toast is deprecated on the platform, so the warning is
            // suppressed.
            @Suppress("DEPRECATION")
            this.view = textView
            duration = Toast.LENGTH_SHORT
            // Centred horizontally and lifted 64 dp above the bottom edge.
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 64.toPxInt(context))
        }.show()
    }
}
