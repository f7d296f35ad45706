/*
 * Supplies lottery tickets, either by drawing for a lottery id or by plain request.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

interface LotteryDataSource {
    fun requestDraw(lotteryId: Long): Single<LotteryTicket>

    fun requestLotteryTicket(): Single<LotteryTicket>
}
