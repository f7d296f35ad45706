package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError

/**
 * Hears whether an interstitial's ads could be loaded.
 */
interface InterstitialAdListener {
    fun onAdLoaded()

    fun onAdLoadFailed(error: AdError)
}
