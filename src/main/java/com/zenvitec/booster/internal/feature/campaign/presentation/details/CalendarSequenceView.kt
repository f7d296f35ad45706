/*
 * Shows a campaign calendar as horizontally paged months, with a month title, previous and next
 * buttons, a legend and description text. renderView is the entry point. It sets the title, legend
 * and description, expands the Calendar into one copy per month from startDate to endDate (or to
 * today), gives them to CalendarSequenceAdapter, and scrolls to today's month. Button tints are
 * first set from today's month offset. Afterwards, a scroll listener resets the title and tints
 * from the first visible page each time scrolling stops.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarSequenceViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription

internal class CalendarSequenceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        BstCalendarSequenceViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_default)

    /**
     * Kept so that a repeated renderView removes the old listener before adding a new one, instead
     * of stacking them.
     */
    private var monthScrollListener: RecyclerView.OnScrollListener? = null

    init {
        // The snap helper makes each fling settle on a single month page.
        PagerSnapHelper().attachToRecyclerView(binding.calendarRecyclerView)
        binding.calendarRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun buildMonthList(calendar: Calendar): List<Calendar> {
        val result = mutableListOf<Calendar>()
        // An open-ended calendar stops at today's month.
        val lastDay = calendar.endDate ?: calendar.today
        // Months are indexed as year * 12 + month; a remainder of 0 stands for December of the previous year.
        var currentIndex = 12 * calendar.startDate.year + calendar.startDate.month
        val lastIndex = 12 * lastDay.year + lastDay.month

        // Example: a start of November 2023 gives 24287 and an end of February 2024 gives 24290.
        // The loop yields November 2023, December 2023 (remainder 0), January 2024 and February
        // 2024.
        while (currentIndex <= lastIndex) {
            val month = currentIndex % 12
            val year = currentIndex / 12
            result.add(
                calendar.copy(
                    month = if (month == 0) 12 else month,
                    year = if (month == 0) year - 1 else year,
                ),
            )
            currentIndex++
        }

        return result
    }

    private fun updateLegendColors(primaryColor: Int) {
        val todayIndicatorBackground = binding.todayLegendView.background
        val todayIndicatorDrawable = todayIndicatorBackground as GradientDrawable
        // The today marker is a 3 px ring in the primary color over the page background. The
        // attendance marker is filled and ringed in the primary color.
        todayIndicatorDrawable.setStroke(3, primaryColor)
        todayIndicatorDrawable.setColor(backgroundColor)

        val attendanceIndicatorBackground = binding.attendanceLegendView.background
        val attendanceIndicatorDrawable = attendanceIndicatorBackground as GradientDrawable
        attendanceIndicatorDrawable.setColor(primaryColor)
        attendanceIndicatorDrawable.setStroke(3, primaryColor)
    }

    private fun updateNavigationButtons(primaryColor: Int, calendar: Calendar) {
        // An offset of 0 means today is in the first month, so the previous button is greyed.
        if (getMonthsSinceStart(calendar) != 0) {
            binding.previousMonthButton.setColorFilter(primaryColor)
        } else {
            binding.previousMonthButton.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.bst_text_disabled,
                ),
            )
        }

        binding.previousMonthButton.setOnClickListener { scrollToPreviousMonth(view = this) }
        // With no adapter set, isLastMonth is false and the next button keeps the primary tint.
        val isLastMonth =
            binding.calendarRecyclerView.adapter?.let {
                // Example: with 4 months and today in the fourth, the offset 3 equals itemCount -
                // 1, so the next button is greyed.
                getMonthsSinceStart(calendar = calendar) == it.itemCount - 1
            } ?: false

        if (!isLastMonth) {
            binding.nextMonthButton.setColorFilter(primaryColor)
        } else {
            binding.nextMonthButton.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.bst_text_disabled,
                ),
            )
        }

        binding.nextMonthButton.setOnClickListener { scrollToNextMonth(view = this) }
    }

    private fun setupCalendarAdapter(
        calendar: Calendar,
        primaryColor: Int,
        secondPrimaryColor: Int,
    ) {
        val months = buildMonthList(calendar)
        // A single month hides both buttons. Nothing in this class makes them visible again.
        if (months.size == 1) {
            binding.previousMonthButton.visibility = View.GONE
            binding.nextMonthButton.visibility = View.GONE
        }
        val adapter = CalendarSequenceAdapter(primaryColor, secondPrimaryColor)
        binding.calendarRecyclerView.adapter = adapter
        adapter.submitList(months)
        // The starting page is today's month. Its index matches buildMonthList because both count
        // months from startDate.
        binding.calendarRecyclerView.scrollToPosition(getMonthsSinceStart(calendar))
        monthScrollListener?.let { binding.calendarRecyclerView.removeOnScrollListener(it) }
        binding.calendarRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Acts only once scrolling has stopped, after the snap has settled on a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.calendarRecyclerView.layoutManager
                    val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // NO_POSITION is returned when no item is laid out.
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }

                    // The title is read from the month list by position, not from the calendar
                    // passed to renderView.
                    val monthText =
                        context.getString(R.string.bst_calendar_month_format, months[position].month.toString())
                    binding.monthTextView.text = monthText

                    if (position == 0) {
                        binding.previousMonthButton.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.bst_text_disabled,
                            ),
                        )
                    } else {
                        binding.previousMonthButton.setColorFilter(primaryColor)
                    }
                    if (position == months.size - 1) {
                        binding.nextMonthButton.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.bst_text_disabled,
                            ),
                        )
                    } else {
                        binding.nextMonthButton.setColorFilter(primaryColor)
                    }
                }
            }
        }.also { monthScrollListener = it })
    }

    private fun bindDescription(descriptions: CalendarDescription, trailingDescriptionColor: Int) {
        binding.leadingDescriptionTextView.text = descriptions.leadingText
        binding.trailingDescriptionTextView.text = descriptions.trailingText
        binding.trailingDescriptionTextView.setTextColor(trailingDescriptionColor)
    }

    private fun scrollToPreviousMonth(view: CalendarSequenceView) {
        val layoutManager = view.binding.calendarRecyclerView.layoutManager
        val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Already on the first page, so there is nothing to scroll back to.
        if (position == 0) {
            return
        }
        view.binding.calendarRecyclerView.smoothScrollToPosition(position - 1)
    }

    private fun getMonthsSinceStart(calendar: Calendar): Int {
        // Example: a start of November 2023 and today in February 2024 give 12 + 2 - 11 = 3. The
        // value is negative when today is before startDate.
        return 12 * (calendar.today.year - calendar.startDate.year) + calendar.today.month - calendar.startDate.month
    }

    private fun setMonthTitle(month: Int) {
        val monthText = context.getString(R.string.bst_calendar_month_format, month.toString())
        binding.monthTextView.text = monthText
    }

    private fun scrollToNextMonth(view: CalendarSequenceView) {
        val layoutManager = view.binding.calendarRecyclerView.layoutManager
        val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With no adapter, the right side is null, the check fails and the scroll still runs.
        if (position == view.binding.calendarRecyclerView.adapter?.let { it.itemCount - 1 }) {
            return
        }
        view.binding.calendarRecyclerView.smoothScrollToPosition(position + 1)
    }

    fun renderView(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        // The first title comes from the calendar's own month field. The scroll listener replaces
        // it on later page changes.
        setMonthTitle(calendar.month)
        updateLegendColors(primaryColor)
        bindDescription(calendar.calendarDescription, primaryColor)
        setupCalendarAdapter(calendar, primaryColor, secondPrimaryColor)
        // Must follow setupCalendarAdapter, because it reads the adapter's item count.
        updateNavigationButtons(primaryColor, calendar)
    }

    companion object
}
