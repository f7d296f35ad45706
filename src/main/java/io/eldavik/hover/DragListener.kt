package io.eldavik.hover

/**
 * Touches and drags on a view; positions are the view's top-left on the screen, less the status
 * bar.
 */
interface DragListener<T> {
    fun onTouchDown(view: T)

    fun onTouchUp(view: T)

    fun onTap(view: T)

    fun onDragStart(view: T, x: Float, y: Float)

    fun onDragTo(view: T, x: Float, y: Float)

    fun onReleasedAt(view: T, x: Float, y: Float)

    fun onDragCancel(view: T)
}
