/*
 * Forwards draw and ticket requests to the repository. Only getLottery moves delivery of its
 * result to the Android main thread; draw delivers on whatever thread the repository's Single
 * uses.
 */
package com.zenvitec.lottery

import com.zenvitec.lottery.domain.LotteryRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class LotteryUseCase @Inject constructor(private val repository: LotteryRepository)  {

    fun draw(lotteryId: Long): Single<LotteryTicket> {
        return repository.draw(lotteryId)
    }

    fun getLottery(): Single<LotteryTicket> {
        return repository.getLotteryTicket()
                .observeOn(AndroidSchedulers.mainThread())
    }
}
