package com.zenvitec.buzzad.benefit.pop.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

/**
 * A feed toolbar of the pop, whose menu items show badges.
 */
interface PopToolbarHolder : FeedToolbarHolder {
    fun setCountNotificationBadgeVisibility(type: PopMenuItemType, availableCouponCount: Int)

    fun setNotificationBadgeVisibility(type: PopMenuItemType, visibility: Boolean)
}
