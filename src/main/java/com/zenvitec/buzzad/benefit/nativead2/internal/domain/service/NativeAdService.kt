package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

/**
 * The ad bound to each key of a unit, and the ads loaded ahead for keys to come.
 */
internal interface NativeAdService {
    fun getNativeAd(key: Int): Single<NativeAd>

    fun loadAds(requestAdCount: Int): Single<Int>

    fun refreshNativeAd(key: Int): Single<NativeAd>
}
