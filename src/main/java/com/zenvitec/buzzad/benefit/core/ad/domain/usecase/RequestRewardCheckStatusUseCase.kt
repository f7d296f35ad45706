/*
 * Asks the reward repository for a status check at a URL that the caller supplies.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestRewardCheckStatusUseCase @Inject constructor(
    private val repository: RewardRepository,
) {
    /**
     * The URL is passed through unchanged, and the repository's Single is returned without extra
     * handling.
     */
    fun execute(requestCheckUrl: String): Single<RewardStatusCheckResponse> = repository.requestStatusCheck(requestCheckUrl)
}
