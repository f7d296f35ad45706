package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints the daily reward's drawables in the feed theme's colours.
 */
internal object DailyRewardThemeHelper {
    /** A colour of 0 (the theme sets none) leaves the drawable as it is. */
    fun setTint(context: Context, drawable: Drawable?, @ColorRes colorRes: Int) {
        if (drawable == null || colorRes == 0) return
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorRes))
    }
}
