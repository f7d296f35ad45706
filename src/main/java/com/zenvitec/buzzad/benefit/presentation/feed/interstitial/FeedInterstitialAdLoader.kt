/*
 * Loads one native ad for a unit and exposes it as an RxJava Single. loadNativeAd wraps the
 * callback-based NativeAdLoader in Single.create, and loadNativeAdInto forwards the loader's
 * success or error callback to the emitter. The request starts only when the Single is subscribed,
 * and each subscription starts a new one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams

import io.reactivex.Single
import io.reactivex.SingleEmitter

object FeedInterstitialAdLoader {

    private fun loadNativeAdInto(unitId: String, emitter: SingleEmitter<NativeAd>) {
        NativeAdLoader(unitId)
            .loadAd(object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    // tryOnError drops the error instead of sending it to the global RxJava error
                    // handler when the subscriber has already disposed.
                    emitter.tryOnError(error)
                }
            }, NativeAdLoaderParams.Builder()
                .count(1)
                .refresh(true)
                .build()
            )
    }

    fun loadNativeAd(unitId: String): Single<NativeAd> {
        return Single.create { emitter ->
            loadNativeAdInto(unitId, emitter)
        }
    }
}
