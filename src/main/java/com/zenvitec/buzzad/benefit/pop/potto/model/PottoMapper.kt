/*
 * Converts a LotteryTicket into a Potto. Each ticket number becomes a PottoItem with a short
 * weekday label from string resources, and it is flagged drawable when its index is in
 * drawableIndices. The ticket's status flags and the lottery's winning numbers are passed through
 * unchanged to the result.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

import android.content.Context

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.lottery.LotteryTicket
import com.goggles.Native

import javax.inject.Inject

class PottoMapper @Inject constructor(val context: Context) {

    fun transform(lotteryTicket: LotteryTicket): Potto {
        val id = lotteryTicket.lottery.id

        val items = mutableListOf<PottoItem>()
        lotteryTicket.numbers.withIndex().forEach { item ->
            val number = item.value
            // Index 0 maps to Monday and index 5 to Saturday; any index from 6 on gets the string
            // from Native.a instead.
            val date = when (item.index) {
                0 -> context.getString(R.string.bz_day_of_week_mon_short)
                1 -> context.getString(R.string.bz_day_of_week_tue_short)
                2 -> context.getString(R.string.bz_day_of_week_wed_short)
                3 -> context.getString(R.string.bz_day_of_week_thu_short)
                4 -> context.getString(R.string.bz_day_of_week_fri_short)
                5 -> context.getString(R.string.bz_day_of_week_sat_short)
                else -> Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
            }
            // This is a per-slot flag; the ticket-level drawable further down is a separate value
            // taken from drawable().
            val drawable = lotteryTicket.drawableIndices.contains(item.index)
            items.add(PottoItem(number, date, drawable))
        }

        val failed = lotteryTicket.failed()
        val drawable = lotteryTicket.drawable()
        val win = lotteryTicket.isWinner
        val complete = lotteryTicket.isComplete
        val lastDay = lotteryTicket.lottery.isLastDay
        val winningNumbers = lotteryTicket.lottery.winningNumbers

        return Potto(id, items, failed, drawable, win, complete, lastDay, winningNumbers)
    }
}
