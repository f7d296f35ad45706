/*
 * Contract for loading a user's banners as a single asynchronous result.
 */
package com.zenvitec.booster.internal.feature.banner.domain.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import io.reactivex.Single

internal interface BannerRepository {
    fun fetchBanners(userId: String): Single<List<Banner>>
}
