/*
 * Wraps the base-reward endpoints for one app id. Both calls share the identifying parameters that
 * params builds and subscribe on the io scheduler. The claim also adds the amount and, when it is
 * known, the reward's id.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * A unit's base reward for the user: what is left to claim, and its claim. Both run on the io
 * scheduler.
 */
class BaseRewardUseCase(
    private val appId: String,
    private val baseRewardServiceApi: BaseRewardServiceApi,
) {
    fun fetchFeedBaseReward(userId: String?, adId: String?, userDeviceId: String?, unitId: String): Single<BaseReward> =
        baseRewardServiceApi.fetchBaseReward(params(userId, adId, userDeviceId, unitId))
            .subscribeOn(Schedulers.io())

    /**
     * For example, BaseReward("r1", 10) adds amount=10 and base_reward_id=r1, while a null id
     * sends only the amount.
     */
    fun requestBaseReward(userId: String?, adId: String?, userDeviceId: String?, unitId: String, baseReward: BaseReward): Completable =
        baseRewardServiceApi.requestBaseReward(
            params(userId, adId, userDeviceId, unitId) + listOfNotNull(
                "amount" to baseReward.amount.toString(),
                baseReward.id?.let { "base_reward_id" to it },
            )
        ).subscribeOn(Schedulers.io())

    /**
     * Null user, ad or device ids are left out rather than sent empty, while app_id and unit_id
     * are always sent.
     */
    private fun params(userId: String?, adId: String?, userDeviceId: String?, unitId: String): Map<String, String> =
        listOfNotNull(
            "app_id" to appId,
            "unit_id" to unitId,
            userId?.let { "user_id" to it },
            adId?.let { "ad_id" to it },
            userDeviceId?.let { "device_id" to it },
        ).toMap()
}
