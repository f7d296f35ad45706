/*
 * Wraps one NativeAdLoader built from the unit id and exposes single and batch ad loading through
 * its own listener interfaces. Each call adapts the caller's listener to the loader's callback and
 * builds loader params from the request, always with refresh enabled.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.ad.AdError

class BuzzAdNative(val unitId: String) {
    /**
     * Created once per instance, so every load shares the same loader and unit id.
     */
    private var adLoader: NativeAdLoader = NativeAdLoader(unitId)

    interface AdLoadListener {
        fun onAdLoaded(nativeAd: NativeAd)
        fun onLoadFailed(error: AdError)
    }

    interface AdsLoadListener {
        fun onAdsLoaded(ads: List<NativeAd>)
        fun onLoadFailed(error: AdError)
    }

    fun loadAd(nativeAdRequest: NativeAdRequest, adLoadListener: AdLoadListener) {
        adLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    adLoadListener.onAdLoaded(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    adLoadListener.onLoadFailed(error)
                }
            },
            NativeAdLoaderParams.Builder()
                    .imageTypesEnabled(nativeAdRequest.imageTypeEnabled)
                    .refresh(true)
                    .build()
        )
    }

    fun loadAds(nativeAdRequest: NativeAdsRequest, adsLoadListener: AdsLoadListener) {
        adLoader.loadAds(object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    // Copies the loader's Collection into a List for the public listener.
                    adsLoadListener.onAdsLoaded(nativeAds.toList())
                }

                override fun onLoadError(error: AdError) {
                    adsLoadListener.onLoadFailed(error)
                }
            },
            NativeAdLoaderParams.Builder()
                    .count(nativeAdRequest.adCount)
                    .imageTypesEnabled(nativeAdRequest.imageTypeEnabled)
                    .refresh(true)
                    .build()
        )
    }
}
