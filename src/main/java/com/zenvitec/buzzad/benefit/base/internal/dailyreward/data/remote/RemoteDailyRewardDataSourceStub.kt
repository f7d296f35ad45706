/*
 * Implements the same data source against DailyRewardApi, passing one fixed value from Native.a in
 * the token, unit id and user id positions, with appKey as the app id. Neither method sets
 * schedulers, so threading is left to the Single that DailyRewardApi returns and to the
 * subscriber.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.goggles.Native
import io.reactivex.Single

internal class RemoteDailyRewardDataSourceStub(private val dailyRewardApi: DailyRewardApi, private val appKey: String) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        val stubAccessToken = Native.a("003c8677d27aff819ebd6d7fbc51d3491aee86aa")
        return dailyRewardApi.fetchDailyReward(stubAccessToken, stubAccessToken, stubAccessToken, appKey)
            .map { dailyRewardResponseDto: DailyRewardResponseDto -> dailyRewardResponseDto.toDailyReward() }
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val stubAccessToken = Native.a("003c8677d27aff819ebd6d7fbc51d3491aee86aa")
        // The same fixed value fills both the token and the unit id. The response is mapped
        // through toDailyReward, as in fetchDailyReward.
        return dailyRewardApi.requestRewardAttendance(stubAccessToken, stubAccessToken, rewardPath)
            .map { dailyRewardResponseDto: DailyRewardResponseDto -> dailyRewardResponseDto.toDailyReward() }
    }
}
