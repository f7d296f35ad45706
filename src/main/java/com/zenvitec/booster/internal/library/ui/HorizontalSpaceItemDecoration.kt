/*
 * Spaces RecyclerView items horizontally by giving each one only a left offset: adapter position 0
 * gets initialSpace and every other position gets space.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HorizontalSpaceItemDecoration(
    private val space: Int,
    private val initialSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.right = 0
            // A view with no adapter position (-1) is not 0, so it also takes space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = initialSpace
            } else {
                outRect.left = space
            }
        }
    }
}
