/*
 * Each view gets its own application overlay window. A move changes the view's window params in
 * place and hands them to the window manager only while the view is attached.
 */
package io.eldavik.hover.window

import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * Adds, moves and removes views in their own overlay windows.
 */
class WindowViewController(private val windowManager: WindowManager) {

    fun addView(view: View, width: Int, height: Int, isTouchable: Boolean, position: Point? = null, gravity: Int = Gravity.LEFT or Gravity.TOP) {
        // Windows never take focus and may extend past the screen edges.
        var flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        // An untouchable window lets touches pass through to what lies below.
        if (!isTouchable) flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        val params = WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT)
        params.gravity = gravity
        if (position != null) {
            params.x = position.x
            params.y = position.y
        }
        windowManager.addView(view, params)
    }

    fun moveViewTo(view: View, x: Int, y: Int) {
        // A view whose params are not window params, such as one never added here, is left alone.
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return
        params.x = x
        params.y = y
        if (view.parent != null) windowManager.updateViewLayout(view, params)
    }

    /**
     * Does nothing for a view that is in no window.
     */
    fun removeView(view: View) {
        if (view.parent != null) windowManager.removeView(view)
    }
}
