/*
 * Tracks a weekly Potto cycle in DataStore using three values: the week of the year last seen, the
 * weekday Potto was last opened, and the draw count. Callers pass Calendar weekday and week
 * numbers. resetPottoOpenInformationIfNeeded should run before the checks, because on a new week
 * it clears the day and the count and records the new week, so the checks don't read last week's
 * values. Missing values read as -1 for day and week and as 0 for count.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.goggles.Native
import java.util.Calendar
import javax.inject.Inject

class PottoStateUseCase @Inject constructor(
    val dataStore: DataStore
) {

    private fun getPottoOpenDay() = dataStore.get(KEY_POTTO_OPEN_DAY, Int::class.java) ?: -1

    private fun savePottoOpenDay(dayOfWeek: Int) {
        dataStore.set(KEY_POTTO_OPEN_DAY, dayOfWeek)
    }

    private fun getPottoOpenWeekOfYear() = dataStore.get(KEY_POTTO_OPEN_WEEK_OF_YEAR, Int::class.java) ?: -1

    private fun savePottoOpenWeekOfYear(weekOfYear: Int) {
        dataStore.set(KEY_POTTO_OPEN_WEEK_OF_YEAR, weekOfYear)
    }

    fun getPottoDrawCount(): Int {
        return dataStore.get(KEY_POTTO_DRAW_COUNT, Int::class.java) ?: 0
    }

    fun isTodayNewWeek(weekOfYear: Int): Boolean {
        return getPottoOpenWeekOfYear() != weekOfYear
    }

    /**
     * The count must keep pace with the weekday. With Calendar numbering, Sunday is 1 and Saturday
     * is 7, so Thursday (5) needs at least 2 draws. Monday needs -1 or more and Tuesday 0 or more,
     * so any non-negative count passes on those days.
     */
    fun isTodayPottoDrawable(dayOfWeek: Int): Boolean {
        val pottoDrawCount = getPottoDrawCount()
        return pottoDrawCount >= (dayOfWeek - 3)
    }

    /**
     * Only the week number is compared. A reset happens whenever it differs from the stored one,
     * including the first run when nothing is stored and the value reads as -1.
     */
    fun resetPottoOpenInformationIfNeeded(weekOfYear: Int) {
        if (isTodayNewWeek(weekOfYear)) {
            dataStore.delete(KEY_POTTO_OPEN_DAY)
            dataStore.delete(KEY_POTTO_DRAW_COUNT)
            savePottoOpenWeekOfYear(weekOfYear)
        }
    }

    fun savePottoDrawCount(count: Int) {
        dataStore.set(KEY_POTTO_DRAW_COUNT, count)
    }

    fun savePottoOpen(dayOfWeek: Int, weekOfYear: Int) {
        savePottoOpenDay(dayOfWeek)
        savePottoOpenWeekOfYear(weekOfYear)
    }

    /**
     * Example: opened Tuesday (3), today is Thursday (5), 2 draws. It is not Sunday, 2 >= 2, and 3
     * < 5, so the dot shows. Once savePottoOpen records day 5, the dot stays hidden for the rest
     * of Thursday.
     */
    fun shouldShowNotificationDot(dayOfWeek: Int): Boolean {
        return dayOfWeek != Calendar.SUNDAY &&
               isTodayPottoDrawable(dayOfWeek) &&
               (getPottoOpenDay() == -1 || getPottoOpenDay() < dayOfWeek)
    }

    /**
     * These key strings are computed by Native.a when the companion object is initialized.
     */
    companion object {
        val KEY_POTTO_OPEN_DAY = Native.a("00002ebc780b407b7f400daf27f23d09f87d1ab3e2be15c2e983b170efe1f2fdad7f86d4eb8929295b3307fb28bfd9a426361b71e67dee8aba890082b7370c1494ca0042")
        val KEY_POTTO_OPEN_WEEK_OF_YEAR = Native.a("00002ebd780b407b7f400daf27f23d09f87d1ab3e2be15c2e983b170efe1f2fdad7f86d4eb8929295b3307fb28bfd9a426361b7103b09293a3a6b2b8f0420b409f50ebaa6a8b6046a05c00dbbfd23a8cf66c46a8")
        val KEY_POTTO_DRAW_COUNT = Native.a("00002ebe780b407b7f400daf27f23d09f87d1ab3e2be15c2e983b170efe1f2fdad7f86d4e177b48ab2a6acdba43e1b758fe2b5aecb99577b142a435663f853e6e28ed17f")
    }
}
