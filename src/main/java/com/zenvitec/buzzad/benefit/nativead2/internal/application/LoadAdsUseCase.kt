/*
 * Callable wrapper that asks NativeAdService to load the requested number of ads and returns its
 * Single<Int> unchanged.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import io.reactivex.Single

internal class LoadAdsUseCase(private val nativeAdService: NativeAdService) {
    operator fun invoke(requestAdCount: Int): Single<Int> =  nativeAdService.loadAds(requestAdCount)
}
