/*
 * Base FrameLayout for a hover tab that records the tab's x and y position on the window, both
 * starting at 0.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout

abstract class TabFrameLayout(context: Context) : FrameLayout(context) {
    var xOnWindow: Int = 0
    var yOnWindow: Int = 0

    companion object {
        val INITIAL_POSITION = Point(0, 0)
    }
}
