/*
 * Holds a theme per feed unit id in memory. Any unit without one gets BuzzAdFeed's default theme.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

internal object FeedThemeManager {
    private val themes = mutableMapOf<String, BuzzAdFeedTheme>()

    @JvmStatic
    fun clear() {
        themes.clear()
    }

    @JvmStatic
    fun get(unitId: String): BuzzAdFeedTheme {
        // Falls back on each call, so a theme that has been removed or cleared resolves to the
        // default.
        return themes[unitId] ?: BuzzAdFeed.getDefaultFeedTheme()
    }

    @JvmStatic
    fun remove(unitId: String) {
        themes.remove(unitId)
    }

    @JvmStatic
    fun set(unitId: String, theme: BuzzAdFeedTheme) {
        themes[unitId] = theme
    }
}
