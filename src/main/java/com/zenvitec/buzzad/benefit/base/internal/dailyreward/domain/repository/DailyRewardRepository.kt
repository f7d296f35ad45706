package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

interface DailyRewardRepository {
    var doNotShowTodayCheckedTimestamp: Long

    fun hasDailyRewardCache(): Boolean

    /** Always asks the server. */
    fun fetchDailyReward(): Single<DailyReward>

    /** Today's cached reward where there is one, else the server's. */
    fun getDailyReward(): Single<DailyReward>

    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
}
