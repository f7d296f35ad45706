package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

/**
 * The daily reward as the server has it: the page of one unit, and the check-in through the page's
 * reward callback.
 */
interface RemoteDailyRewardDataSource {
    fun fetchDailyReward(): Single<DailyReward>

    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
}
