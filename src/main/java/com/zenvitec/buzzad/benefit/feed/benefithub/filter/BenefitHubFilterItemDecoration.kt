/*
 * Adds horizontal spacing between filter items in a RecyclerView. Every item except adapter
 * position 0 gets paddingPx on its left, and no other side gets an offset.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BenefitHubFilterItemDecoration(private val paddingPx: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION (-1) for a view being removed. That is not 0, so
        // such a view still gets the left padding.
        val position = parent.getChildAdapterPosition(view)
        outRect.top = 0
        outRect.bottom = 0
        // offset left spacing for each item except the first item
        outRect.left = if (position == 0) 0 else paddingPx
        outRect.right = 0
    }
}
