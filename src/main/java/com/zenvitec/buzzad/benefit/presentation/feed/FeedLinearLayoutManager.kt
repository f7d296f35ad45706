package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that tells how far it has been scrolled.
 */
class FeedLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /** The list's vertical scroll offset in pixels, as last laid out. */
    var calculatedVerticalScrollOffset: Int = 0
        private set

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        calculatedVerticalScrollOffset = (calculatedVerticalScrollOffset + scrolled).coerceAtLeast(0)
        return scrolled
    }
}
