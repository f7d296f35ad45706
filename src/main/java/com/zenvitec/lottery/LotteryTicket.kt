/*
 * Models a six-slot ticket tied to a lottery. It decides whether a draw is possible, has failed or
 * is complete from how many slots are filled compared with the lottery day.
 */
package com.zenvitec.lottery

class LotteryTicket(val lottery: Lottery, val numbers: List<Int?>) {
    private fun getDrawnNumberSize(): Int = numbers.count { it != null }

    /**
     * The lottery must be active and the filled count must equal the day or the day minus one.
     * With day 3, a ticket holding 2 or 3 numbers is drawable.
     */
    fun drawable(): Boolean = lottery.active &&
            (lottery.day == getDrawnNumberSize() || lottery.day == getDrawnNumberSize() + 1)

    /**
     * An inactive lottery fails unless the count equals the day exactly. An active one fails once
     * the ticket lags two or more behind, for example day 3 with 1 number.
     */
    fun failed(): Boolean = (!lottery.active && lottery.day != getDrawnNumberSize())
            || (lottery.active && getDrawnNumberSize() < lottery.day - 1)

    /**
     * Day 3 gives the indices [2, 3]; an undrawable ticket gives an empty list.
     */
    val drawableIndices: ArrayList<Int> get() {
        val indexList = ArrayList<Int>()
        if (drawable()) {
            indexList.add(lottery.day - 1)
            indexList.add(lottery.day)
        }
        return indexList
    }

    val isComplete: Boolean get() = getDrawnNumberSize() == 6

    val isWinner: Boolean get() {
        val winNumbers = lottery.winningNumbers
        return winNumbers != null
                && winNumbers.isNotEmpty()
                && winNumbers.containsAll(numbers)
    }
}
