/*
 * Screen-geometry helpers for the hover view: the centre of a tab from its top-left point, the
 * display size read through a WindowManager, and the status bar height from a system dimension
 * resource.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Adds half the tab size to each axis, truncated: with tabSize 45, the point (10, 20) becomes (32,
 * 42).
 */
internal fun Point.getCenterPosition(tabSize: Int) =
        Point(
                this.x + (tabSize * 0.5f).toInt(),
                this.y + (tabSize * 0.5f).toInt()
        )

internal fun Context.getScreenSize(): Point {
    val screenSize = Point()
    val windowManager = getSystemService(com.goggles.Native.a("000058a4c2030cb765c54ef880e4f55b31c13915")) as WindowManager
    windowManager.defaultDisplay.getSize(screenSize)
    return screenSize
}

internal fun Context.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = resources.getIdentifier(com.goggles.Native.a("000058d0309b6f99e086ac85640424c9b2436923c6f77b4526e190e67f41af8e1ba60662"), com.goggles.Native.a("000058cfa78434d0e62ab335b22e297c59decec3"), com.goggles.Native.a("000057b6d1ffd70df6203c5d16778478ebfcb023"))
    // getIdentifier returns 0 when no such resource exists, which leaves the height at 0.
    if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
    return result
}
