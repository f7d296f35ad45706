/*
 * Rescales children after each layout pass and after each horizontal scroll step, so the effect
 * follows the list as it moves.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min

/**
 * LinearLayoutManager which shrinks and shades children by how much of them is visible.
 */
internal class ScaleLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Compute ratio: child visible area / child drawn area
     */
    private fun computeVisibleRatio(child: View): Float {
        val rect = Rect()
        val isVisible = child.getGlobalVisibleRect(rect)
        // A child wholly off screen has no visible rect and counts as 0.
        if (!isVisible) {
            return 0f
        }
        // Divides by the scaled size because the child may already be shrunk: a child at 0.95
        // scale that is fully shown still gives a ratio of about 1.
        return (rect.height() * rect.width()).toFloat() / (child.height * child.scaleY * child.width * child.scaleX)
    }

    private fun scaleChildren() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val visibleRatio = computeVisibleRatio(child)
            // Ratio 0 gives scale 0.9 and alpha 0.5; ratio 0.5 gives 0.95 and 0.75; ratio 1 gives
            // 1 and 1.
            val scale = min(1f, 0.9f + visibleRatio / 10)
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = min(1f, 0.5f + (visibleRatio / 2))
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (orientation == HORIZONTAL) {
            // Children are rescaled only after the base class has moved them, so the ratios
            // reflect the new positions.
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildren()
            scrolled
        } else {
            0
        }
    }
}
