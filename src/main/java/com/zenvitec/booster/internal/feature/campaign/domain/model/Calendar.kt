/*
 * Builds the cells of one month view: the previous month's trailing days, every day of the month,
 * then the next month's leading days, so that each row runs Sunday to Saturday as drawn above.
 * Months are 1-based in the constructor and in CalendarDate but 0-based in java.util.Calendar, and
 * MONTH_CORRECTION converts between the two. The grid is computed once, at construction. The other
 * fields are carried along unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.res.Resources
import com.zenvitec.booster.R

/**
 * 달력 형식
 * ==================================
 * [Ex] year: 2019, month: 3
 * ----------------------------------
 *          March 2019
 * ----------------------------------
 * SUN  MON  TUE  WED  THU  FRI  SAT
 * ----------------------------------
 * 24   25   26   27   28   1    2
 * ----------------------------------
 * 3    4    5    6    7    8    9
 * ----------------------------------
 * 10   11   12   13   14   15   16
 * ----------------------------------
 * 17   18   19   20   21   22   23
 * ----------------------------------
 * 24   25   26   27   28   29   30
 * ----------------------------------
 * 31   1    2    3    4    5    6
 * ==================================
 **/
internal data class Calendar constructor(
    val today: CalendarDate,
    val startDate: CalendarDate,
    val endDate: CalendarDate?,
    val calendarDescription: CalendarDescription,
    val firstHighlightedDate: List<CalendarDate>,
    val secondHighlightedDate: List<CalendarDate>,
    val highlightIconUrl: String?,
    val specialRewardDates: List<SpecialRewardDate>?,
    val month: Int,
    val year: Int
) {
    /**
     * This is initialised in the class body, so copy() rebuilds it. It is left out of equals and
     * hashCode because it is not a constructor parameter.
     */
    val body: List<CalendarDate> = buildBodyDates(year, month)

    private fun buildBodyDates(year: Int, month: Int): List<CalendarDate> {
        // Turns the 1-based month into java.util.Calendar's 0-based month, so 3 (March) becomes 2.
        val correctedMonth = month - MONTH_CORRECTION
        return previousMonthTrailingDates(year, correctedMonth) + currentMonthDates(year, correctedMonth) + nextMonthLeadingDates(year, correctedMonth)
    }

    private fun currentMonthDates(year: Int, month: Int): List<CalendarDate> {
        val list = mutableListOf<CalendarDate>()
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, year)
        calendar.set(java.util.Calendar.MONTH, month)
        // Pinning day 1 stops a leftover current day-of-month, such as 31, from overflowing a
        // shorter month when the fields are resolved.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)

        val currYear = calendar.get(java.util.Calendar.YEAR)
        val currMonth = calendar.get(java.util.Calendar.MONTH)
        val lastDayOfThisMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

        for (dayOfMonth in 1..lastDayOfThisMonth) {
            list.add(
                CalendarDate(
                    currYear,
                    currMonth + MONTH_CORRECTION,
                    dayOfMonth
                )
            )
        }
        return list
    }

    private fun nextMonthLeadingDates(year: Int, month: Int): List<CalendarDate> {
        val list = mutableListOf<CalendarDate>()
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, year)
        calendar.set(java.util.Calendar.MONTH, month)
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)

        val lastDayOfThisMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // This is the weekday index, with Sunday as 0, of the day after the month's last day. For
        // March 2019 (starts on Friday, 31 days) it is (6 - 1 + 31) % 7 = 1, a Monday.
        val weekIndex = (calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1 + lastDayOfThisMonth) % 7

        // Counts the days that finish the last row. For March 2019, (7 - 1) % 7 = 6 gives April 1
        // to 6. A month that ends on Saturday gives 0 and an empty range.
        val lastDays = (7 - weekIndex) % 7

        calendar.add(java.util.Calendar.MONTH, 1)

        val currMonth = calendar.get(java.util.Calendar.MONTH)
        val currYear = calendar.get(java.util.Calendar.YEAR)

        for (dayOfMonth in 1..lastDays) {
            list.add(
                CalendarDate(
                    currYear,
                    currMonth + MONTH_CORRECTION,
                    dayOfMonth
                )
            )
        }
        return list
    }

    private fun previousMonthTrailingDates(year: Int, month: Int): List<CalendarDate> {
        val list = mutableListOf<CalendarDate>()
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, year)
        calendar.set(java.util.Calendar.MONTH, month)
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)

        // Counts the cells before day 1, with Sunday as 0. March 2019 starts on Friday
        // (DAY_OF_WEEK 6), which gives 5.
        val firstDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1

        calendar.add(java.util.Calendar.MONTH, -1)

        val prevYear = calendar.get(java.util.Calendar.YEAR)
        val prevMonth = calendar.get(java.util.Calendar.MONTH)

        val lastDayOfPrevMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

        // February 2019 has 28 days, so 28 - 5 + 1 = 24 starts the run 24 to 28. A month that
        // starts on Sunday gives lastDay + 1, an empty range.
        val firstDayOfPrevMonth = lastDayOfPrevMonth - firstDayOfWeek + 1

        for (dayOfMonth in firstDayOfPrevMonth..lastDayOfPrevMonth) {
            list.add(
                CalendarDate(
                    prevYear,
                    prevMonth + MONTH_CORRECTION,
                    dayOfMonth
                )
            )
        }

        return list
    }

    /**
     * The labels come from a string array resource, and the grid puts Sunday in the first column.
     */
    fun getDayOfWeek(resources: Resources): List<String> {
        return resources.getStringArray(R.array.bst_calendar_day_of_week).asList()
    }

    companion object {
        const val MONTH_CORRECTION = 1
    }
}
