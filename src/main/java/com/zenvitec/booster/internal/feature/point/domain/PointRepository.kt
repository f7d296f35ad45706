/*
 * Point reads keyed by user id, each returned as an RxJava Single: the point, its unit, and one
 * numbered page of redemption histories.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

internal interface PointRepository {
    fun fetchPoint(userId: String): Single<Point>

    fun fetchPointUnit(userId: String): Single<String>

    fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>>
}
