/*
 * Fetches the daily reward and requests attendance through DailyRewardApi, reading the auth token,
 * app id and user id from the BuzzAdBenefitBase singleton at call time rather than at
 * construction. Each call builds the header token by putting the result of Native.a in front of
 * the access token. It then runs the request on the IO scheduler, delivers results on the Android
 * main thread and maps the DTO to DailyReward.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoteDailyRewardDataSourceRetrofit(
    private val unitId: String,
    private val dailyRewardApi: DailyRewardApi,
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        val accessToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        val appId = BuzzAdBenefitBase.getInstance().config.appId
        // When no user id is set, the returned Single fails with an error delivered to subscribers.
        val userId = BuzzAdBenefitBase.getInstance().core.userProfile.userId
            ?: return Single.error(NullPointerException("userId is not set"))
        val token = Native.a("00a3ec4c39f4c67f89f030d13ee745258f1c1386") + accessToken

        // Because observeOn comes before map, toDailyReward runs on the main thread along with the
        // subscriber, while the network call itself stays on the IO pool.
        return dailyRewardApi.fetchDailyReward(token, unitId, userId, appId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dailyRewardResponseDto: DailyRewardResponseDto -> dailyRewardResponseDto.toDailyReward() }
    }

    /**
     * Unlike fetchDailyReward, this sends neither a user id nor an app id, only the token, the
     * unit id and the caller's rewardPath, so it has no early error path.
     */
    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val instance = BuzzAdBenefitBase.getInstance()
        val accessToken = instance.core.authManager.authToken
        val token = Native.a("00a3ec4c39f4c67f89f030d13ee745258f1c1386") + accessToken
        return dailyRewardApi.requestRewardAttendance(token, unitId, rewardPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dailyRewardResponseDto: DailyRewardResponseDto -> dailyRewardResponseDto.toDailyReward() }
    }
}
