/*
 * Base view for a toolbar menu item: it inflates one item layout holding an icon and three badge
 * forms, sets the icon and an optional tint on creation, and adds that layout as its only child.
 * Subclasses decide from a count, through updateNotificationBadge, which of the badge views to
 * show.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.presentation.feed.R

abstract class MenuLayout(context: Context, @DrawableRes iconResId: Int, @ColorInt tintResId: Int? = null) :
    RelativeLayout(context) {

    /**
     * Inflated without a parent and attached in init, so the badge views found below exist before
     * any subclass uses them.
     */
    private val rootView = View.inflate(context, R.layout.zenvitec_feed_view_feed_toolbar_menu_item, null)
    val notificationBadge: ImageView = rootView.findViewById(R.id.notificationBadge)
    val countNotificationBadgeLayout: LinearLayout = rootView.findViewById(R.id.countNotificationBadgeLayout)
    val countNotificationBadgeNinePlus: ImageView = rootView.findViewById(R.id.countNotificationBadgeNinePlus)
    val countNotificationBadge: TextView = rootView.findViewById(R.id.countNotificationBadge)

    companion object {
        const val HIDE_BADGE_COUNT = 0
        const val SHOW_BADGE_COUNT = 1
    }
    /**
     * Looked up on every access rather than cached.
     */
    private val icon: ImageView
        get() = rootView.findViewById(R.id.menuIcon)

    init {
        icon.setImageResource(iconResId)
        tintResId?.let {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(it))
        }
        addView(rootView)
    }

    abstract fun updateNotificationBadge(count: Int)

    private fun hasTint() = ImageViewCompat.getImageTintList(icon) != null

    /**
     * Recolors only when a tint already exists, either from the constructor or from setTint; an
     * untinted icon keeps its own colors.
     */
    internal fun changeTint(tintResId: Int) {
        if (hasTint()) setTint(tintResId)
    }

    fun setTint(tintResId: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tintResId))
    }
}
