/*
 * Domain access to lottery tickets, each result arriving as a single emission.
 */
package com.zenvitec.lottery.domain

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

interface LotteryRepository {
    fun draw(lotteryId: Long): Single<LotteryTicket>

    fun getLotteryTicket(): Single<LotteryTicket>
}
