/*
 * Turns raw AppBarLayout offset callbacks into three states and passes only changes of state to
 * subclasses: offset zero is expanded, an offset reaching the full scroll range is collapsed, and
 * anything between is idle.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarCollapseListener : AppBarLayout.OnOffsetChangedListener {
    private var currentState = AppBarCollapseState.EXPANDED

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val newState = if (offset == 0) {
            AppBarCollapseState.EXPANDED
        } else if (abs(offset) >= appBarLayout.totalScrollRange) {
            AppBarCollapseState.COLLAPSED
        } else {
            AppBarCollapseState.IDLE
        }

        // State starts as EXPANDED, so an initial callback with offset zero reports nothing.
        if (currentState != newState) {
            onStateChanged(appBarLayout, newState)
            currentState = newState
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarCollapseState)
}
