package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams

/**
 * A unit's interstitial: [load] fetches its ads and keeps the last answer's ads.
 */
class BuzzAdInterstitial(val unitId: String) {
    internal val loadedNativeAds = ArrayList<NativeAd>()

    fun load(listener: InterstitialAdListener) {
        NativeAdLoader(unitId).loadAds(
            BuzzAdInterstitialNativeAdEventListener(listener, this),
            NativeAdLoaderParams.Builder().refresh(true).build(),
        )
    }
}
