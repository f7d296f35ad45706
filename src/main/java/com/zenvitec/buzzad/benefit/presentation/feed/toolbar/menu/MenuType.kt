/*
 * The menus a feed toolbar can ask a ToolbarMenuFactory for.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

enum class MenuType {
    ROULETTE,
    SETTINGS,
    INQUIRY,
}
