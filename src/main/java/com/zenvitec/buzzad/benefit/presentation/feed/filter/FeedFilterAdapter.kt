/*
 * Shows feed filters as a horizontal row of selectable text chips and tracks which one is
 * selected. Each item is inflated as a plain TextView tinted from the owning FeedFilterLayout's
 * color state lists. A click updates selectedPosition, marks the tapped view and reports the new
 * filter to the layout's listener. It then posts a refresh of the old and new rows and, if needed,
 * a smooth scroll so the choice is fully visible. Selection is kept only as an index, so it starts
 * at 0 and stays at the same index when a new list is submitted.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.R

internal class FeedFilterAdapter(private val context: Context,
                                 private val layout: FeedFilterLayout,
                                 diffCallback: FeedFilterDiffCallback) : ListAdapter<FeedFilter, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Index of the selected chip; 0 marks the first chip as selected before any click.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedFilter = getItem(position)

        (holder.itemView as TextView).apply {
            text = feedFilter.displayText
            // The selected state picks the colors from the state lists applied in
            // onCreateViewHolder.
            isSelected = position == selectedPosition

            // The position is captured at bind time, so a click reports the index the row had when
            // it was last bound.
            setOnClickListener { onItemClicked(position, this, this@FeedFilterAdapter.layout) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = LayoutInflater.from(context).inflate(R.layout.bz_view_feed_filter, parent, false) as TextView
        layout.filterColorStateList?.let { textView.setTextColor(it) }
        // The background is wrapped and mutated so its tint does not spread to other views sharing
        // the same drawable; SRC mode replaces the drawable's own colors with the tint.
        layout.backgroundColorStateList?.let { colorStateList ->
            DrawableCompat.wrap(textView.background).mutate().also { drawable ->
                textView.background = drawable
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC)
                DrawableCompat.setTintList(drawable, colorStateList)
            }
        }
        // No holder subclass is needed because the item view is the TextView itself.
        return object : RecyclerView.ViewHolder(textView) {}
    }

    private fun onItemClicked(position: Int, textView: TextView, layout: FeedFilterLayout) {
        if (selectedPosition != position) {
            val previousPosition = selectedPosition
            selectedPosition = position
            // The clicked view is marked at once; the previously selected chip is cleared only
            // when the posted notify rebinds it.
            textView.isSelected = true

            // Posted so the change notifications run after the current click handling rather than
            // inside it.
            layout.recyclerView.post {
                notifyItemsChanged(layout, previousPosition, this@FeedFilterAdapter)
            }

            layout.onFilterChangedListener?.onFilterChanged(getItem(selectedPosition))

            // Only completely visible positions count, so a partly clipped chip triggers a scroll;
            // e.g. with chips 2 to 5 fully shown, selecting 6 scrolls to it.
            val firstVisibleItemPosition = layout.layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = layout.layoutManager.findLastCompletelyVisibleItemPosition()
            val isSelectedItemVisible = (firstVisibleItemPosition <= selectedPosition) && (selectedPosition <= lastVisibleItemPosition)

            if (!isSelectedItemVisible) {
                layout.recyclerView.post {
                    scrollToSelected(layout, this)
                }
            }
        }
    }

    private companion object {
        private fun notifyItemsChanged(layout: FeedFilterLayout, previousPosition: Int, adapter: FeedFilterAdapter) {
            // Goes through the RecyclerView's current adapter, which FeedFilterLayout sets to this
            // adapter; without an attached adapter nothing is notified.
            layout.recyclerView.adapter?.notifyItemChanged(previousPosition)
            layout.recyclerView.adapter?.notifyItemChanged(adapter.selectedPosition)
        }

        private fun scrollToSelected(layout: FeedFilterLayout, adapter: FeedFilterAdapter) {
            layout.recyclerView.smoothScrollToPosition(adapter.selectedPosition)
        }
    }
}
