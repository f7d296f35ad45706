/*
 * Restyles the Snackbar in place and returns it for chaining. It gets a rounded dark background,
 * equal margins taken from the module's dimensions, and a brand-coloured action.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * A floating snackbar: rounded, dark, inset from the screen edges, with the action in the brand
 * colour.
 */
fun Snackbar.materialStyle(context: Context): Snackbar {
    val margin = context.resources.getDimensionPixelSize(R.dimen.zenvitec_phantombox_space_16)
    // Replacing the background drops the default one, so both the corner radius and the colour
    // come from here.
    view.background = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(R.dimen.zenvitec_phantombox_corner_radius_8)
        setColor(ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_base))
    }
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(margin, margin, margin, margin)
    setActionTextColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_brand_primary))
    return this
}
