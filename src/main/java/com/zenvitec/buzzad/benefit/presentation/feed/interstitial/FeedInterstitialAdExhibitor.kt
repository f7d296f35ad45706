package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

/**
 * A screen that shows a unit's interstitial ad over itself and closes it again.
 */
interface FeedInterstitialAdExhibitor {
    fun showInterstitialAd(unitId: String)

    fun closeInterstitialAd()
}
