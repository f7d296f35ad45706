/*
 * Passes the config fetch straight to the repository, so the Single it returns is the repository's
 * own, with no caching or mapping here.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import io.reactivex.Single
import javax.inject.Inject

internal class FetchBuzzBoosterConfig @Inject constructor(
    private val repository: BuzzBoosterConfigRepository,
) {
    operator fun invoke(): Single<BuzzBoosterConfig> = repository.fetchBuzzBoosterConfig()
}
