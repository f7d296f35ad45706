package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.text.format.DateFormat
import com.goggles.Native
import java.util.Calendar

/**
 * Push hours (0-23) as the user reads them and as PushRepository stores them.
 */
class PushHourParser(private val context: Context) {
    /** The hour on the hour, in the device's time format. */
    fun convertHourToString(hour: Int): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
        }
        return DateFormat.getTimeFormat(context).format(calendar.time)
    }

    /** The stored hours; a piece that is no number is left out. */
    fun convertFormattedStringToHours(formatted: String): List<Int> =
        formatted.split(SEPARATOR).mapNotNull { it.trim().toIntOrNull() }

    fun convertHoursToFormattedString(hours: List<Int>): String = hours.joinToString(SEPARATOR)

    private companion object {
        /** The separator PushRepository puts after each hour it stores. */
        val SEPARATOR: String = Native.a("00004cef2e874f3c975e0aafd1b988f75e02186e")
    }
}
