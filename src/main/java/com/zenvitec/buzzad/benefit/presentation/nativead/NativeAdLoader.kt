/*
 * Every public method funnels into the private load, which builds an AdRequestConfig from the
 * params and turns AdsLoader's callback into two lambdas, one for ads and one for errors. Each ad
 * that comes back is wrapped in a NativeAd tagged with this loader's unit id. Each call makes a
 * new request on the same AdsLoader.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.Single

/**
 * Loads a unit's ads as [NativeAd]s. No ads is an error of type EMPTY_RESPONSE; listeners hear on
 * the main thread.
 */
class NativeAdLoader(private val unitId: String) {
    interface OnAdLoadedListener {
        fun onAdLoaded(nativeAd: NativeAd)

        fun onLoadError(error: AdError)
    }

    interface OnAdsLoadedListener {
        fun onAdsLoaded(nativeAds: Collection<NativeAd>)

        fun onLoadError(error: AdError)
    }

    private val adsLoader = AdsLoader(unitId)

    /** Asks for one ad unless the params name a count, and hands on the first. */
    fun loadAd(listener: OnAdLoadedListener, params: NativeAdLoaderParams) {
        // first() never meets an empty list, since load sends an empty response to onFailure; any
        // further ads in the answer are dropped.
        load(params, params.count ?: 1, { listener.onAdLoaded(it.first()) }, listener::onLoadError)
    }

    fun loadAds(listener: OnAdsLoadedListener, params: NativeAdLoaderParams) {
        // Unlike loadAd, a null count is passed through as it stands.
        load(params, params.count, listener::onAdsLoaded, listener::onLoadError)
    }

    /**
     * Success emits the whole list; tryOnError does not throw when the subscriber has already
     * disposed.
     */
    fun loadAds(params: NativeAdLoaderParams): Single<List<NativeAd>> = Single.create { emitter ->
        load(params, params.count, { emitter.onSuccess(it) }, { emitter.tryOnError(it) })
    }

    private fun load(params: NativeAdLoaderParams, count: Int?, onLoaded: (List<NativeAd>) -> Unit, onFailure: (AdError) -> Unit) {
        val config = AdRequestConfig.Builder()
            .count(count)
            .supportedTypes(params.supportedTypes)
            .refresh(params.refresh)
            .build()
        adsLoader.load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) {
                // Because of this check, onLoaded always gets at least one ad.
                if (ads.isEmpty()) {
                    onFailure(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                } else {
                    onLoaded(ads.map { NativeAd(unitId, it) })
                }
            }

            override fun onError(error: AdError) = onFailure(error)
        }, config)
    }
}
