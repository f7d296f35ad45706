/*
 * A menu item view that keeps the base icon and tint but ignores badge updates, so no badge ever
 * shows for it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class DefaultMenuLayout @JvmOverloads constructor(context: Context, @DrawableRes iconResId: Int, @ColorInt tintResId: Int? = null) :
    MenuLayout(context, iconResId, tintResId) {
    override fun updateNotificationBadge(count: Int) {
    }
}
