/*
 * Fetches the config for the injected app key through BuzzBoosterApi and turns the response into
 * the domain BuzzBoosterConfig with toModel.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteBuzzBoosterConfigDataSource @Inject constructor(
    private val appKey: String,
    private val api: BuzzBoosterApi,
) {
    /**
     * If fetchConfig fails or toModel throws, the Single ends with that error.
     */
    fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> = api.fetchConfig(appKey).map { it.toModel() }
}
