package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

/**
 * How far the benefit hub's app bar is collapsed.
 */
enum class AppBarCollapseState {
    EXPANDED,
    COLLAPSED,
    IDLE,
}
