/*
 * Fills a seven-column grid with a header row of weekday names, then one cell per entry of
 * calendar.body. Days from other months show only their number. Days in the month get date
 * binding, at most one highlight and any special reward.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * One month of an attendance calendar: the weekday header, then the month's weeks. Attended days
 * are filled with the primary colour, highlighted days outlined with the second one, today
 * outlined with the primary colour, and special reward days carry their icon and label.
 */
internal class CalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view.
     */
    private val binding = BstCalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        val grid = binding.gridLayout
        // Clears the previous render, so renderView can be called again without stacking cells.
        grid.removeAllViews()
        grid.columnCount = DAYS_OF_WEEK
        // Uses the whole display width, not this view's width. For example, a 1080 px display with
        // the padding at 144 px gives (1080 - 144) / 7 = 133 px, and integer division drops the 5
        // px remainder.
        val cellSize = (resources.displayMetrics.widthPixels - HORIZONTAL_PADDING_IN_DP.toPxInt(context)) / DAYS_OF_WEEK

        calendar.getDayOfWeek(resources).forEach { dayOfWeek ->
            grid.addView(CalendarCell(context).apply {
                setSize(cellSize)
                bindText(dayOfWeek)
                bindCalendarHeader()
            })
        }
        calendar.body.forEach { date ->
            val cell = CalendarCell(context)
            cell.setSize(cellSize)
            // Days outside the calendar's month get their number only, with no range, highlight or
            // reward.
            if (date.month != calendar.month) {
                cell.bindText(date.day.toString())
            } else {
                cell.bindCalendarDate(date, calendar.startDate, calendar.endDate)
                // The first match wins: a firstHighlightedDate day that is also today gets only
                // the fill, and a secondHighlightedDate day takes precedence over today's outline.
                when {
                    date in calendar.firstHighlightedDate -> {
                        cell.highlightBackground(primaryColor)
                        calendar.highlightIconUrl?.let { cell.addIcon(it) }
                    }
                    date in calendar.secondHighlightedDate -> cell.highlightStroke(secondPrimaryColor)
                    date == calendar.today -> cell.highlightStroke(primaryColor)
                }
                // Applied after the highlight, so one day can have both. A null list means no
                // rewards, and only the first matching entry is used.
                calendar.specialRewardDates?.find { it.date == date }?.let {
                    cell.addIcon(it.iconUrl)
                    cell.addBottomText(it.label, ContextCompat.getColor(context, R.color.bst_text_supportive))
                }
            }
            grid.addView(cell)
        }
    }

    companion object {
        private const val DAYS_OF_WEEK = 7
        private const val HORIZONTAL_PADDING_IN_DP = 48
    }
}
