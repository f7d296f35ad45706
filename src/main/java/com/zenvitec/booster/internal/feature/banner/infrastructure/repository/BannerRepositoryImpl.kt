/*
 * Fetches a user's banners from the remote API under the injected app key and maps each returned
 * result to the domain Banner model, handing the whole list back as one RxJava Single.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class BannerRepositoryImpl @Inject constructor(
    private val api: BuzzBoosterApi,
    private val appKey: String,
) : BannerRepository {

    override fun fetchBanners(userId: String): Single<List<Banner>> {
        // Nothing is converted until the Single is subscribed, and an error from the API reaches
        // the subscriber without being mapped.
        return api.fetchBanners(appKey, userId)
            .map { list ->
                list.map { result ->
                    result.toModel()
                }
            }
    }
}
