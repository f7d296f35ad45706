/*
 * Loads a user's list entry points from the API and maps each response item into a domain
 * ListEntryPoint.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class ListEntryPointRepositoryImpl @Inject constructor(
    private val api: BuzzBoosterApi,
    private val appKey: String,
) {
    /**
     * An empty response maps to an empty list, and an API error passes through unchanged.
     */
    fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>> =
        api.fetchListEntryPoints(appKey, userId).map { list -> list.map { it.toModel() } }
}
