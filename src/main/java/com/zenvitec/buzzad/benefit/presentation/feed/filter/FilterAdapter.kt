/*
 * Shows a single FeedFilterLayout as the only row of a RecyclerView, so that a list of filters can
 * sit inside another list. The layout is built once, when the adapter is constructed, with text
 * and background color state lists taken from the theme. setFilters and setOnFilterChangedListener
 * pass straight through to it. Every holder wraps that same view, so onCreateViewHolder detaches
 * it from any earlier parent first.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R

class FilterAdapter(private val context: Context, theme: BuzzAdFeedTheme) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val filterLayout = FeedFilterLayout(context).apply {
        filterColorStateList = resolveColorStateList(
            theme.filterTextColorSelector,
            theme.colorPrimary,
            R.color.bz_text_overlay
        )
        backgroundColorStateList = resolveColorStateList(
            theme.filterBackgroundColorSelector,
            theme.colorPrimaryLightest,
            theme.colorPrimary
        )
    }

    /**
     * Loads the selector resource and falls back to a two-state list if that throws; a null result
     * also falls back, because the !! throws too. In the fallback, selected views get
     * selectedColorId and all others get primaryColorId, so unselected filter text uses
     * theme.colorPrimary and selected text uses bz_text_overlay.
     */
    private fun resolveColorStateList(
        selectorId: Int,
        primaryColorId: Int,
        selectedColorId: Int
    ): ColorStateList {
        return try {
            ContextCompat.getColorStateList(context, selectorId)!!
        } catch (e: Exception) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected), // selected
                intArrayOf(-android.R.attr.state_selected)  // not selected
            )
            val colors = intArrayOf(
                ContextCompat.getColor(context, selectedColorId),
                ContextCompat.getColor(context, primaryColorId)
            )
            ColorStateList(states, colors)
        }
    }

    /**
     * One row, whatever the number of filters: the filters are the items of the shared layout's
     * own list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A View can have only one parent, so adding the shared layout to a new holder without
        // first removing it would throw.
        filterLayout.parent?.let { (it as ViewGroup).removeView(filterLayout) }
        return object : RecyclerView.ViewHolder(filterLayout) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    fun setFilters(filters: List<FeedFilter>) {
        filterLayout.setFilters(filters)
    }

    fun setOnFilterChangedListener(onFilterChangedListener: OnFilterChangedListener) {
        filterLayout.setOnFilterChangedListener(onFilterChangedListener)
    }
}
