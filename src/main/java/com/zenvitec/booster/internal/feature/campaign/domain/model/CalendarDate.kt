/*
 * Holds a date as year, 1-based month and day. It offers field-by-field ordering checks, a one-day
 * step that leaves rollover to java.util.Calendar, and factories that parse a date string or
 * format the current instant in a set time zone.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.library.date.isDateFormat
import com.goggles.Native
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal data class CalendarDate(val year: Int, val month: Int, val day: Int) {
    fun nextDate(): CalendarDate {
        return java.util.Calendar.getInstance().let {
            it.set(java.util.Calendar.YEAR, year)
            // MONTH_CORRECTION is taken off here and added back after the day is added. So
            // 2019-02-28 becomes 2019-03-01, and 2019-12-31 becomes 2020-01-01.
            it.set(java.util.Calendar.MONTH, month - Calendar.MONTH_CORRECTION)
            it.set(java.util.Calendar.DAY_OF_MONTH, day)
            it.add(java.util.Calendar.DAY_OF_MONTH, 1)
            CalendarDate(
                year = it[java.util.Calendar.YEAR],
                month = it[java.util.Calendar.MONTH] + Calendar.MONTH_CORRECTION,
                day = it[java.util.Calendar.DAY_OF_MONTH]
            )
        }
    }

    /**
     * Compares year, then month, then day. Equal dates give false both here and in isBeforeOf.
     */
    fun isAfterOf(date: CalendarDate): Boolean {
        return year > date.year
            || (year == date.year && month > date.month)
            || (year == date.year && month == date.month && day > date.day)
    }

    fun isBeforeOf(date: CalendarDate): Boolean {
        return year < date.year
            || (year == date.year && month < date.month)
            || (year == date.year && month == date.month && day < date.day)
    }

    companion object {
        @Throws(ParseException::class)
        fun of(textString: String): CalendarDate? {
            return if (textString.isDateFormat()) {
                // Destructuring throws if the split gives fewer than three parts, and toInt throws
                // NumberFormatException on a non-numeric part.
                val (year, month, day) = textString.split(Native.a("000024929c16962f8c43073930dee89a2016d088"))
                CalendarDate(year.toInt(), month.toInt(), day.toInt())
            } else {
                null
            }
        }

        fun getToday(): CalendarDate {
            val format: DateFormat = SimpleDateFormat(Native.a("0000248fb63f0e35e7d1e212cfe8d9eb8c76e632"), Locale.US).apply {
                // The time zone is set here rather than taken from the device, so near midnight
                // the result can differ from the local date.
                timeZone = TimeZone.getTimeZone(Native.a("00002490b15ed970bc3c4e75d193b352d5c2f408"))
            }
            // The parts are read as year, month and day, in that order.
            val text = format.format(Date()).split(Native.a("000024929c16962f8c43073930dee89a2016d088"))
            val year = text[0].toInt()
            val month = text[1].toInt()
            val day = text[2].toInt()
            return CalendarDate(
                year = year,
                month = month,
                day = day
            )
        }
    }
}
