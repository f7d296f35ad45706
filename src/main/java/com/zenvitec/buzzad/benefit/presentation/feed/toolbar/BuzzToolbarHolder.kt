package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType

/**
 * A feed toolbar with menus, which tells its listener which menu was clicked.
 */
interface BuzzToolbarHolder : FeedToolbarHolder {
    fun interface MenuClickListener {
        fun onClick(type: MenuType)
    }

    fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory)

    fun setToolbarMenuClickListener(toolbarMenuClickListener: MenuClickListener)

    fun updateNotificationBadges()
}
