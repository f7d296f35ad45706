/*
 * Gets only the brand colour theme by fetching the whole config and mapping it; an error from the
 * fetch passes through unchanged.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import io.reactivex.Single
import javax.inject.Inject

internal class FetchBrandColorTheme @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    operator fun invoke(): Single<BrandColorTheme> = fetchBuzzBoosterConfig().map { it.brandColorTheme }
}
