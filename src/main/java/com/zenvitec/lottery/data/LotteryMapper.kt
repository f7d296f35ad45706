/*
 * Converts API models into domain Lottery and LotteryTicket objects. Numeric fields become Int or
 * Long, and ticket numbers are padded to a fixed six slots.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.model.V1Lottery
import com.zenvitec.lottery.model.V1LotteryTicket
import javax.inject.Inject

class LotteryMapper @Inject constructor() {
    fun transform(lottery: V1Lottery): Lottery {
        val winningNumbers = lottery.winningNumbers.map { it.toInt() }
        return Lottery(
            lottery.id.toLong(),
            lottery.isDrawable,
            lottery.day.toInt(),
            winningNumbers
        )
    }

    fun transform(lotteryTicket: V1LotteryTicket): LotteryTicket {

        // Always six slots; numbers not drawn yet are null
        val drawnNumbers: MutableList<Int?> = ArrayList(6)
        // Three API numbers give [a, b, c, null, null, null]. Numbers beyond the sixth are
        // dropped, so LotteryTicket can count filled slots by non-null entries.
        for (i in 0..5) {
            if (i < lotteryTicket.numbers.size) drawnNumbers.add(lotteryTicket.numbers[i].toInt()) else drawnNumbers.add(null)
        }

        return LotteryTicket(transform(lotteryTicket.lottery), drawnNumbers)
    }
}
