/*
 * Gives a FeedPrivacyPolicyBanner inside a RecyclerView a top offset equal to the space left empty
 * by the attached children. When the list is short, this pushes the banner down toward the bottom
 * of the visible area. Every other view gets no offset.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PrivacyPolicyItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Takes the visible height of the list, subtracts its vertical padding and the height of every
     * attached child, and floors the result at zero. For example, 1000 px visible, 16 px padding
     * on each side and children of 300 and 400 px leave 268 px.
     */
    private fun getRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager ?: return 0
        val childCount = layoutManager.childCount

        val rect = Rect()
        parent.getGlobalVisibleRect(rect)

        var height = rect.height()
        height -= parent.paddingTop
        height -= parent.paddingBottom

        if (childCount > 0) {
            for (i in 0 until childCount) {
                layoutManager.getChildAt(i)?.let { child ->
                    height -= child.height
                }
            }
        }
        return if (height > 0) height else 0
    }

    private fun measureAndLayout(view: View, parent: ViewGroup) {
        if (view.layoutParams == null) {
            view.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view !is FeedPrivacyPolicyBanner) {
            return
        }
        // A banner that has not been laid out yet has height 0. It is measured here to the list's
        // width minus padding, so that it has a size before the offset is worked out.
        if (view.height == 0) {
            measureAndLayout(view, parent)
        }
        outRect.set(0, getRemainingHeight(parent), 0, 0)
    }
}
