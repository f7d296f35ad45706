/*
 * Pushes the benefit hub footer to the bottom of a list that is shorter than its RecyclerView. For
 * the footer item only, getItemOffsets first measures and lays out the footer if it has no height
 * yet. It then adds a top offset equal to the space still empty below the laid-out children.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BenefitHubListFooterDecoration : RecyclerView.ItemDecoration() {

    // Height left in the list below the visible items, used to push the footer to the bottom.
    private fun calculateRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        if (layoutManager == null) {
            return 0
        }
        // Sums the heights of every child currently laid out, and the footer itself is among them.
        var heightOfVisibleItems = 0
        val layoutChildCount = layoutManager.childCount
        for (i in 0 until layoutChildCount) {
            val view = layoutManager.getChildAt(i)
            view?.let {
                heightOfVisibleItems += it.height
            }
        }
        val heightAvailableToFillWithFooter = parent.height - parent.paddingTop - parent.paddingBottom
        // Example: a 1000 px list with 20 px top and bottom padding has 960 px. Children of 400
        // and 150 px leave 410 px, which becomes the footer's top offset. When the content
        // overflows, the negative result is clamped to 0.
        val remainingHeight = heightAvailableToFillWithFooter - heightOfVisibleItems
        if (remainingHeight > 0) {
            return remainingHeight
        }
        return 0
    }

    private fun layoutView(view: View, parent: ViewGroup) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Horizontal padding is taken off the parent's width, while the unspecified height lets
        // the footer take its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val availableHeight = parent.height
        val heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        // Only layout sets view.height, which stays 0 after measure alone.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so it gets no offset.
        if (itemPosition < 0) {
            return
        }

        val currentViewType = parent.adapter!!.getItemViewType(itemPosition)
        if (currentViewType == FeedListItem.ViewType.FOOTER.ordinal) {
            if (view.height == 0) {
                layoutView(view, parent)
            }

            val availableHeightLeft = calculateRemainingHeight(parent)
            outRect.set(0, availableHeightLeft, 0, 0)
        }
    }
}
