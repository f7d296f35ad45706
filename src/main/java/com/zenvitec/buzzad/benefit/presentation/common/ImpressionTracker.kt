package com.zenvitec.buzzad.benefit.presentation.common

import android.view.View

/**
 * Calls [onImpressed] once, the first time at least [threshold] of the view shows on screen.
 */
class ImpressionTracker(view: View, threshold: Float, private val onImpressed: () -> Unit) {
    private val visibilityTracker = VisibilityTracker(view, threshold)

    init {
        visibilityTracker.addOnVisibilityChangeListener { visible ->
            if (visible) {
                destroy()
                onImpressed()
            }
        }
    }

    fun destroy() {
        visibilityTracker.destroy()
    }
}
