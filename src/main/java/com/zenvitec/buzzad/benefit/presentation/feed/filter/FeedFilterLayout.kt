/*
 * Custom view that hosts a horizontal RecyclerView of feed filter chips and exposes setters for
 * the filter list, chip colors and change listener. The list, layout manager and adapter are built
 * once in init, and the layout passes itself to the adapter. The adapter then reads the color
 * lists, listener, layout manager and recycler view from it. Color lists are read only when chip
 * views are created, so views already built keep the colors they had.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.R

class FeedFilterLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val recyclerView: RecyclerView
    internal val layoutManager: LinearLayoutManager
    private val listAdapter: FeedFilterAdapter

    internal var onFilterChangedListener: OnFilterChangedListener? = null
    internal var filterColorStateList: ColorStateList? = null

    internal var backgroundColorStateList: ColorStateList? = null

    init {
        // The layout's own attrs and defStyleAttr are passed on, so the RecyclerView reads its
        // attributes from the same XML tag.
        recyclerView = RecyclerView(context, attrs, defStyleAttr).apply {
            applyPadding(this)
            isHorizontalFadingEdgeEnabled = true
            addItemDecoration(SpaceItemDecoration())
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // The divider is added only when the spacing drawable resolves, and it sets the gap
            // between chips.
            ContextCompat.getDrawable(context, R.drawable.bz_feed_filter_space)?.let {
                dividerItemDecoration.setDrawable(it)
                addItemDecoration(dividerItemDecoration)
            }
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Passing this lets the adapter reach recyclerView, layoutManager and the listener, all
        // assigned before any click can occur.
        listAdapter = FeedFilterAdapter(context, this, FeedFilterDiffCallback())

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter

        addView(recyclerView)
    }

    private fun applyPadding(view: View) {
        // Top and bottom only; the horizontal edge space comes from SpaceItemDecoration.
        val padding = context.resources.getDimensionPixelSize(R.dimen.bzv_space_16)
        view.setPadding(0, padding, 0, padding)
    }

    fun getItemCount() = listAdapter.itemCount

    fun setBackgroundColorStateList(colorStateList: ColorStateList?) {
        backgroundColorStateList = colorStateList
    }

    fun setFilterColorStateList(colorStateList: ColorStateList?) {
        filterColorStateList = colorStateList
    }

    fun setFilters(filters: List<FeedFilter>) {
        // The list is diffed through FeedFilterDiffCallback; the adapter's selected index is not
        // reset.
        listAdapter.submitList(filters)
    }

    fun setOnFilterChangedListener(listener: OnFilterChangedListener) {
        onFilterChangedListener = listener
    }

    /**
     * Adds the same spacing dimension as the vertical padding before the first chip and after the
     * last, inside the scrolling content.
     */
    private class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
            val position = recyclerView.getChildAdapterPosition(view)
            val padding = view.context.resources.getDimensionPixelSize(R.dimen.bzv_space_16)
            // With a single item, position 0 matches first, so only the left inset is set.
            if (position == 0) {
                rect.left = padding
            } else if (position == state.itemCount - 1) {
                rect.right = padding
            } else {
                // Middle chips get no offset; their gaps come from the divider decoration.
                rect.setEmpty()
            }
        }
    }
}
