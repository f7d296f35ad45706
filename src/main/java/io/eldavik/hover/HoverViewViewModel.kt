/*
 * Works out where the collapsed hover tab and its message preview sit, and keeps the dock position
 * in SharedPreferences. getCalculatedPosition turns a drag or throw point into an edge side and a
 * clamped vertical percentage, using the bounding helpers below. getCurrentPreviewPosition places
 * the preview beside collapsedDock. restore and save return early until setHoverContent supplies
 * content, and initCollapsedDock creates the dock at most once.
 */
package io.eldavik.hover

import android.content.SharedPreferences
import android.graphics.Point
import io.eldavik.hover.animation.GestureBlackBox

class HoverViewViewModel(val gestureBlackBox: GestureBlackBox,
                                  private val sharedPreference: SharedPreferences,
                                  private val hoverConfig: HoverConfig,
                                  private val initialDockPosition: SideDock.SidePosition? = null) {
    var hoverContent: HoverContent? = null
    var collapsedDock: SideDock? = null
    fun getMinVerticalPercent(): Float = MIN_TAB_VERTICAL_POSITION
    val minYPosition: Double
        get() = hoverConfig.tabSize * 0.0

    /**
     * This is the highest allowed top position as a fraction of the height, so the whole tab stays
     * on screen: tabSize 100 with maxY 2000 gives 0.95.
     */
    fun getMaxVerticalPercent(maxY: Int) = 1f - hoverConfig.tabSize.toFloat() / maxY

    /**
     * Returns the docking point, the side (0 for left, 1 for right) and the vertical percentage.
     * For example, take tabSize 100, maxSize (1080, 2000), no throw, x 700 and y 1000: the
     * percentage is 0.5, and 540 <= 700 gives side 1. The point is (1080, 1050), where y adds half
     * a tab.
     */
    fun getCalculatedPosition(maxSize: Point, x: Int, y: Int): Triple<Point, Float, Float> {
        var yVerticalPositionPercent = getBoundedYPosition(maxSize.y, y).toFloat() / maxSize.y
        // 0 docks to the left edge, 1 to the right edge
        var dockSide = 0f
        if (gestureBlackBox.isThrowing) {
            yVerticalPositionPercent = gestureBlackBox.targetYPosition / maxSize.y
            // During a throw the gesture decides both values, and a diffX of zero or less docks to
            // the right edge.
            if (gestureBlackBox.diffX <= 0) dockSide = 1f
        } else if (maxSize.x / 2 <= x) {
            dockSide = 1f
        }
        yVerticalPositionPercent = getBoundedVerticalPositionPercent(maxSize.y, yVerticalPositionPercent)
        return Triple(
                Point(
                        (maxSize.x * dockSide).toInt(),
                        (maxSize.y * yVerticalPositionPercent + hoverConfig.tabSize / 2).toInt()
                ),
                dockSide,
                yVerticalPositionPercent
        )

    }

    fun getCurrentPreviewPosition(tabMessageViewWidth: Int): Point? = collapsedDock?.let {
        when (it.sidePosition().side) {
            // On a left dock the preview starts past the tab's right edge, pulled back by both
            // paddings and pushed out by the icon-to-preview margin.
            0 -> {
                Point(
                        it.position().x + hoverConfig.tabSize - hoverConfig.tabPaddingSize - hoverConfig.tabMessageViewSidePaddingSize + hoverConfig.marginBetweenIconAndPreview,
                        it.position().y)
            }
            1 -> {
                // On a right dock the preview must end left of the tab, so its own width is
                // subtracted.
                Point(
                        it.position().x - tabMessageViewWidth + hoverConfig.tabPaddingSize + hoverConfig.tabMessageViewSidePaddingSize - hoverConfig.marginBetweenIconAndPreview,
                        it.position().y)
            }
            else -> null
        }
    }

    fun getMaxYPosition(maxY: Int) =
            maxY - hoverConfig.tabSize * 0.5

    /**
     * Clamps y between minYPosition and maxY minus half a tab: with maxY 2000 and tabSize 100,
     * 1990 becomes 1950 and -5 becomes 0.0.
     */
    fun getBoundedYPosition(maxY: Int, currentY: Int): Double {
        var result = minYPosition
        val maxYPosition = getMaxYPosition(maxY)
        if (maxYPosition < currentY) {
            result = maxYPosition
        } else if (minYPosition > currentY) {
            result = minYPosition
        } else {
            result = currentY.toDouble()
        }
        return result
    }

    fun getBoundedVerticalPositionPercent(maxY: Int, yVerticalPositionPercent: Float): Float {
        val minVerticalPercent = getMinVerticalPercent()
        val maxVerticalPercent = getMaxVerticalPercent(maxY)
        var result = yVerticalPositionPercent
        if (result < minVerticalPercent) {
            result = minVerticalPercent
        } else if (result > maxVerticalPercent) {
            result = maxVerticalPercent
        }
        return result
    }

    fun restoreVisualState(hoverView: HoverView) {
        if (hoverContent == null) {
            return
        }
        PersistentState(sharedPreference).restore(hoverView)
    }

    fun saveVisualState() {
        if (hoverContent == null) {
            return
        }
        PersistentState(sharedPreference).save(collapsedDock?.sidePosition())
    }

    fun setHoverContent(hoverContent: HoverContent?, hoverView: HoverView) {
        this.hoverContent = hoverContent
        restoreVisualState(hoverView)
    }

    fun initCollapsedDock(hoverView: HoverView) {
        // An existing dock is kept, and no dock is created without an initial position.
        if (collapsedDock == null && null != initialDockPosition) {
            collapsedDock = SideDock(hoverView, hoverConfig, initialDockPosition)
        }
    }

    companion object {
        const val MIN_TAB_VERTICAL_POSITION = 0f
        const val MAX_TAB_VERTICAL_POSITION = 1f
    }
}
