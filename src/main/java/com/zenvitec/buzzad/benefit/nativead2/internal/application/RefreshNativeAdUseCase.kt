/*
 * Callable wrapper that passes an ad key to NativeAdService.refreshNativeAd and returns its
 * Single<NativeAd> untouched, adding no logic of its own.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

internal class RefreshNativeAdUseCase(private val nativeAdService: NativeAdService) {
    operator fun invoke(adKey: Int): Single<NativeAd> = nativeAdService.refreshNativeAd(adKey)
}
