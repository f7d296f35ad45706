/*
 * Exposes native ad lookup as a callable object: invoke passes the key straight to
 * NativeAdService.getNativeAd and returns its Single.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

internal class GetNativeAdUseCase(private val nativeAdService: NativeAdService) {
    operator fun invoke(adKey: Int): Single<NativeAd> = nativeAdService.getNativeAd(adKey)
}
