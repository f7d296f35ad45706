package io.eldavik.hover

import android.graphics.Point

/**
 * Where the collapsed tab rests: on one side of the screen at a fraction of its height. The point
 * is worked out from the current screen size on each call.
 */
class SideDock(private val hoverView: HoverView, private val hoverConfig: HoverConfig, private val sidePosition: SidePosition) {

    fun position(): Point = sidePosition.calculateDockPosition(hoverView.screenSize, hoverConfig)

    fun sidePosition(): SidePosition = sidePosition

    /**
     * side 0 is the left edge and 1 the right edge; verticalDockPositionPercentage places the tab's
     * top at that fraction of the screen height.
     */
    class SidePosition(val side: Int, val verticalDockPositionPercentage: Float) {

        /**
         * The tab's top-left corner, with its visible part (the tab less its padding) the given
         * margin away from the screen edge.
         */
        fun calculateDockPosition(screenSize: Point, hoverConfig: HoverConfig): Point {
            val x = if (side == 0) {
                hoverConfig.marginBetweenIconAndScreenEdge - hoverConfig.tabPaddingSize
            } else {
                screenSize.x - hoverConfig.marginBetweenIconAndScreenEdge - hoverConfig.tabSize + hoverConfig.tabPaddingSize
            }
            return Point(x, (screenSize.y * verticalDockPositionPercentage).toInt())
        }
    }
}
