/*
 * Wraps a daily reward with the calendar date it was cached on and serialises it to JSON with
 * Gson. It counts as valid only while the device's current date, in the current default time zone,
 * matches that stored date.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.Gson

import java.util.Calendar
import java.util.TimeZone

data class CachedDailyReward(
    val dailyReward: DailyReward,
    val date: Date = currentDate,
) {
    /**
     * Example: a reward cached at 23:50 on the 4th and read at 00:05 on the 5th has a different
     * day, so the cache is stale. Switching to another default time zone also invalidates it.
     */
    val isValid: Boolean
        get() = currentDate.isSameDay(date)

    fun toJsonString(): String = Gson().toJson(this)

    companion object {
        fun fromJsonString(jsonString: String): CachedDailyReward? {
            return try {
                Gson().fromJson(jsonString, CachedDailyReward::class.java)
            } catch (_: Exception) {
                null
            }
        }

        val currentDate: Date
            get() = Date.from(
                timestamp = System.currentTimeMillis(),
                timeZone = TimeZone.getDefault()
            )
    }

    data class Date(
        val day: Int,
        val month: Int,
        val year: Int,
        val timeZone: String = TimeZone.getDefault().id
    ) {
        fun isSameDay(other: Date): Boolean {
            return timeZone == other.timeZone &&
                    day == other.day &&
                    month == other.month &&
                    year == other.year
        }

        companion object {
            fun from(timestamp: Long, timeZone: TimeZone): Date {
                val calendar = Calendar.getInstance(timeZone).apply {
                    timeInMillis = timestamp
                }

                // Month is Calendar's zero-based value, which matters only for equality checks
                // here.
                return Date(
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    month = calendar.get(Calendar.MONTH),
                    year = calendar.get(Calendar.YEAR),
                    timeZone = timeZone.id
                )
            }
        }
    }
}
