/*
 * Use case that loads the reward counts of the user whose id it is invoked with, by returning the
 * injected service's fetch for that id.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import io.reactivex.Single
import javax.inject.Inject

internal class FetchMyRewards @Inject constructor(
    private val myRewardsService: MyRewardsService,
) {
    operator fun invoke(userId: String): Single<MyRewards> = myRewardsService.fetch(userId)
}
