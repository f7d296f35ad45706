/*
 * Bridges native ad loading to an interstitial: loaded ads are stored on the interstitial, then
 * its listener hears of success or failure.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader

internal class BuzzAdInterstitialNativeAdEventListener(
    private val listener: InterstitialAdListener,
    private val interstitial: BuzzAdInterstitial,
) : NativeAdLoader.OnAdsLoadedListener {
    override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
        // Cleared first, so a later load replaces the stored ads rather than adding to them, and
        // filled before onAdLoaded so the callback can read them.
        interstitial.loadedNativeAds.run {
            clear()
            addAll(nativeAds)
        }
        listener.onAdLoaded()
    }

    override fun onLoadError(error: AdError) {
        listener.onAdLoadFailed(error)
    }
}
