/*
 * Exposes banner loading as an injectable callable: invoking it with a user id hands the id to
 * BannerRepository.fetchBanners and returns that Single unchanged.
 */
package com.zenvitec.booster.internal.feature.banner.domain.usecase

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Class used to get a list of banners.
 */
internal class FetchBanners @Inject constructor(
    private val bannerRepository: BannerRepository,
) {
    /**
     * The operator form lets callers write fetchBanners(userId); no mapping, caching or scheduling
     * is added here.
     */
    operator fun invoke(userId: String): Single<List<Banner>> {
        return bannerRepository.fetchBanners(userId)
    }
}
