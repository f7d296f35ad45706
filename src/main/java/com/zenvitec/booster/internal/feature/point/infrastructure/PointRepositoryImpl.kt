/*
 * Passes point reads through to RemotePointDataSource. The unit is not requested on its own: it is
 * mapped from a full point fetch, so it costs a whole point request and fails whenever that
 * request fails.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import io.reactivex.Single
import javax.inject.Inject

internal class PointRepositoryImpl @Inject constructor(
    private val remotePointDataSource: RemotePointDataSource,
) : PointRepository {
    override fun fetchPoint(userId: String): Single<Point> = remotePointDataSource.fetchPoint(userId)

    /**
     * The unit comes with the point.
     */
    override fun fetchPointUnit(userId: String): Single<String> = fetchPoint(userId).map { it.unit }

    /**
     * The page number is passed through unchanged. The history view model starts counting at 1.
     */
    override fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> =
        remotePointDataSource.fetchPointRedemptionHistories(userId, page)
}
