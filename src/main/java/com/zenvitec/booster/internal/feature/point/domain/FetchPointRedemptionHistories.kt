package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches a list of point redemption histories of a user.
 */
internal class FetchPointRedemptionHistories @Inject constructor(private val pointRepository: PointRepository) {
    /**
     * Fetches a page of point redemption histories.
     *
     * @param userId Id of the user to fetch the histories.
     * @param page Page to fetch.
     */
    fun invoke(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        // The page goes to the repository unchecked, and repository errors reach the caller,
        // unlike the unit lookup.
        return pointRepository.fetchPointRedemptionHistories(userId, page)
    }
}
