/*
 * Turns AdFit's listener-based loadAd into an RxJava Single that yields an AdFitRenderer wrapping
 * the loaded binder, or an error carrying AdFit's code.
 */
package com.zenvitec.adnadloader.adfit

import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.zenvitec.adnadloader.SdkRenderer
import io.reactivex.Single
import javax.inject.Inject

/**
 * Loads one AdFit native ad and hands it on as the renderer that shows it in the feed.
 */
class AdFitAdLoader @Inject constructor(
    private val request: AdFitNativeAdRequest,
    private val loader: AdFitNativeAdLoader,
) {
    /**
     * Single.create is lazy: nothing loads until subscription, and each subscriber starts its own
     * load with the same request.
     */
    fun createRenderer(): Single<SdkRenderer> = Single.create { emitter ->
        loader.loadAd(request, object : AdFitNativeAdLoader.AdLoadListener {
            override fun onAdLoaded(binder: AdFitNativeAdBinder) {
                emitter.onSuccess(AdFitRenderer(binder))
            }

            override fun onAdLoadError(errorCode: Int) {
                // tryOnError skips the global RxJava error handler if the subscriber has already
                // disposed.
                emitter.tryOnError(IllegalStateException("AdFit native ad failed to load: $errorCode"))
            }
        })
    }
}
