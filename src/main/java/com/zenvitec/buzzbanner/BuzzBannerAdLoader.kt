/*
 * requestAd reads the app key from BuzzBanner and sets up the wrapped BannerAdView with it, the
 * placement and the size. It then passes the view's callbacks on to the caller's listener, turning
 * errors into this package's AdError. Without init, it fails at once through the listener.
 */
package com.zenvitec.buzzbanner

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.view.BannerAdView

/**
 * Loads one banner outside a BuzzBannerView; the listener gets the banner's view to place.
 */
class BuzzBannerAdLoader(
    context: Context,
    private val placementId: String,
    private val bannerSize: BuzzBanner.BannerSize,
    private val adListener: BuzzBannerAdLoaderListener,
) {
    interface BuzzBannerAdLoaderListener {
        fun onClicked()
        fun onFailed(error: AdError)
        fun onLoaded(adView: View, bannerSize: BuzzBanner.BannerSize)
    }

    /**
     * Made once per loader, so repeated requestAd calls set up and reuse this same view.
     */
    private val bannerAdView = BannerAdView(context)

    fun requestAd() {
        val appId = BuzzBanner.appId
        val appSecret = BuzzBanner.appSecret
        if (appId == null || appSecret == null) {
            adListener.onFailed(AdError("BuzzBanner has no app key: call BuzzBanner.init first"))
            return
        }
        // The verifier is asked on every request, so a change in its answer counts from the next
        // request.
        bannerAdView.setAppKeySetting(AppKeySetting(appId, appSecret, BuzzBanner.ageVerifier.isVerified()))
        bannerAdView.setPlacementId(placementId)
        bannerAdView.setBannerAdSize(BuzzBanner.BannerSize.convertToZenrovelSize(bannerSize))
        bannerAdView.setListener(object : BannerAdView.Listener {
            override fun onClicked() = adListener.onClicked()
            override fun onFailed(adError: com.zenrovel.cashblock.unit.adcash.AdError) = adListener.onFailed(AdError(adError.errorMessage))
            // Gives the caller the same view that loaded, ready to be added to a layout.
            override fun onLoaded() = adListener.onLoaded(bannerAdView, bannerSize)
        })
        bannerAdView.onResume()
    }
}
