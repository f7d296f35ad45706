/*
 * Menu item whose badge shows the count as a number, or switches to a nine-plus image once the
 * count passes nine.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class NumberNotificationMenuLayout(context: Context, @DrawableRes val iconResId: Int, @ColorInt val tintResId: Int?) :
    MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        if (count > HIDE_BADGE_COUNT) {
            countNotificationBadgeLayout.visibility = View.VISIBLE

            // For 12 the nine-plus image shows and the text hides; for 5 the text reads 5. Each
            // branch sets both views, so a stale one is not left visible.
            if (count > 9) {
                countNotificationBadgeNinePlus.visibility = View.VISIBLE
                countNotificationBadge.visibility = View.GONE
            } else {
                countNotificationBadgeNinePlus.visibility = View.GONE
                countNotificationBadge.visibility = View.VISIBLE
                countNotificationBadge.text = count.toString()
            }
        } else {
            countNotificationBadgeLayout.visibility = View.GONE
        }
    }
}
