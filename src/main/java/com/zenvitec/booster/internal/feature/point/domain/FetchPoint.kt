package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Fetches the current point of a user.
 */
internal class FetchPoint @Inject constructor(
    private val fetchConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository
) {
    /**
     * Fetches a point of the provided userId.
     * If the point plugin is disabled, this method will return an empty Maybe.
     */
    fun invoke(userId: String): Maybe<Point> {
        // The config is fetched first and the point plugin flag is checked before the repository
        // is called, so a disabled plugin never triggers a point request.
        return fetchConfig.invoke()
                .filter { it.plugins.point }
                .flatMap { pointRepository.fetchPoint(userId).toMaybe() }
    }
}
