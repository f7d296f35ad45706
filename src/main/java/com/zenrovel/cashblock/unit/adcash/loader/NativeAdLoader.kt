/*
 * Loads a native ad for one placement and passes the ad SDK's events on to a listener supplied by
 * the caller. requestAd first looks up the placement's ad unit data through the inherited
 * interactor. It then builds a NativeAdsviser from the Native_2 placement entry and from a view
 * builder made of the adapter's per-network binders, and asks it for an ad. Later requests reuse
 * that NativeAdsviser. Callback events are logged to ADCashSettings.pixel and forwarded only while
 * the weak context still resolves. onDestroy bumps a generation counter, so a lookup still in
 * flight is discarded, and it releases the NativeAdsviser.
 */
package com.zenrovel.cashblock.unit.adcash.loader

import android.content.Context
import android.view.View

import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeAdsviser
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeProperty
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeViewBuilder
import com.zenrovel.cashblock.unit.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.NativeViewAdapter
import com.goggles.Native

import java.lang.ref.WeakReference

class NativeAdLoader(
    private val context: Context,
    private val placementId: String,
    private val viewAdapter: NativeViewAdapter,
    private val listener: NativeListener,
) : BaseUnitConfig(context) {

    private val sourceName: String = Native.a("00001df67b95d7289b85d7cbd381775783702ecc")
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var adsviser: NativeAdsviser? = null
    /**
     * onDestroy increments this counter, and loadAdvertiseData captures it before the asynchronous
     * lookup. If the value has changed when the result arrives, the result is dropped. For
     * example, the loader captures 0, onDestroy makes it 1, and the late callback returns without
     * creating a NativeAdsviser.
     */
    private var requestGeneration: Int = 0

    /**
     * Every NativeAdsviser this loader creates shares this callback. Each event is logged under
     * sourceName first, then forwarded only if the weak context still resolves; otherwise it is
     * dropped silently.
     */
    private val nativeProviderCallback = object : NativeCallback {
        override fun onClicked() {
            ADCashSettings.pixel.info(cat = sourceName) {
                Native.a("00001df1b88afb1940e5f0c0c4834952d4147cd2490df9bdf3111642ecd8f3bf22b38532")
            }
            weakContext?.get()?.let {
                listener.onClicked()
            }
        }

        override fun onFailed(error: AdsviserError) {
            ADCashSettings.pixel.info(cat = sourceName) {
                Native.a("00001df2b88afb1940e5f0c0c4834952d4147cd21a54e581ed9204ea065fb2c0bf6ce6fe") + error
            }
            weakContext?.get()?.let {
                listener.onFailed(error = AdError.of(error))
            }
        }

        override fun onImpression() {
            ADCashSettings.pixel.info(cat = sourceName) {
                Native.a("00001df3b88afb1940e5f0c0c4834952d4147cd2b58773ced16dfd2b38e6509f117d4120")
            }
            weakContext?.get()?.let {
                listener.onImpression()
            }
        }

        override fun onLoaded(adView: View, networkUnit: AdsviserNetworkUnit) {
            ADCashSettings.pixel.info(cat = sourceName) {
                Native.a("00001df4b88afb1940e5f0c0c4834952d4147cd28ff69696f8d792e7d231b4aceb78c96532ef942ef95a722431f609cfcccec7cb") +
                        networkUnit.name +
                        Native.a("000001153f168fc54ccb4412145920383f9d22fc")
            }
            weakContext?.get()?.let {
                // The view's tag is set to the network unit's name before it is handed on, so the
                // receiver can tell which network filled the ad.
                listener.onLoaded(adView.apply { tag = networkUnit.name })
            }
        }

        // NativeListener has no method for age verification, so this case reaches the caller as an
        // ordinary failure with NEED_AGE_VERIFICATION.
        override fun onNeedAgeVerification() {
            ADCashSettings.pixel.info(cat = sourceName) {
                Native.a("00001df5b88afb1940e5f0c0c4834952d4147cd2d85c2168fd40d8d6d4955ae7223d03b85e1491a677b638239558ff4f8621c2a9")
            }
            weakContext?.get()?.let {
                listener.onFailed(AdError.of(AdErrorUnit.NEED_AGE_VERIFICATION))
            }
        }
    }

    /**
     * Incrementing the generation first invalidates any pending lookup. Clearing adsviser makes
     * the next requestAd start a fresh unit lookup.
     */
    fun onDestroy() {
        requestGeneration++
        adsviser?.onDestroy()
        adsviser = null
    }

    fun onPause() {
        adsviser?.onPause()
    }

    fun onResume() {
        adsviser?.onResume()
    }

    /**
     * Fails at once with EXCEPTION_LOADER_IS_NULL if the context reference is gone. Otherwise the
     * request runs once loadAdvertiseData has made sure a NativeAdsviser exists.
     */
    fun requestAd() {
        if (weakContext?.get() == null) {
            listener.onFailed(AdError.of(AdErrorUnit.EXCEPTION_LOADER_IS_NULL))
            return
        }

        loadAdvertiseData {
            // The fallback reports EXCEPTION_LOADER_IS_NULL when adsviser is null at the moment
            // the block runs.
            adsviser?.requestAD() ?: listener.onFailed(AdError.of(AdErrorUnit.EXCEPTION_LOADER_IS_NULL))
        }
    }

    /**
     * If a NativeAdsviser already exists, the block runs synchronously. Otherwise it runs only
     * after a successful lookup that yields a Native_2 placement. Any other result reports a
     * failure to the listener and skips the block, while a stale generation or a lost context ends
     * the call without notifying anyone.
     */
    private fun loadAdvertiseData(blockCallback: () -> Unit) {
        if (adsviser != null) {
            blockCallback.invoke()
            return
        }

        val generation = requestGeneration
        this@NativeAdLoader.interactor.retrieveADUnit(this@NativeAdLoader.placementId) { adunitData ->
            if (generation != this@NativeAdLoader.requestGeneration) return@retrieveADUnit
            this@NativeAdLoader.weakContext?.get() ?: return@retrieveADUnit
            when (adunitData) {
                is InteractDataResult.Success -> {
                    // An empty placement list gives NOT_EXISTS_APID_CAMPAIGN. A non-empty list
                    // without a Native_2 entry gives INVALID_APID_TYPE instead.
                    if (adunitData.contract.placementList.count() > 0) {
                        val nativeProviderProperty =
                            makeNativeProviderProperties(adunitData.contract.placementList)
                        val nativeViewBuilder: NativeViewBuilder =
                            viewBinderMapper(this@NativeAdLoader.viewAdapter)
                        if (nativeProviderProperty == null) {
                            this@NativeAdLoader.listener.onFailed(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
                        } else {
                            // The instance is stored so that later requestAd calls skip the lookup
                            // and reuse it, until onDestroy clears it.
                            adsviser = NativeAdsviser(
                                this@NativeAdLoader.context,
                                adunitData.contract.placementAppKey,
                                nativeProviderProperty.placementId,
                                nativeViewBuilder,
                                this@NativeAdLoader.ageVerifier,
                                nativeProviderCallback
                            )
                            blockCallback.invoke()
                        }
                    } else {
                        listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
                    }
                }
                is InteractDataResult.Failure -> listener.onFailed(
                    AdError.of(adunitData.status, adunitData.error, adunitData.message)
                )
            }
        }
    }

    /**
     * Takes the first entry whose unitId is Native_2 and wraps its unitValue in a NativeProperty.
     * Returns null when no entry matches, for example a list holding only other unit ids, which
     * the caller reports as INVALID_APID_TYPE.
     */
    private fun makeNativeProviderProperties(adUnitPlacementList: List<AdsUnitPlacementData>): NativeProperty? {
        return adUnitPlacementList.find { it.unitId == AdsPlacementUnit.Native_2 }?.let {
            NativeProperty(it.unitValue)
        }
    }

    /**
     * A network binder is set only when both its adapter and that adapter's of() result are
     * non-null. Networks without a binder are left unset on the builder.
     */
    private fun viewBinderMapper(viewAdapter: NativeViewAdapter): NativeViewBuilder {
        val builder = NativeViewBuilder.Builder().apply {
            viewAdapter.adfitViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setAdFitNativeViewBinder(it)
                }
            }
            viewAdapter.admobViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setAdmobNativeViewBinder(it)
                }
            }
            viewAdapter.adPopcornViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setAdPopcornNativeViewBinder(it)
                }
            }
            viewAdapter.appLovinMaxViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setAppLovinMaxNativeViewBinder(it)
                }
            }
            viewAdapter.bizBoardViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setBizBoardNativeViewBinder(it)
                }
            }
            viewAdapter.facebookViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setFacebookNativeViewBinder(it)
                }
            }
            viewAdapter.gamViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setGAMNativeViewBinder(it)
                }
            }
            viewAdapter.mobonViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setMobonNativeViewBinder(it)
                }
            }
            viewAdapter.namViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setNamNativeViewBinder(it)
                }
            }
            viewAdapter.pangleViewAdapter?.let { nativeViewAdapter ->
                nativeViewAdapter.of()?.let {
                    this.setPangleNativeViewBinder(it)
                }
            }
        }
        return builder.build()
    }

    /**
     * onFailed covers lookup failures, a missing context, SDK errors and age verification alike.
     * onLoaded receives the view tagged with the network unit's name.
     */
    interface NativeListener {
        fun onClicked()
        fun onFailed(error: AdError)
        fun onImpression()
        fun onLoaded(adView: View)
    }
}
