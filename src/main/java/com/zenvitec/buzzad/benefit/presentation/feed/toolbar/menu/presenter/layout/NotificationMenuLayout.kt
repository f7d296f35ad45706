/*
 * Menu item that shows a plain dot badge, with no number, whenever the count is above zero.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class NotificationMenuLayout(context: Context, @DrawableRes val iconResId: Int, @ColorInt val tintResId: Int?) :
    MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        // Zero or negative counts use GONE, so the hidden dot takes no space in the layout.
        if (count > HIDE_BADGE_COUNT) {
            notificationBadge.visibility = View.VISIBLE
        } else {
            notificationBadge.visibility = View.GONE
        }
    }
}
