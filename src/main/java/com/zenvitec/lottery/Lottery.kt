package com.zenvitec.lottery

/**
 * A weekly lottery: one number is drawn on each of the six days 0 to 5; day 6 is the last day,
 * when the winning numbers are out.
 */
class Lottery(val id: Long, val active: Boolean, val day: Int, val winningNumbers: List<Int>?) {
    val isLastDay: Boolean
        get() = day == LAST_DAY

    companion object {
        private const val LAST_DAY = 6
    }
}
