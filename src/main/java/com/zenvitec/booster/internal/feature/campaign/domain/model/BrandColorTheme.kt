/*
 * Holds a light and a dark color string for each of three roles: primary, secondary and secondary
 * variant. Each getter picks the dark string when the night-mode bits of the given context's
 * configuration say night mode is on, and otherwise the light one, then turns it into a packed
 * color int.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class BrandColorTheme(
    private val primaryColor: String,
    private val secondaryColor: String,
    private val secondaryVariantColor: String,
    private val darkPrimaryColor: String,
    private val darkSecondaryColor: String,
    private val darkSecondaryVariantColor: String,
) : Parcelable {
    /**
     * The night-mode flag is read again on every call, so the result follows configuration
     * changes. Color.parseColor throws IllegalArgumentException if the chosen string is not a
     * color format it recognises.
     */
    fun getPrimaryColor(context: Context): Int {
        return Color.parseColor(
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) darkPrimaryColor
            else primaryColor,
        )
    }

    fun getSecondaryColor(context: Context): Int {
        return Color.parseColor(
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) darkSecondaryColor
            else secondaryColor,
        )
    }

    fun getSecondaryVariantColor(context: Context): Int {
        return Color.parseColor(
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) darkSecondaryVariantColor
            else secondaryVariantColor,
        )
    }
}
