/*
 * Requests start from onResume only while no banner is held, so setPlacementId and
 * setAppKeySetting must come first or the listener gets a failure. A request passes through two
 * async steps: the server lookup in requestAd, then the SSP initialization in showBanner. Each
 * step's callback returns early if requestGeneration has changed since the step began. The
 * requesting flag stays set from the lookup until the banner loads or fails, so resumes in between
 * start nothing new.
 */
package com.zenrovel.cashblock.unit.adcash.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.unit.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.cashblock.unit.adcash.loader.BaseUnitConfig

/**
 * A banner ad unit. Given its placement and the app key, it loads by itself when it is resumed:
 * it looks the placement's ad unit up on the server, then shows the SSP banner of the unit's
 * banner placement. Its listener hears the load, the clicks and each failure.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onClicked()
        fun onFailed(adError: AdError)
        fun onLoaded()
    }

    private val sourceName = "BannerAdView"
    /**
     * Reads the ADCash session when the view is constructed; the lookup interactor is made lazily
     * on the first request.
     */
    private val unitConfig = BaseUnitConfig(context)
    private var placementId: String? = null
    private var bannerAdSize: BannerAdSize = BannerAdSize.W320XH50
    private var listener: Listener? = null
    private var bannerAd: AdPopcornSSPBannerAd? = null
    /**
     * Set from a started lookup until the banner loads or a failure reaches fail; it keeps
     * requests from overlapping.
     */
    private var requesting = false
    /**
     * Only onDestroy bumps it; callbacks compare it with the value they captured and stop if it
     * differs.
     */
    private var requestGeneration = 0

    fun setPlacementId(placementId: String) {
        this.placementId = placementId
    }

    /**
     * The app key and the user's age check go into the ADCash session that the lookup signs with.
     */
    fun setAppKeySetting(appKeySetting: AppKeySetting) {
        unitConfig.blockConfig.update(
            blockAppId = appKeySetting.appId,
            blockAppSecret = appKeySetting.appSecret,
            blockUserAgeVerifiedType = if (appKeySetting.isVerified) AgeVerifiedType.VERIFIED else AgeVerifiedType.NONE,
        )
    }

    fun setBannerAdSize(bannerAdSize: BannerAdSize) {
        this.bannerAdSize = bannerAdSize
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Kotlin sees the SSP's void onResume as Unit, never null, so requestAd runs only when no
     * banner is held.
     */
    fun onResume() {
        bannerAd?.onResume() ?: requestAd()
    }

    fun onPause() {
        bannerAd?.onPause()
    }

    fun onDestroy() {
        // Bumping the generation first makes any lookup or SSP init still in flight return without
        // creating a banner.
        requestGeneration++
        requesting = false
        // The callback listener is cleared before stopAd, so no late event reaches fail or the
        // app's listener.
        bannerAd?.setBannerEventCallbackListener(null)
        bannerAd?.stopAd()
        bannerAd = null
        removeAllViews()
    }

    /**
     * Every failure path ends here, so requesting is cleared and a later onResume can try again.
     */
    private fun fail(adError: AdError) {
        requesting = false
        ADCashSettings.pixel.info(cat = sourceName) { "no banner: $adError" }
        listener?.onFailed(adError)
    }

    private fun requestAd() {
        // Checked before the requesting guard, so each resume without a placement reports the
        // failure again.
        val placementId = placementId ?: return fail(AdError.of(AdErrorUnit.EXCEPTION_LOADER_IS_NULL))
        if (requesting) return
        // Nothing is requested without a verified age; setAppKeySetting with isVerified true is
        // what sets VERIFIED.
        if (!unitConfig.ageVerifier) return fail(AdError.of(AdErrorUnit.NEED_AGE_VERIFICATION))
        requesting = true
        val generation = requestGeneration
        unitConfig.interactor.retrieveADUnit(placementId) { result ->
            if (generation != requestGeneration) return@retrieveADUnit
            when (result) {
                is InteractDataResult.Success -> {
                    // Only the first placement whose unit is Banner is used; its unitValue becomes
                    // the SSP placement id.
                    val placement = result.contract.placementList.find { it.unitId == AdsPlacementUnit.Banner }
                    when {
                        // The empty check must come first: an empty list also yields a null
                        // placement and would otherwise report INVALID_APID_TYPE.
                        result.contract.placementList.isEmpty() -> fail(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
                        placement == null -> fail(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
                        else -> showBanner(result.contract.placementAppKey, placement.unitValue)
                    }
                }

                is InteractDataResult.Failure -> fail(AdError.of(result.status, result.error, result.message))
            }
        }
    }

    private fun showBanner(placementAppKey: String, sspPlacementId: String) {
        val generation = requestGeneration
        AdsviseSettings.initSSP(context, placementAppKey) {
            if (generation != requestGeneration) return@initSSP
            val banner = AdPopcornSSPBannerAd(context).apply {
                this.placementAppKey = placementAppKey
                this.placementId = sspPlacementId
                adSize = bannerAdSize.sspSize
            }
            banner.bannerEventCallbackListener = object : IBannerEventCallbackListener {
                override fun OnBannerAdReceiveSuccess() {
                    requesting = false
                    listener?.onLoaded()
                }

                // The failed banner is removed and forgotten, so the next onResume goes back
                // through requestAd.
                override fun OnBannerAdReceiveFailed(error: SSPErrorCode) {
                    removeView(banner)
                    bannerAd = null
                    fail(AdError.of(AdsviserErrorUnit.of(error, AdsviserNetworkUnit.NONE)))
                }

                override fun OnBannerAdClicked() {
                    listener?.onClicked()
                }
            }
            removeAllViews()
            addView(banner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            // Stored before loadAd so onPause, onResume and onDestroy reach the banner while it is
            // still loading.
            bannerAd = banner
            banner.loadAd()
        }
    }
}
