/*
 * Drives an interstitial ad view. init stores the unit id and builds a CampaignInteractor, load
 * fetches one native ad through FeedInterstitialAdLoader, and the result is pushed to the view as
 * either an ad or an error. The fields isLoading, nativeAd, ad and hasError together block
 * duplicate requests and decide when the dialog may close. init must run before load, because load
 * does nothing while unitId is null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class FeedInterstitialPresenter(
    private val view: FeedInterstitialContract.View
) :
    FeedInterstitialContract.Presenter {

    /**
     * Set only when the loaded creative was not an SDK creative; once set, load() makes no further
     * requests.
     */
    private var ad: Ad? = null
    private var nativeAd: NativeAd? = null

    private var interactor: CampaignInteractor? = null
    private var unitId: String? = null

    /**
     * Set by a load error or a non-SDK creative and cleared when an ad is shown; while true the
     * dialog may close.
     */
    private var hasError = false
    private var isLoading = false

    override fun init(unitId: String, launcher: Launcher) {
        this.unitId = unitId
        initInteractor(launcher)
    }

    private fun initInteractor(launcher: Launcher) {
        interactor = CampaignInteractor(
            view.interstitialContext,
            BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
            launcher
        )
    }

    override fun load() {
        if (this.ad == null) {
            unitId?.let { loadAd(it) }
        }
    }

    private fun loadAd(unitId: String) {
        loadNativeAd(unitId)
    }

    private fun loadNativeAd(unitId: String) {
        // Blocks a second request while one is in flight, and any reload after an SDK ad has
        // arrived.
        if (isLoading || nativeAd != null) return

        isLoading = true

        FeedInterstitialAdLoader.loadNativeAd(unitId)
            .subscribe(
                { adResponse ->
                    isLoading = false
                    // Only SDK creatives are shown. Any other creative is stored in ad and shown as
                    // an error; a later load() then returns at once because ad is no longer null.
                    when (adResponse.ad.creative) {
                        is CreativeSdk -> {
                            nativeAd = adResponse
                            showAd(
                                adResponse
                            )
                        }
                        else -> {
                            ad = adResponse.ad
                            setErrorState()
                        }
                    }
                },
                { e ->
                    BuzzLog.e(
                        Native.a("000030987767345095421cd6927616e6c56379600793796038552c647364eb8e5b4608c1"),
                        Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        e
                    )
                    // Reset before the error is shown; ad and nativeAd stay null here, so a later
                    // load() retries.
                    isLoading = false
                    setErrorState()
                }
            )
    }

    private fun showAd(
        nativeAd: NativeAd
    ) {
        hasError = false
        view.showAd(nativeAd)
    }

    private fun setErrorState() {
        hasError = true
        view.showError()
    }

    override fun onDestroy() {
    }

    override fun canCloseDialog(): Boolean {
        // Elvis binds tighter than ||, so this is true after an error or once a shown native ad is
        // impressed; a null nativeAd counts as not impressed.
        return hasError || nativeAd?.isImpressed ?: false
    }

    override fun isInitialized(): Boolean {
        return unitId != null
    }

    override fun onClicked(ad: Ad) {
        // Click beacons go out only for SDK creatives, and only if init has already created the
        // interactor.
        if (ad.creative is CreativeSdk) {
            interactor?.callClickBeacons(ad.clickBeacons)
        }
    }

    companion object
}
