/*
 * Fetches a user's list entry points by delegating straight to ListEntryPointRepositoryImpl, with
 * no logic of its own.
 */
package com.zenvitec.booster.internal.feature.list.domain

import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

internal class FetchListEntryPoints @Inject constructor(
    private val repository: ListEntryPointRepositoryImpl,
) {
    operator fun invoke(userId: String): Single<List<ListEntryPoint>> = repository.fetchListEntryPoints(userId)
}
