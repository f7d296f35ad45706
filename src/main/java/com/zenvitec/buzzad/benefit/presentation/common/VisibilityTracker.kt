package com.zenvitec.buzzad.benefit.presentation.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Follows whether at least [threshold] of a view's (scaled) area shows on screen, checked before
 * each draw while the view is attached, and tells each change to its listeners.
 */
class VisibilityTracker @JvmOverloads constructor(
    private val view: View,
    private val threshold: Float,
    private var scaleX: Float = 1f,
    private var scaleY: Float = 1f,
) {
    private val listeners = ArrayList<(Boolean) -> Unit>()
    private val visibleRect = Rect()
    private var observer: ViewTreeObserver? = null
    private var isVisible = false

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        update()
        true
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            observer = view.viewTreeObserver.also { it.addOnPreDrawListener(preDrawListener) }
            update()
        }

        override fun onViewDetachedFromWindow(v: View) {
            removePreDrawListener()
            setVisible(false)
        }
    }

    init {
        view.addOnAttachStateChangeListener(attachListener)
        if (view.isAttachedToWindow) {
            attachListener.onViewAttachedToWindow(view)
        }
    }

    /**
     * A view already visible enough when the listener comes is told so at once, as init may have
     * checked it before any listener was there.
     */
    fun addOnVisibilityChangeListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
        if (isVisible) listener(true)
    }

    fun updateScale(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    fun destroy() {
        view.removeOnAttachStateChangeListener(attachListener)
        removePreDrawListener()
        listeners.clear()
    }

    private fun removePreDrawListener() {
        observer?.takeIf { it.isAlive }?.removeOnPreDrawListener(preDrawListener)
        observer = null
    }

    private fun update() = setVisible(isVisibleEnough())

    private fun isVisibleEnough(): Boolean {
        if (!view.isShown || view.width <= 0 || view.height <= 0 || !view.getGlobalVisibleRect(visibleRect)) {
            return false
        }
        val visibleArea = visibleRect.width().toFloat() * visibleRect.height()
        val totalArea = view.width * scaleX * view.height * scaleY
        return visibleArea >= totalArea * threshold
    }

    private fun setVisible(visible: Boolean) {
        if (visible != isVisible) {
            isVisible = visible
            listeners.toList().forEach { it(visible) }
        }
    }
}
