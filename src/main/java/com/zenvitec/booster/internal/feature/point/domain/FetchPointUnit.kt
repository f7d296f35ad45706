package com.zenvitec.booster.internal.feature.point.domain

import com.goggles.Native
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the unit of points of a user.
 */
internal class FetchPointUnit @Inject constructor(private val pointRepository: PointRepository) {
    /**
     * Fetches a unit of points for the provided userId.
     * If an exception occurs while fetching a unit, return a fallback unit instead of forwarding
     * the exception.
     */
    fun invoke(userId: String): Single<String> =
            pointRepository.fetchPointUnit(userId)
                    .onErrorReturn(::defaultUnitOnError)

    /**
     * Every error maps to the same fallback, whatever the throwable, so callers cannot tell a
     * fallback from a fetched unit.
     */
    private fun defaultUnitOnError(throwable: Throwable): String =
            Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
}
