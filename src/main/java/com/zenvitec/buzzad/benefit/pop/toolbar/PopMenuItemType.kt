package com.zenvitec.buzzad.benefit.pop.toolbar

/**
 * The pop toolbar's menu items that carry a badge.
 */
enum class PopMenuItemType {
    Potto,
    Roulette,
}
