/*
 * Feeds a list of per-month Calendar items to a RecyclerView, one CalendarView per item. Each view
 * is painted with the two colors fixed at construction. ListAdapter diffs each submitted list with
 * the callback below. Binding passes each item and both colors to CalendarView.renderView.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar

internal class CalendarSequenceAdapter(
    val primaryColor: Int,
    val secondPrimaryColor: Int,
) : ListAdapter<Calendar, CalendarSequenceAdapter.CalendarSequenceViewHolder>(CalendarSequenceItemDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarSequenceViewHolder {
        val calendarView = CalendarView(parent.context)
        // Each month page fills the parent's width and takes its height from its content.
        calendarView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return CalendarSequenceViewHolder(calendarView)
    }

    override fun onBindViewHolder(holder: CalendarSequenceViewHolder, position: Int) {
        val calendar = getItem(position)
        holder.bind(calendar)
    }

    /**
     * Declared inner so bind can read the adapter's two colors.
     */
    inner class CalendarSequenceViewHolder(
        private val calendarView: CalendarView,
    ) : RecyclerView.ViewHolder(calendarView) {

        fun bind(calendar: Calendar) {
            calendarView.renderView(calendar, primaryColor, secondPrimaryColor)
        }
    }

    class CalendarSequenceItemDiffCallback : DiffUtil.ItemCallback<Calendar>() {
        /**
         * Identity and contents both use equals. Any change to a month's data therefore counts as
         * a different item, which is removed and inserted instead of rebound in place.
         */
        override fun areItemsTheSame(oldItem: Calendar, newItem: Calendar): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Calendar, newItem: Calendar): Boolean {
            return oldItem == newItem
        }
    }
}
