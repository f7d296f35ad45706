/*
 * Fetches a user's rewards through BuzzBoosterApi, sending the injected appKey with every request,
 * and converts the returned DTO into the MyRewards domain model.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsRemoteDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class MyRewardsServiceImpl @Inject constructor(
    private val api: BuzzBoosterApi,
    private val appKey: String,
) : MyRewardsService {
    /**
     * Mapping runs inside the Single, so a failed API call passes its error downstream without
     * ever reaching the mapper.
     */
    override fun fetch(
        userID: String
    ): Single<MyRewards> = api.fetchMyRewards(userID, appKey).map(MyRewardsMapper.instance)

    private object MyRewardsMapper {
        val instance: (MyRewardsRemoteDto) -> MyRewards = { dto -> dto.toModel() }
    }
}
