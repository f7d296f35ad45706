/*
 * Fetches point data from the remote API and hands callers domain models instead of response DTOs.
 * Every request sends the injected appKey with the caller's userId, and a failed request passes
 * its error through the mapping unchanged.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

internal class RemotePointDataSource @Inject constructor(
    private val api: BuzzBoosterApi,
    private val appKey: String
) {
    fun fetchPoint(userId: String): Single<Point> {
        return api.fetchPoint(appKey, userId).map { it.toModel() }
    }

    fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        // Each DTO in the page is converted in turn and gathered back into one list; an empty page
        // yields an empty list.
        return api.fetchPointRedemptionHistories(appKey, userId, page).flatMap { historyResponseList ->
            Observable.fromIterable(historyResponseList).map { it.toModel() }.toList()
        }
    }
}
